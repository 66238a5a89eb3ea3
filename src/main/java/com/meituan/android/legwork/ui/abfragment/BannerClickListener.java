/*
 * Opens the target URL of a tapped banner card in SendMapFragment's activity. onBannerClick gives
 * a patch on this listener, and then one on the fragment, the chance to take over. Only when
 * neither applies does it call UrlNavigator.open with the item's targetUrl.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.bean.homebuy.BannerItem30;
import com.meituan.android.legwork.ui.component.banner.BannerCardList;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BannerClickListener implements BannerCardList.OnBannerClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Supplies both the activity used for navigation and the receiver for the second patch check.
     */
    private final SendMapFragment fragment;

    public BannerClickListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(BannerItem30 item) {
        Object[] objects = new Object[]{
                item
        };
        ChangeQuickRedirect changeRedirect = BannerClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "52483fd3f6b88124b61a66f91fa35e68", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "52483fd3f6b88124b61a66f91fa35e68");
            return;
        }
        // The fragment-level check passes the fragment as receiver, so a patch on SendMapFragment
        // can replace the navigation for this banner tap.
        Object[] fragmentObjects = new Object[]{
                item
        };
        ChangeQuickRedirect fragmentRedirect = SendMapFragment.changeRedirect;
        if (PatchProxy.isSupport(fragmentObjects, fragment, fragmentRedirect, false, "a1f3005163da633633b4e8f96c5b74c4", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(fragmentObjects, fragment, fragmentRedirect, false, "a1f3005163da633633b4e8f96c5b74c4");
            return;
        }
        // item.targetUrl is handed on as it is, with no null or empty check here; item itself must
        // be non-null.
        UrlNavigator.open(fragment.getActivity(), item.targetUrl);
    }
}
