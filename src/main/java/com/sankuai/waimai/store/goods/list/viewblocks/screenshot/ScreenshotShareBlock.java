/*
 * Opens the share flow for the current store whenever the user takes a screenshot. The constructor
 * builds an anonymous observer that forwards each screenshot to share(), takes the activity from
 * the GoodsListContext and registers the observer with ScreenshotManager. updateShareTip stores
 * the store's share tip from a response, and share() passes whatever tip was last stored.
 * unregisterScreenshotObserver hands the same observer instance back to ScreenshotManager.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.screenshot;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.api.screenshot.observer.ScreenshotObserver;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.screenshot.ScreenshotManager;
import com.sankuai.waimai.store.manager.share.ShareHelper;
import com.sankuai.waimai.store.platform.domain.core.tip.SCShareTip;
import com.sankuai.waimai.store.repository.model.MarketPoiResponse;

/**
 * Opens the share panel with the store's share tip when the user takes a screenshot.
 */
public final class ScreenshotShareBlock {
    /**
     * Static hook checked by PatchProxy.isSupport at the start of each method; when that check
     * succeeds, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    FragmentActivity activity;
    private ScreenshotObserver screenshotObserver;
    /**
     * Stays null until updateShareTip receives a response with a store, so a screenshot before
     * then shares a null tip.
     */
    SCShareTip shareTip;

    public ScreenshotShareBlock(GoodsListContext gLContext) {
        Object[] objArr = {gLContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If the call is dispatched here, the constructor returns before the observer is created
        // or registered, leaving screenshotObserver and activity null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccc357514dd0dd2bc3d6ee0fb566f640", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccc357514dd0dd2bc3d6ee0fb566f640");
            return;
        }
        // The anonymous observer keeps a reference to this block, so each screenshot reaches
        // share() on this instance.
        this.screenshotObserver = new ScreenshotObserver() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onScreenshot() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "14db39601ad01ba3ef33d74e80134d92", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "14db39601ad01ba3ef33d74e80134d92");
                } else {
                    ScreenshotShareBlock.this.share();
                }
            }
        };
        // The activity is assigned before registration so that a screenshot arriving right after
        // registering already has an activity to share from.
        this.activity = gLContext.getActivity();
        ScreenshotManager.register(this.screenshotObserver);
    }

    private void share() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3ea93cd0ddc6954b6995a2bbbcb0dbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3ea93cd0ddc6954b6995a2bbbcb0dbe");
            return;
        }
        Bundle bundle = new Bundle();
        // The bundle carries a source value of 9 into ShareHelper.share alongside the activity and
        // the stored tip; the other arguments are passed as null.
        bundle.putInt("source", 9);
        ShareHelper.share(this.activity, this.shareTip, null, null, bundle, null);
    }

    public final void unregisterScreenshotObserver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a526528f0282440f45379c57277b69c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a526528f0282440f45379c57277b69c");
            return;
        }
        // Passes the instance registered in the constructor; if the constructor was dispatched,
        // this passes null.
        ScreenshotManager.unregister(this.screenshotObserver);
    }

    public final void updateShareTip(MarketPoiResponse marketPoiResponse) {
        Object[] objArr = {marketPoiResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c490f8560f562ffce66313639901d159", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c490f8560f562ffce66313639901d159");
        } else if (marketPoiResponse == null || marketPoiResponse.getPoi() == null) {
        } else {
            this.shareTip = marketPoiResponse.getPoi().getShareTip();
        }
    }
}
