/*
 * Registers the home page head's dynamic blocks by mapping string keys to factories in
 * DynamicBlockManager each time init runs. A new factory instance is created for every
 * registration, even where the same factory class serves several keys. When PatchProxy reports
 * that the static changeQuickRedirect handles init, the dispatched call runs instead and nothing
 * is registered here.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.meituan.android.cube.pga.dynamic.IDynamicInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.dynamic.DynamicBlockManager;

public class DynamicInitHomeHead implements IDynamicInit {
    /**
     * Static redirect read once per init call into a local used by both PatchProxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26b1037101c7e7d3c78257bdd39f730c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26b1037101c7e7d3c78257bdd39f730c");
            // Returning here stops the registrations below from also running after the dispatch.
            return;
        }
        // The ad banner key uses a factory that parses a HomeNewHeadResponse and builds an
        // AdBannerHolder.
        DynamicBlockManager.register("wm_home_head_ad_banner", new HomeHeadAdBannerDynamic());
        DynamicBlockManager.register("wm_home_head_surprise_task", new UserTaskThirdHeadFactory());
        DynamicBlockManager.register("wm_home_head_user_integral", new KangarooScoreFactory());
        DynamicBlockManager.register("wm_home_head_period_task", new UserTaskExtraHeadFactory());
        DynamicBlockManager.register("wm_home_head_new_user_task", new UserTaskHeadFactory());
        DynamicBlockManager.register("wm_home_head_new_user_area", new HeadNewUserDynamicProvider());
        DynamicBlockManager.register("wm_home_head_hot_search", new HeadRecommendWordsDynamicProvider());
        DynamicBlockManager.register("wm_home_head_single_banner", new HomeNewHeadDynamicFactory());
        DynamicBlockManager.register("wm_home_head_banner", new HeadBannerDynamicProvider());
        // The v1, v2 and v3 optimization-channel keys each get their own
        // HeadOptimizationDynamicProvider instance, not one shared object.
        DynamicBlockManager.register("wm_home_head_optimization_channel_v1", new HeadOptimizationDynamicProvider());
        DynamicBlockManager.register("wm_home_head_optimization_channel_v2", new HeadOptimizationDynamicProvider());
        DynamicBlockManager.register("wm_home_head_optimization_channel_v3", new HeadOptimizationDynamicProvider());
        DynamicBlockManager.register("wm_home_head_platinum_mach", new HeadPlatinumBannerDynamicProvider());
        DynamicBlockManager.register("wm_home_head_poi_category", new HeadMajorCategoryDynamicProvider());
        DynamicBlockManager.register("wm_home_head_self_delivery", new SelfDeliveryHeadFactory());
        DynamicBlockManager.register("wm_home_head_promotion_card", new HeadPromotionCardDynamicProvider());
        DynamicBlockManager.register("wm_home_head_card", new HeadCardDynamicProvider());
    }
}
