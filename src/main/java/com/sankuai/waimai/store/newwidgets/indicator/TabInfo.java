/*
 * A Parcelable tab description: id, title, subtitle, size and a default-selection flag, plus
 * runtime fields that are not parceled. getFragment creates the tab's fragment on first use from
 * fragmentClass through its public no-argument constructor, and caches it. In getFragment,
 * writeToParcel, the Parcel constructor and createFromParcel, a patch redirect that reports
 * support receives the call and the normal body is skipped.
 */
package com.sankuai.waimai.store.newwidgets.indicator;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;

/**
 * Tab数据，支持Parcelable序列化
 */
public class TabInfo implements Parcelable {

    public static ChangeQuickRedirect redirect;
    public Fragment fragment = null;

    //是否默认选中Tab
    public boolean selected = false;

    public int tabId;

    public String title = null;

    /**
     * Width and height stay at -1 when the subtitle constructor is used.
     */
    public int width = -1;

    public int height = -1;

    //当前是否处于选中状态
    public boolean highlighted = false;

    public boolean visible = false;
    public Class fragmentClass;

    public int position = 0;

    public String subtitle;

    // the page is put in the pager again (SCPageAdapter)
    public boolean needReload;

    public TabInfo(int tabId, String title, int width, int height) {
        this.tabId = tabId;
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public TabInfo(int tabId, String title, String subtitle) {
        this.tabId = tabId;
        this.title = title;
        this.subtitle = subtitle;
    }

    public final Fragment getFragment() {
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "934ad494af0439213a496525f6614bda", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "934ad494af0439213a496525f6614bda");
        }

        // Created once and cached. If fragmentClass is null or has no public no-argument
        // constructor, the exception is logged and null is returned, and the next call tries
        // again.
        if (fragment == null) {
            try {
                fragment = (Fragment) fragmentClass.getConstructor().newInstance();
            } catch (Exception e) {
                LogUtil2.logException(e);
            }
        }
        return fragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, redirect, false, "d8e15bcaeccc3118ec5eff6a2cf92ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, redirect, false, "d8e15bcaeccc3118ec5eff6a2cf92ef4");
            return;
        }
        // Writes must keep the same order as the reads in the Parcel constructor. fragment,
        // fragmentClass, highlighted, visible, position and needReload are not written, so an
        // unparceled copy has their default values.
        dest.writeInt(tabId);
        dest.writeString(title);
        dest.writeInt(width);
        dest.writeInt(height);
        // The boolean is stored as 1 or 0 and read back by comparing with 1.
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(subtitle);
    }

    public TabInfo(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, redirect, false, "f4eb184338eed526805523870a945180", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, redirect, false, "f4eb184338eed526805523870a945180");
            return;
        }
        tabId = source.readInt();
        title = source.readString();
        width = source.readInt();
        height = source.readInt();
        selected = source.readInt() == 1;
        subtitle = source.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild TabInfo objects and arrays from a Parcel.
     */
    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        public static ChangeQuickRedirect redirect;

        @Override
        public TabInfo createFromParcel(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, redirect, false, "ca0efa2e1c064b316919df2ab9a02308", 4611686018427387904L)) {
                return (TabInfo) PatchProxy.accessDispatch(new Object[]{parcel}, this, redirect, false, "ca0efa2e1c064b316919df2ab9a02308");
            }
            return new TabInfo(parcel);
        }

        @Override
        public TabInfo[] newArray(int size) {
            // The returned array's entries are all null.
            return new TabInfo[size];
        }
    };

}
