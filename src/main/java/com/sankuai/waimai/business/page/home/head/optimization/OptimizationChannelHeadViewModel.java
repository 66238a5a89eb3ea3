/*
 * Exposes the optimization channel from the home head response and decides whether its block
 * should show. The rules for showing depend on the template id, which is matched
 * case-insensitively.
 */
package com.sankuai.waimai.business.page.home.head.optimization;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.AdContentModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.foundation.utils.ListUtils;

public final class OptimizationChannelHeadViewModel extends BlockViewModel<HomeNewHeadResponse> {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object getViewData() {
        return getOptimizationChannel();
    }

    /**
     * Patching aside, a missing channel gives false. For v1, the smaller of maxCount and the item
     * count must be at least 2, unless extraItems is non-empty. For v2 and v3, a non-empty items
     * list is enough. Any other template gives false. For example, v1 with maxCount 3, one item
     * and no extraItems gives min 1, so false.
     */
    @Override
    public final boolean isValid() {
        boolean valid = false;
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        if (getOptimizationChannel() == null) {
            return Boolean.FALSE;
        }
        AdContentModel optimizationChannel = getOptimizationChannel();
        if ("wm_home_head_optimization_channel_v1".equalsIgnoreCase(getTemplateId())) {
            // A null items list counts as zero items here.
            int min = Math.min(optimizationChannel.maxCount, optimizationChannel.items == null ? 0 : optimizationChannel.items.size());
            if (min >= 2 || !ListUtils.isEmpty(optimizationChannel.extraItems)) {
                valid = true;
            }
            return Boolean.valueOf(valid);
        } else if (!"wm_home_head_optimization_channel_v2".equalsIgnoreCase(getTemplateId()) && !"wm_home_head_optimization_channel_v3".equalsIgnoreCase(getTemplateId())) {
            return Boolean.FALSE;
        } else {
            return Boolean.valueOf(!ListUtils.isEmpty(optimizationChannel.items));
        }
    }

    /**
     * Returns null when no response is stored, so callers never dereference a missing response.
     */
    private AdContentModel getOptimizationChannel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (AdContentModel) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        if (getData() == null) {
            return null;
        }
        return getData().optimizationChannel;
    }
}
