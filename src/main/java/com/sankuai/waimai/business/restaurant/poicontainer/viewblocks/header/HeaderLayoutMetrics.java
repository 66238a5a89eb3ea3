/*
 * Precomputes pixel sizes for the restaurant header once, in the constructor, and keeps them in
 * package-private fields next to the context and root view. Fixed dp sizes are turned into pixels,
 * a content width and a centred horizontal offset are derived from the screen width, and the top
 * margin grows by the status bar height when the activity is immersive.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;

public final class HeaderLayoutMetrics {
    public static ChangeQuickRedirect changeQuickRedirect;
    int contentWidth;
    private Context context;
    int height45;
    int height48;
    int height65;
    int horizontalOffset;
    View rootView;
    int statusBarHeight;
    int topMargin;
    int width175;

    public HeaderLayoutMetrics(@NonNull Context context, @NonNull View view) {
        Object[] patchArgs = {context, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is installed for this constructor, PatchProxy runs it instead and none of
        // the fields below are computed.
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
            return;
        }
        // The context must be an Activity, because the immersion check below casts it and any
        // other Context throws ClassCastException.
        this.context = context;
        this.rootView = view;
        // Screen width less 75dp; for example a 1080px screen at density 3 gives 1080 - 225 =
        // 855px.
        this.contentWidth = DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dp2px(this.context, 75.0f);
        this.height45 = DisplayUtils.dp2px(this.context, 45.0f);
        this.width175 = DisplayUtils.dp2px(this.context, 175.0f);
        this.height48 = DisplayUtils.dp2px(this.context, 48.0f);
        this.height65 = DisplayUtils.dp2px(this.context, 65.0f);
        // In immersive mode the header has to leave room for the status bar
        if (ImmersedHelper.isImmersed((Activity) this.context)) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this.context);
            this.topMargin = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_margin_top_with_no_status_bar) + statusBarHeight;
            this.statusBarHeight = statusBarHeight;
        } else {
            this.topMargin = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_margin_top_with_no_status_bar);
            // statusBarHeight is nonzero only in immersive mode, so it adds nothing otherwise.
            this.statusBarHeight = 0;
        }
        // Left offset that centres the 175dp width: with 1080px and 525px it is (1080 - 525) / 2 =
        // 277, integer division dropping the half pixel.
        this.horizontalOffset = (DisplayUtils.getScreenWidth(context) - this.width175) / 2;
    }
}
