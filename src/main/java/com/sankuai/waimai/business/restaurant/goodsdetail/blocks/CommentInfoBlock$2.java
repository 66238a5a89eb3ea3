/*
 * Fits the comment row to the container once its width is known. On a layout pass where the
 * container width differs from the last one seen, it caps the question-tag width to the space left
 * beside the ratio and more-comment views, then fills in the tags through
 * CommentInfoBlock.showQuestionTags. It then sets or clears the row background.
 * CommentInfoBlock.bindData registers it with the summary being bound, and it reads and writes
 * that block's view fields and lastContainerWidth.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class CommentInfoBlock$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductBase.QuestionnaireSummary summary;
    public final CommentInfoBlock block;

    public CommentInfoBlock$2(CommentInfoBlock commentInfoBlock, ProductBase.QuestionnaireSummary questionnaireSummary) {
        this.block = commentInfoBlock;
        this.summary = questionnaireSummary;
    }

    @Override
    public final void onGlobalLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.block.lastContainerWidth != this.block.container.getWidth()) {
            this.block.lastContainerWidth = this.block.container.getWidth();
            CommentInfoBlock commentInfoBlock = this.block;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = CommentInfoBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, commentInfoBlock, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, commentInfoBlock, changeQuickRedirect3, false, "");
            } else {
                // The question tags take the width left over by the ratio and "more" views.
                int ratioWidth = commentInfoBlock.goodCommentRatioView.getVisibility() == View.VISIBLE ? commentInfoBlock.goodCommentRatioView.getWidth() : 0;
                int moreWidth = commentInfoBlock.moreCommentView.getVisibility() == View.VISIBLE ? commentInfoBlock.moreCommentView.getWidth() : 0;
                // Example: a 1080px container with a visible 300px ratio view, a visible 200px
                // more link and 8dp at density 3 (24px) leaves 1080 - 300 - 200 - 24 = 556px for
                // the tags; a hidden view counts as 0.
                int width = (commentInfoBlock.container.getWidth() - ratioWidth) - moreWidth - DisplayUtils.dp2px(commentInfoBlock.getContext(), 8.0f);
                commentInfoBlock.questionsTagView.setMaxWidth(width);
            }
            // Statuses 0 and 1 pass false, so the tags get the start prefix; statuses 2 and 3 pass
            // true and get none; any other status leaves the tag views as they were.
            if (this.summary.productCommentStatus == 0 || this.summary.productCommentStatus == 1) {
                CommentInfoBlock.showQuestionTags(this.block, false, this.summary.commentSummary);
            } else if (this.summary.productCommentStatus == 2) {
                CommentInfoBlock.showQuestionTags(this.block, true, this.summary.commentSummary);
            } else if (this.summary.productCommentStatus == 3) {
                CommentInfoBlock.showQuestionTags(this.block, true, this.summary.commentSummary);
            }
            // The background is drawn only when there is a more link or tags to frame;
            // showQuestionTags has just set the tag visibility this reads.
            if (this.block.moreCommentView.getVisibility() == View.VISIBLE || this.block.questionsTagView.getVisibility() == View.VISIBLE) {
                this.block.commentInfoLayout.setBackground(CommentInfoBlock.contextOf(this.block).getResources().getDrawable(R.drawable.wm_restaurant_goods_detail_comment_info_bg_a));
            } else {
                this.block.commentInfoLayout.setBackground(null);
            }
        }
    }
}
