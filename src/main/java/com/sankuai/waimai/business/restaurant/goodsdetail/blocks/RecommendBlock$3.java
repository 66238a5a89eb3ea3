/*
 * Reports exposure of recommended package rows. When the list signals that row i was shown, the
 * listener looks up that package in the block's recommendItems. It then sends a view event
 * carrying the row index, the rank list id from the detail response, the comma-joined dish ids,
 * the store id from the order manager, the group id, the price and the recommendation reason.
 * onRecommendItemHidden does nothing.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.LogReporter;

public final class RecommendBlock$3 implements LogReporter.OnLogReportListener {
    public static ChangeQuickRedirect patchRedirect;
    public final RecommendBlock block;

    public RecommendBlock$3(RecommendBlock recommendBlock) {
        this.block = recommendBlock;
    }

    public final void onRecommendItemHidden(int i) {
    }

    @Override
    public final void onItemExpose(int i) {
        Object[] args = {i};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            return;
        }
        // Both the index check and the size check guard against a row reported before any items
        // are set or after the list has changed; in either case nothing is logged.
        if (RecommendBlock.isValidIndex(this.block, i)) {
            if (RecommendBlock.getRecommendItems(this.block) == null
                    || RecommendBlock.getRecommendItems(this.block).size() <= i) {
                return;
            }
            RecommendPackage.RecommendPackageItem recommendPackageItem =
                    (RecommendPackage.RecommendPackageItem) RecommendBlock.getRecommendItems(this.block).get(i);
            StringBuilder sb = new StringBuilder();
            // Each dish id is followed by a comma, so two dishes with ids 11 and 12 give "11,12,".
            for (RecommendPackage.RecommendDish recommendDish : recommendPackageItem.dishes) {
                sb.append(recommendDish.id);
                sb.append(",");
            }
            JudasLogger.viewEvent("").tag("").put("index", i)
                    .put("rank_list_id", RecommendBlock.getDetailResponse(this.block).randListId)
                    .put("", sb.toString())
                    .put("", RecommendBlock.getOrderManager(this.block).getPoiId())
                    .put("group_id", recommendPackageItem.groupId)
                    .put("price", "" + recommendPackageItem.price)
                    .put("rec_reason", recommendPackageItem.recReason)
                    .send();
        }
    }
}
