/*
 * Sizes and fills the questionnaire tag line of GoodsCommentInfoBlock once the parent has been
 * laid out. On each global layout, it reads the owner's package-private views and its lastWidth
 * field. It caps the tag text so the row fits the parent width, then joins the summary's tags into
 * one string. When there are no tags, it hides the tag text and its mark.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.restaurant.shopcart.utils.CollectionUtils2;

import java.util.ArrayList;

final class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final GoodsCommentInfoBlock owner;
    private final ProductBase.QuestionnaireSummary summary;

    CommentLayoutListener(GoodsCommentInfoBlock owner, ProductBase.QuestionnaireSummary summary) {
        this.owner = owner;
        this.summary = summary;
    }

    @Override
    public final void onGlobalLayout() {
        // 宽度变化时才重新计算
        if (owner.lastWidth == owner.parentView.getWidth()) {
            return;
        }
        owner.lastWidth = owner.parentView.getWidth();

        View rootView = owner.parentView;

        int likeRatioTextWidth = owner.likeRatioText.getWidth();
        int moreCommentTextWidth = owner.moreCommentText.getWidth();
        int flagsWidth = owner.ratioMarkText.getWidth() + owner.ratioText.getWidth() + owner.questionsTagMarkText.getWidth();
        // Worked example: a 1080px parent, 200px like ratio, 180px more-comment text, 22dp at
        // density 3 (66px) and 150px of flags give a cap of 484px.
        int questionTagMaxWidth = rootView.getWidth() - likeRatioTextWidth - moreCommentTextWidth - DisplayUtils.dp2px(owner.getContext(), 22.0F) - flagsWidth;
        owner.questionsTagText.setMaxWidth(questionTagMaxWidth);

        ArrayList<String> tag = summary.commentSummary;
        String tags = null;
        if (!CollectionUtils2.isEmpty(tag)) {
            StringBuilder result = new StringBuilder();
            // The string opens with a double quote and has no closing one; tags are separated by
            // single spaces, so ["a","b"] becomes "a b with the leading quote only.
            result.append("\"");
            for (int j = 0; j < tag.size(); j++) {
                result.append(tag.get(j));
                if (j != tag.size() - 1) {
                    result.append(" ");
                }
            }
            tags = result.toString();
        }

        // A null or empty tag list leaves tags null, which takes the branch that hides both tag
        // views.
        if (!TextUtils.isEmpty(tags)) {
            owner.questionsTagText.setText(tags);
            owner.questionsTagText.setVisibility(View.VISIBLE);
            owner.questionsTagMarkText.setVisibility(View.VISIBLE);
        } else {
            owner.questionsTagText.setVisibility(View.GONE);
            owner.questionsTagMarkText.setVisibility(View.GONE);
        }
    }
}
