/*
 * Exposure callback for the empty placeholder node that logs one view event for the platinum
 * banner area. When the node fires, it reads the controller's rect holder and the three category
 * ids in exposeParams. The event is sent only if the placeholder view exists, the map exists, the
 * view is visible, and the view lies inside the holder's clip rect. The per-item callbacks are
 * empty.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.util.ArrayMap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.platinumbanner.PlatinumBannerRectHolder;
import com.sankuai.waimai.business.page.kingkong.expose.KingKongExposeConstants;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.ViewExposeCallback;

public final class KingKongPlatinumController$5 implements ViewExposeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KingKongPlatinumController this$0;

    public KingKongPlatinumController$5(KingKongPlatinumController kingKongPlatinumController) {
        this.this$0 = kingKongPlatinumController;
    }

    @Override
    public final void onViewExposed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "284156c2a5aa92636e45c8838ec80008", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "284156c2a5aa92636e45c8838ec80008");
        } else if (this.this$0.platinumBanner != null) {
            PlatinumBannerRectHolder platinumBannerRectHolder = this.this$0.platinumBanner;
            ArrayMap<String, Long> arrayMap = this.this$0.exposeParams;
            Object[] objArr2 = {arrayMap};
            ChangeQuickRedirect changeQuickRedirect3 = PlatinumBannerRectHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr2, platinumBannerRectHolder, changeQuickRedirect3, false, "d119b8e78ba7c7d2a643153401d45fdd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, platinumBannerRectHolder, changeQuickRedirect3, false, "d119b8e78ba7c7d2a643153401d45fdd");
            } else if (platinumBannerRectHolder.bannerView != null && arrayMap != null && platinumBannerRectHolder.bannerView.getVisibility() == View.VISIBLE && TextViewUtils.isVisibleInRect(platinumBannerRectHolder.bannerView, platinumBannerRectHolder.clipRect)) {
                // setInfo always puts all three keys into exposeParams, so each get returns a
                // boxed value before longValue; with no category info the ids are whatever the
                // controller's long fields held, which is 0 on a fresh controller.
                JudasLogger.view("b_gu7hjsyw").setCid("c_i5kxn8l").put(KingKongExposeConstants.KEY_MAIN_ID, arrayMap.get(KingKongExposeConstants.KEY_MAIN_ID).longValue()).put(KingKongExposeConstants.KEY_SUB_ID, arrayMap.get(KingKongExposeConstants.KEY_SUB_ID).longValue()).put(KingKongExposeConstants.KEY_EXTRA_ID, arrayMap.get(KingKongExposeConstants.KEY_EXTRA_ID).longValue()).send();
            }
        }
    }

    @Override
    public final void onExpose(int i) {
    }

    @Override
    public final void onClick2(int i) {
    }
}
