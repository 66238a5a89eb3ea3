/*
 * Sends the exposure and click log events for items of a list, reading the sub-category list and
 * category code through the controller's static accessors. Each callback first lets PatchProxy
 * hand the call to an installed patch. It then drops any position that isValidPosition rejects
 * before indexing the list, so a stale position after the list is cleared never throws. Clicks
 * carry status 2 while clickPending is set and 1 otherwise. They also carry click_status 0, where
 * the other click callback sends 1.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.log.judas.ItemStatistics;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * 分类列表曝光及点击日志
 */
public final class KingKongCategoryController$2 implements ItemStatistics.Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Controller whose list and category code are read on every event; set once in the
     * constructor.
     */
    public final KingKongCategoryController controller;

    public KingKongCategoryController$2(KingKongCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onExpose(int position) {
        // When PatchProxy reports an installed patch for this call, the patch runs and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false,
                    "");
            return;
        }
        if (!KingKongCategoryController.isValidPosition(controller, position)) {
            return;
        }
        ChannelSubCategory data = KingKongCategoryController.getSubCategories(controller).get(position);
        JudasLogger.view("").put("category_code", KingKongCategoryController.getCategoryCode(controller))
                .put("sub_category_code", data.code).send();
    }

    @Override
    public void onClick(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false,
                    "");
            return;
        }
        if (!KingKongCategoryController.isValidPosition(controller, position)) {
            return;
        }
        ChannelSubCategory data = KingKongCategoryController.getSubCategories(controller).get(position);
        // The category code goes under navigate_type here, while the exposure event above puts the
        // same value under category_code.
        JudasLogger.click("").put("navigate_type", KingKongCategoryController.getCategoryCode(controller))
                .put("sub_category_code", data.code).put("status", KingKongCategoryController.clickPending ? 2 : 1)
                .put("click_status", 0).send();
    }
}
