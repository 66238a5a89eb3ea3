/*
 * Shows the goods detail comment row: the like ratio, the questionnaire tags and a link to more
 * comments. createView inflates the row and records the parent; both are needed before
 * bindResponse runs. bindResponse shows the row only for a specific summary showType. It sets the
 * texts and registers a CommentLayoutListener that later sizes and fills the tag line from the
 * fields kept here. Clicks on the tag or more-comment views notify callback and log a click;
 * binding logs exposure for each visible part.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.business.restaurant.comment.model.WmComment;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.log.judas.JudasLogger;

// 展示商品详情页的评论x人说为xxx 评论信息
public final class GoodsCommentInfoBlock extends BaseBlock {

    /**
     * Optional; when null, clicks are still logged but no one is notified.
     */
    public OnCommentClickListener callback;

    /**
     * These fields are package-private so that CommentLayoutListener can measure and update them;
     * parentView is the container passed to createView, not the inflated row.
     */
    View parentView;
    TextView likeRatioText;
    TextView questionsTagText;
    TextView moreCommentText;
    TextView ratioMarkText;
    TextView ratioText;
    TextView questionsTagMarkText;
    private LinearLayout rootLayout;
    /**
     * Last parent width the layout listener handled; it starts at 0 and is shared by every
     * listener added to this block.
     */
    int lastWidth;

    private View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The callback fires for both clickable views before the view-specific log, so the
            // listener cannot tell which one was tapped.
            if (GoodsCommentInfoBlock.this.callback != null) {
                GoodsCommentInfoBlock.this.callback.onCommentClicked();
            }
            if (v.getId() == R.id.questions_tag) {
                //点击
                JudasLogger.click("").send();
            } else if (v.getId() == R.id.more_comment) {
                //点击
                JudasLogger.click("").send();
            }
        }
    };

    public GoodsCommentInfoBlock(@NonNull Context context) {
        super(context);
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        this.parentView = parent;
        rootLayout = (LinearLayout) inflater.inflate(R.layout.wm_restaurant_goods_detail_comment_info_b, parent, false);
        likeRatioText = (TextView) rootLayout.findViewById(R.id.good_comment_ratio);
        questionsTagText = (TextView) rootLayout.findViewById(R.id.questions_tag);
        moreCommentText = (TextView) rootLayout.findViewById(R.id.more_comment);
        ratioMarkText = (TextView) rootLayout.findViewById(R.id.good_comment_ratio_mark);
        ratioText = (TextView) rootLayout.findViewById(R.id.good_comment_ratio_text);
        questionsTagMarkText = (TextView) rootLayout.findViewById(R.id.questions_tag_mark);
        questionsTagText.setOnClickListener(clickHandler);
        moreCommentText.setOnClickListener(clickHandler);
        return rootLayout;
    }

    @Override
    public final void onInit() {
        super.onInit();
    }

    public final void bindResponse(GoodDetailResponse resp) {
        // A null response or product base leaves the row in whatever state the last bind left it.
        if (resp == null || resp.mProductBase == null) {
            return;
        }
        final WmComment comment = resp.mWmComment;
        //从基础详情中拿问卷数据
        final ProductBase.QuestionnaireSummary commentInfo = resp.mProductBase.questionnaireSummary;

        // The row is visible only when a summary is present with showType equal to 3; any other
        // case hides the whole row.
        if (commentInfo == null || commentInfo.showType != 3) {
            rootLayout.setVisibility(View.GONE);
            return;
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }

        likeRatioText.setText(comment.likeRatio.replace("", ""));
        moreCommentText.setText(comment.sndTitle);

        // A new listener is added on every bind; the tag text is filled only when the next layout
        // pass changes the parent width.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new CommentLayoutListener(this, commentInfo));
        // Visibility is read now, before the pending layout pass, so the tag check sees the state
        // from earlier binds or from the XML.
        reportExposure();
    }

    private void reportExposure() {
        if (moreCommentText.getVisibility() == View.VISIBLE) {
            //曝光
            JudasLogger.view("").send();
        }
        if (questionsTagText.getVisibility() == View.VISIBLE) {
            //曝光
            JudasLogger.view("").send();
        }
        if (likeRatioText.getVisibility() == View.VISIBLE) {
            //曝光
            JudasLogger.view("").send();
        }
    }
}
