/*
 * Callback through which GoodsCommentInfoBlock reports a tap on its comment row.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

public interface OnCommentClickListener {
    void onCommentClicked();
}
