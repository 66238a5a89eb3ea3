/*
 * Drives the global cart entry of the store list: once its view exists it finds the cart layout,
 * listens for taps on it and, when a tracker was given, takes an exposure entity for that layout.
 * A tap records a click event, then passes the navigation to UserManager.login as a callback that
 * opens either the standalone or the host cart. The tracker, exposure entity and stat map builder
 * are package-visible so that the parent list block can record the cart's exposure itself when it
 * shows this block.
 */
package com.sankuai.waimai.store.poi.list.newp.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.abtest.AbTestHelper;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.util.AppHelper;

import java.util.HashMap;
import java.util.Map;

public final class GlobalCartBlock extends BaseBlock implements View.OnClickListener {
    /**
     * Static hook checked at the top of each method: when PatchProxy.isSupport returns true, the
     * call goes through PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional tracker; null turns off both click and exposure reporting. PoiListBlock also reads
     * it directly.
     */
    @Nullable
    ExposeTracker statistic;
    /**
     * Set only in onViewCreated and only when statistic is non-null, so it stays null before the
     * view exists or when there is no tracker.
     */
    @Nullable
    ExposeEntity exposeInfo;

    /**
     * Source of the category codes that go into every statistics map.
     */
    private PoiListParam param;

    private RelativeLayout cartLayout;

    public GlobalCartBlock(@NonNull PoiListParam param, @Nullable ExposeTracker statistic) {
        Object[] objArr = {param, statistic};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93e333ed73f19aa71c0d2ab20fac9c91", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93e333ed73f19aa71c0d2ab20fac9c91");
            return;
        }
        this.statistic = statistic;
        this.param = param;
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "364e2efa8802329b295b488362f24fe2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "364e2efa8802329b295b488362f24fe2");
            return;
        }
        super.onViewCreated(view);
        // The cast assumes the view found under this id is a RelativeLayout. Registering this
        // block as its listener routes taps to onClick.
        this.cartLayout = (RelativeLayout) findView(R.id.layout_global_cart);
        this.cartLayout.setOnClickListener(this);
        if (this.statistic != null) {
            this.exposeInfo = this.statistic.getExposeEntity(this.cartLayout);
        }
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "161d3bc05eec2bd6d43427b22c55202f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "161d3bc05eec2bd6d43427b22c55202f");
            return;
        }
        // The click is recorded before login is requested, so reporting does not depend on the
        // callback below running.
        if (this.statistic != null) {
            this.statistic.recordEvent(buildStatParams());
        }
        // Opening the cart is deferred into a Runnable handed to UserManager.login with the host
        // activity, so the cart opens only if that call runs the Runnable.
        UserManager.login(getHostActivity(), new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64b30e8b9925e5059aa9a9401906aa4f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64b30e8b9925e5059aa9a9401906aa4f");
                    return;
                }
                // The outer block's context is read when the callback runs, not at tap time.
                Context context = GlobalCartBlock.this.getContext();
                Object[] objArr2 = {context};
                ChangeQuickRedirect changeQuickRedirect3 = GoodsRouter.changeQuickRedirect;
                // This is the router step written inline. When a patch is registered for it, the
                // patch runs; otherwise AppHelper.isEnabled() chooses: true opens the standalone
                // cart, false opens the host cart.
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "73c8b4b053b1183ba68252ee74d8c87d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "73c8b4b053b1183ba68252ee74d8c87d");
                } else if (AppHelper.isEnabled()) {
                    AbTestHelper.openStandaloneCart(context);
                } else {
                    AbTestHelper.openHostCart(context);
                }
            }
        });
    }

    @NonNull
    Map<String, Object> buildStatParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29939984f3a23fb80753990bd2395525", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29939984f3a23fb80753990bd2395525");
        }
        // Builds a new map on each call, so the click event and the parent's exposure report never
        // share an instance. tip_icon is always 0, and both codes come straight from param, so for
        // the same param both events carry identical values.
        Map<String, Object> map = new HashMap<>();
        map.put("tip_icon", 0);
        map.put("category_code", this.param.categoryCode);
        map.put("sub_category_code", this.param.subCategoryCode);
        return map;
    }
}
