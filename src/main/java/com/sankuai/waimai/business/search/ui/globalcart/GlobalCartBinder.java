/*
 * Holds the activity and SearchShareData that GlobalCartClickListener reads at click time to open
 * the global cart and log the click. rootView is public and is not set by the constructor.
 */
package com.sankuai.waimai.business.search.ui.globalcart;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.ui.SearchShareData;

public final class GlobalCartBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public Activity activity;
    public SearchShareData shareData;

    public GlobalCartBinder(Activity activity, SearchShareData shareData) {
        Object[] args = {activity, shareData};
        // When a redirect handles construction, the body returns first and activity and shareData
        // stay null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.shareData = shareData;
    }
}
