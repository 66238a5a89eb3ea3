/*
 * Saves the most recent rect given to onExpose in the public clipRect field; bannerView is a
 * public field this class never assigns.
 */
package com.sankuai.waimai.business.page.home.head.platinumbanner;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.common.arch.PageComponent;

public final class PlatinumBannerRectHolder extends PageComponent {
    public static ChangeQuickRedirect patchRedirect;
    public Rect clipRect;
    public View bannerView;

    @Override
    public final void onExpose(Rect rect) {
        this.clipRect = rect;
    }
}
