/*
 * Renders the comment strip of a goods detail page: a like-ratio text, a row of question tags and
 * a more-comments link, or, in a ratio-only case, a single standalone ratio view. createView
 * inflates the layout, caches its child views and wires one click listener to both the tags and
 * the more link. bindData picks between the two modes from the response's QuestionnaireSummary and
 * WmComment. In the full mode it registers CommentInfoBlock$2 on the container, which finishes the
 * tag row once widths are measured. That listener relies on the static helpers showQuestionTags
 * and contextOf, and createView must run before bindData because bindData uses the cached views.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.business.restaurant.comment.model.WmComment;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.restaurant.shopcart.utils.CollectionUtils2;

import java.util.ArrayList;

public final class CommentInfoBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Told about every click on the question tags or the more link; while it is null, clicks are
     * only logged.
     */
    public OnCommentClickListener onCommentClickListener;
    LinearLayout commentInfoLayout;
    TextView goodCommentRatioView;
    private TextView onlyGoodCommentRatioView;
    TextView questionsTagView;
    TextView moreCommentView;
    private TextView quotationMarksView;
    /**
     * The parent given to createView; the layout listener measures its width and is registered on
     * its view tree.
     */
    View container;
    /**
     * Last container width the layout listener acted on; it starts at 0.
     */
    int lastContainerWidth;
    private View.OnClickListener onClickListener;

    public CommentInfoBlock(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call goes to it through
        // accessDispatch and the body below is skipped; the same check heads each method in these
        // files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // One listener serves both clickable views: it notifies onCommentClickListener first, then
        // sends a click log chosen by view id; a click from any other view only notifies.
        this.onClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (CommentInfoBlock.this.onCommentClickListener != null) {
                    CommentInfoBlock.this.onCommentClickListener.onCommentClicked();
                }
                if (view.getId() == R.id.questions_tag) {
                    JudasLogger.click("").send();
                } else if (view.getId() == R.id.more_comment) {
                    JudasLogger.click("").send();
                }
            }
        };
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        this.container = container;
        // attachToRoot is false, so container only supplies layout params and the returned layout
        // is left unattached.
        this.commentInfoLayout = (LinearLayout) inflater.inflate(R.layout.wm_restaurant_goods_detail_comment_info_a, container, false);
        this.goodCommentRatioView = (TextView) this.commentInfoLayout.findViewById(R.id.good_comment_ratio);
        this.onlyGoodCommentRatioView = (TextView) this.commentInfoLayout.findViewById(R.id.only_good_comment_ratio);
        this.questionsTagView = (TextView) this.commentInfoLayout.findViewById(R.id.questions_tag);
        this.moreCommentView = (TextView) this.commentInfoLayout.findViewById(R.id.more_comment);
        this.quotationMarksView = (TextView) this.commentInfoLayout.findViewById(R.id.quotation_marks);
        this.questionsTagView.setOnClickListener(this.onClickListener);
        this.moreCommentView.setOnClickListener(this.onClickListener);
        return this.commentInfoLayout;
    }

    @Override
    public final void setupViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            super.setupViews();
        }
    }

    public final void bindData(GoodDetailResponse goodDetailResponse) {
        Object[] objArr = {goodDetailResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (goodDetailResponse != null && goodDetailResponse.mProductBase != null) {
            WmComment wmComment = goodDetailResponse.mWmComment;
            ProductBase.QuestionnaireSummary questionnaireSummary = goodDetailResponse.mProductBase.questionnaireSummary;
            Object[] objArr2 = {wmComment, questionnaireSummary};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else if (questionnaireSummary == null) {
                this.commentInfoLayout.setVisibility(View.GONE);
            } else {
                this.commentInfoLayout.setVisibility(View.VISIBLE);
                Object[] objArr3 = {questionnaireSummary};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                // Ratio-only mode needs no more-comment text, no tag list, and status 2 or 3. For
                // example, status 3 with empty moreComment and commentSummary takes it, while
                // status 1 or a non-empty tag list falls through to the full row.
                boolean booleanValue = PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "")).booleanValue() : TextUtils.isEmpty(questionnaireSummary.moreComment) && CollectionUtils2.isEmpty(questionnaireSummary.commentSummary) && (questionnaireSummary.productCommentStatus == 2 || questionnaireSummary.productCommentStatus == 3);
                if (booleanValue) {
                    if (questionnaireSummary.productCommentStatus == 2) {
                        this.onlyGoodCommentRatioView.setVisibility(View.VISIBLE);
                        this.onlyGoodCommentRatioView.setText(R.string.wm_restaurant_goods_detail_no_good_comment);
                    } else if (questionnaireSummary.productCommentStatus == 3) {
                        // The ratio text needs both likeRatio and likeRatioDes; a null comment or
                        // either part empty hides the view instead.
                        if (wmComment == null || TextUtils.isEmpty(wmComment.likeRatio) || TextUtils.isEmpty(wmComment.likeRatioDes)) {
                            this.onlyGoodCommentRatioView.setVisibility(View.GONE);
                        } else {
                            SpannableString spannableString = new SpannableString(wmComment.likeRatio + wmComment.likeRatioDes);
                            // StyleSpan(1) is Typeface.BOLD and 17 is SPAN_INCLUSIVE_EXCLUSIVE, so
                            // only the ratio part is bold: likeRatio "95%" with likeRatioDes "
                            // liked" bolds characters 0 to 3.
                            spannableString.setSpan(new StyleSpan(1), 0, wmComment.likeRatio.length(), 17);
                            this.onlyGoodCommentRatioView.setText(spannableString);
                            this.onlyGoodCommentRatioView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The full-row views are hidden and the background cleared, and the method
                    // returns before the layout listener is added or any view log is sent.
                    this.commentInfoLayout.setBackground(null);
                    this.goodCommentRatioView.setVisibility(View.GONE);
                    this.moreCommentView.setVisibility(View.GONE);
                    this.quotationMarksView.setVisibility(View.GONE);
                    this.questionsTagView.setVisibility(View.GONE);
                    return;
                }
                this.onlyGoodCommentRatioView.setVisibility(View.GONE);
                // Tag text, tag width and background depend on measured neighbour widths, so
                // CommentInfoBlock$2 sets them later; by then the more link's visibility set just
                // below is in place for it to read.
                this.container.getViewTreeObserver().addOnGlobalLayoutListener(new CommentInfoBlock$2(this, questionnaireSummary));
                if (!TextUtils.isEmpty(questionnaireSummary.moreComment)) {
                    this.moreCommentView.setText(questionnaireSummary.moreComment);
                    this.moreCommentView.setVisibility(View.VISIBLE);
                } else {
                    this.moreCommentView.setVisibility(View.GONE);
                }
                // Only the text is cleared here; showQuestionTags sets this view's visibility and
                // padding.
                this.quotationMarksView.setText("");
                // Same status split as the ratio-only branch, now driving goodCommentRatioView;
                // statuses outside 0 to 3 leave its visibility unchanged.
                if (questionnaireSummary.productCommentStatus == 0 || questionnaireSummary.productCommentStatus == 1) {
                    this.goodCommentRatioView.setVisibility(View.GONE);
                } else if (questionnaireSummary.productCommentStatus == 2) {
                    this.goodCommentRatioView.setVisibility(View.VISIBLE);
                    this.goodCommentRatioView.setText(R.string.wm_restaurant_goods_detail_no_good_comment);
                } else if (questionnaireSummary.productCommentStatus == 3) {
                    if (wmComment == null || TextUtils.isEmpty(wmComment.likeRatio) || TextUtils.isEmpty(wmComment.likeRatioDes)) {
                        this.goodCommentRatioView.setVisibility(View.GONE);
                    } else {
                        SpannableString spannableString2 = new SpannableString(wmComment.likeRatio + wmComment.likeRatioDes);
                        spannableString2.setSpan(new StyleSpan(1), 0, wmComment.likeRatio.length(), 17);
                        this.goodCommentRatioView.setText(spannableString2);
                        this.goodCommentRatioView.setVisibility(View.VISIBLE);
                    }
                }
                Object[] objArr4 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "");
                    return;
                }
                // View logs go out for each part visible now; the tag view has not been refilled
                // yet, so its visibility here is whatever an earlier layout pass or the inflated
                // layout left.
                if (this.moreCommentView.getVisibility() == View.VISIBLE) {
                    JudasLogger.view("").send();
                }
                if (this.questionsTagView.getVisibility() == View.VISIBLE) {
                    JudasLogger.view("").send();
                }
                if (this.goodCommentRatioView.getVisibility() == View.VISIBLE) {
                    JudasLogger.view("").send();
                }
            }
        }
    }

    /**
     * Static accessor for the block's mContext, used by CommentInfoBlock$2 to load the background
     * drawable.
     */
    public static Context contextOf(CommentInfoBlock commentInfoBlock) {
        return commentInfoBlock.mContext;
    }

    /**
     * Joins the tag list with single spaces and adds the start string in front only when
     * isCommentStatusPraiseLittle is false. For ["a", "b", "c"] the text is that prefix followed
     * by "a b c", or just "a b c" when the flag is true. A null or empty list leaves quesTag null,
     * which hides the tags and the quotation marks.
     */
    public static void showQuestionTags(CommentInfoBlock commentInfoBlock, boolean isCommentStatusPraiseLittle, ArrayList mCommentSummary) {
        Object[] objArr = {isCommentStatusPraiseLittle ? (byte) 1 : 0, mCommentSummary};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, commentInfoBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, commentInfoBlock, changeQuickRedirect2, false, "");
            return;
        }
        String quesTag = null;
        if (!CollectionUtils2.isEmpty(mCommentSummary)) {
            StringBuilder tags = new StringBuilder();
            if (!isCommentStatusPraiseLittle) {
                tags.append(commentInfoBlock.getContext().getResources().getString(R.string.wm_restaurant_goods_detail_question_tag_start));
            } else {
                tags.append("");
            }
            for (int i = 0; i < mCommentSummary.size(); i++) {
                tags.append((String) mCommentSummary.get(i));
                // No separator follows the last tag, so a one-item list gives just that item.
                if (i != mCommentSummary.size() - 1) {
                    tags.append(" ");
                }
            }
            quesTag = tags.toString();
        }
        if (!TextUtils.isEmpty(quesTag)) {
            commentInfoBlock.questionsTagView.setText(quesTag);
            commentInfoBlock.questionsTagView.setVisibility(View.VISIBLE);
            commentInfoBlock.quotationMarksView.setVisibility(View.VISIBLE);
            // With the more link hidden the marks view gets 14dp of right padding, with it visible
            // none; bindData set that visibility before this runs from the layout listener.
            if (commentInfoBlock.moreCommentView.getVisibility() == View.VISIBLE) {
                commentInfoBlock.quotationMarksView.setPadding(0, 0, 0, 0);
            } else {
                commentInfoBlock.quotationMarksView.setPadding(0, 0, DisplayUtils.dp2px(commentInfoBlock.mContext, 14.0f), 0);
            }
        } else {
            commentInfoBlock.questionsTagView.setVisibility(View.GONE);
            commentInfoBlock.quotationMarksView.setVisibility(View.GONE);
        }
    }
}
