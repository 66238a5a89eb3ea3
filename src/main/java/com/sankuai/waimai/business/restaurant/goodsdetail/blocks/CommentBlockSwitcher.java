/*
 * Picks one of two comment blocks for a goods detail response and forwards later binding to it.
 * The constructor fixes the choice in useGoodsBlock and builds only the chosen block, so the other
 * field stays null. bindResponse has to follow the same flag to avoid touching the null one.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;

import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;

public final class CommentBlockSwitcher {
    public static ChangeQuickRedirect patchRedirect;
    public CommentInfoBlock legacyBlock;
    public GoodsCommentInfoBlock goodsBlock;

    public boolean useGoodsBlock;

    public CommentBlockSwitcher(Context ctx, GoodDetailResponse data) {
        // The flag is true unless the summary exists and has legacyStyle set, so a null response,
        // product base or summary all fall back to GoodsCommentInfoBlock.
        useGoodsBlock = data == null || data.mProductBase == null
                || data.mProductBase.questionnaireSummary == null
                || !data.mProductBase.questionnaireSummary.legacyStyle;

        if (useGoodsBlock) {
            goodsBlock = new GoodsCommentInfoBlock(ctx);
        } else {
            legacyBlock = new CommentInfoBlock(ctx);
        }
    }

    public final void bindResponse(GoodDetailResponse data) {
        if (useGoodsBlock) {
            goodsBlock.bindResponse(data);
        } else {
            legacyBlock.bindData(data);
        }
    }
}
