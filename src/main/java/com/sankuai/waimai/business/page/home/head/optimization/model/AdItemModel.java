/*
 * Holds one ad entry. The int ID is what AdDiffCallback uses for identity, and the type picks
 * which of the three content objects is compared. An exposed flag is read and written by the
 * exposure tracker through isExposed and setExposed.
 */
package com.sankuai.waimai.business.page.home.head.optimization.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.AdContentModel;
import com.sankuai.waimai.log.judas.ExposureTracker;

public final class AdItemModel implements ExposureTracker.ExposureItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemId;
    public int itemType;
    public int sequence;
    public AdContentModel.TextInfo textContent;
    public AdContentModel.ImageInfo imageContent;
    public AdContentModel.LinkInfo linkContent;
    /**
     * Starts false, so a new item counts as not yet exposed until setExposed changes it.
     */
    public boolean visible;

    public AdItemModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0e49e06572835874563e8412b12a6db", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0e49e06572835874563e8412b12a6db");
        } else {
            this.visible = false;
        }
    }

    @Override
    public final boolean isExposed() {
        return this.visible;
    }

    @Override
    public final void setExposed(boolean value) {
        this.visible = value;
    }
}
