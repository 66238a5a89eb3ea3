/*
 * Mach container for the head ad that routes its events to an AdReporter and tracks render
 * progress with two flags. render clears loaded before handing off to the base container. The
 * callback registered in the constructor runs a pending refresh when rendering finishes and then
 * sets loaded. needsRefresh is acted on only in that callback, so setting it defers a refresh
 * until the current render completes.
 */
package com.sankuai.waimai.business.page.home.head.optimization.ad;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.EventListener;

import java.util.Map;

/**
 * 首页优化通道头图-广告
 */
public final class AdHeadMachView extends com.sankuai.waimai.platform.mach.BaseMachContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built from the business ID and returned by getEventListener, so every Mach event from this
     * container reaches this one instance.
     */
    public AdReporter reporter;
    /**
     * False from the start of render until the render callback fires; true means the last render
     * has finished.
     */
    public boolean loaded;
    public boolean needsRefresh;

    public AdHeadMachView(Activity activity, String businessId) {
        super(activity, businessId);
        Object[] objArr = {activity, businessId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1cae30e26402f3545cb92ad0100159a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1cae30e26402f3545cb92ad0100159a");
            return;
        }
        this.reporter = new AdReporter(businessId);
        setRenderCallback(new com.sankuai.waimai.mach.container.RenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRenderFinished() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "d4803c0125d6d071ac281b7c57b383c3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "d4803c0125d6d071ac281b7c57b383c3");
                    return;
                }
                super.onRenderFinished();
                // A refresh requested before rendering finished is run now
                if (AdHeadMachView.this.needsRefresh) {
                    AdHeadMachView.this.refresh();
                    // The flag is cleared only after refresh returns, and loaded becomes true only
                    // after both steps.
                    AdHeadMachView.this.needsRefresh = false;
                }
                AdHeadMachView.this.loaded = true;
            }
        });
    }

    @Override
    public final EventListener getEventListener() {
        return this.reporter;
    }

    @Override
    public final void render(String templateData, Map<String, Object> globalData) {
        Object[] objArr = {templateData, globalData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a91c803c498fabf9bde694351d7b71b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a91c803c498fabf9bde694351d7b71b9");
            return;
        }
        // Cleared before the base render starts, so loaded does not stay true from a previous
        // render while a new one is pending.
        this.loaded = false;
        super.render(templateData, globalData);
    }
}
