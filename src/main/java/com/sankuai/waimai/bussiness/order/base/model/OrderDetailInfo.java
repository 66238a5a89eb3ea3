/*
 * Groups order detail items under a title and subtitle, with a selection flag and a selected index
 * whose defaults the constructor sets.
 */
package com.sankuai.waimai.bussiness.order.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public final class OrderDetailInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String subtitle;
    public ArrayList<OrderDetailItem> items;
    public boolean selected;
    public int selectedIndex;

    public OrderDetailInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch redirect handles construction, the constructor returns early, so items
        // stays null, selected false and selectedIndex 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3924ab0401db2c6022f3f15c1becd290", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3924ab0401db2c6022f3f15c1becd290");
            return;
        }
        // The defaults are an empty item list, selected true and index -1, which lies outside any
        // list position.
        this.items = new ArrayList<>();
        this.selected = true;
        this.selectedIndex = -1;
    }

    /**
     * This is a non-static inner class, so each item holds a reference to an enclosing
     * OrderDetailInfo.
     */
    public final class OrderDetailItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String content;
        public String actionUrl;
        public boolean enabled;
        public String iconUrl;
        public int type;
        public int status;
    }
}
