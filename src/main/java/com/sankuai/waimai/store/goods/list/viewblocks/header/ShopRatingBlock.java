/*
 * Shows the shop's rating score and comment count in two badges, a collapsed one and an expanded
 * one, and cross-fades between them as the header scrolls. updatePoi fills the collapsed badge and
 * isPoiValid fills the expanded one by the same rules, and both return true on every path.
 * setExpanded interpolates both badges' alpha across the startOffset–endOffset window, which
 * defaults to 80–160, is restored by collapse and is replaced by onOffsetChanged. The constructor
 * starts with the collapsed badge opaque and the expanded one hidden.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.DrawableUtil;

public final class ShopRatingBlock implements HeaderContract {

    private int startOffset;
    private int endOffset;

    private View collapsedLayout;
    private TextView collapsedRating;
    private TextView collapsedCount;

    private View expandLayout;
    private TextView expandRating;
    private TextView expandCount;

    public ShopRatingBlock(View root) {
        startOffset = 80;
        endOffset = 160;

        // init must run first, because the alpha and background calls below dereference the views
        // it finds.
        init(root);

        collapsedLayout.setAlpha(1f);
        expandLayout.setAlpha(0f);

        collapsedLayout.setBackground(DrawableUtil.createRoundRectDrawable(collapsedLayout.getContext(), new int[]{R.color.wm_sg_good_list_header_logo_shadow}, R.dimen.wm_sc_common_dimen_20));
        expandLayout.setBackground(DrawableUtil.createRoundRectDrawable(collapsedLayout.getContext(), new int[]{R.color.wm_sg_good_list_header_logo_shadow}, R.dimen.wm_sc_common_dimen_20));
    }

    private void init(View root) {
        collapsedLayout = root.findViewById(R.id.comment_layout);
        collapsedRating = (TextView) root.findViewById(R.id.txt_poi_rating_num);
        collapsedCount = (TextView) root.findViewById(R.id.txt_comment_number);

        expandLayout = root.findViewById(R.id.expand_comment_layout);
        expandRating = (TextView) root.findViewById(R.id.expand_txt_poi_rating_num);
        expandCount = (TextView) root.findViewById(R.id.expand_txt_comment_number);
    }

    @Override
    public void setHeaderClickListener(View.OnClickListener clickListener) {
        // Both badges get the same listener, so the badge is clickable in either state.
        expandLayout.setOnClickListener(clickListener);
        collapsedLayout.setOnClickListener(clickListener);
    }

    @Override
    public boolean updatePoi(Poi poi, boolean isRealTimeChanged) {
        double scoreValue = poi.score;
        long scoreCount = poi.commentNumber;
        // A count or score of zero or below hides the badge and returns early, leaving its earlier
        // text in place.
        if (scoreCount <= 0 || scoreValue <= 0) {
            collapsedLayout.setVisibility(View.GONE);
            collapsedRating.setVisibility(View.GONE);
            return true;
        }
        String commentCountStr = String.valueOf(scoreCount);
        // Counts above 9999 are capped in the label, so 12345 shows as 9999+.
        if (scoreCount > 9999) {
            commentCountStr = "9999+";
        }

        collapsedCount.setText(collapsedCount.getContext().getString(R.string.wm_sc_goods_list_comment, commentCountStr));

        collapsedLayout.setVisibility(View.VISIBLE);
        collapsedCount.setVisibility(View.VISIBLE);
        collapsedRating.setVisibility(View.VISIBLE);
        // Scores above 5.0 are clamped before display, so 5.2 shows as 5.0 while 4.8 stays 4.8.
        scoreValue = MathUtils.greaterThan(scoreValue, 5.0) ? 5.0 : scoreValue;
        collapsedRating.setText(Double.toString(scoreValue));
        return true;
    }

    @Override
    public boolean isPoiValid(Poi poi) {
        double scoreValue = poi.score;
        long scoreCount = poi.commentNumber;
        if (scoreCount <= 0 || scoreValue <= 0) {
            expandLayout.setVisibility(View.GONE);
            expandRating.setVisibility(View.GONE);
            return true;
        }
        String commentCountStr = String.valueOf(scoreCount);
        if (scoreCount > 9999) {
            commentCountStr = "9999+";
        }

        expandCount.setText(collapsedCount.getContext().getString(R.string.wm_sc_goods_list_comment, commentCountStr));

        expandLayout.setVisibility(View.VISIBLE);
        expandCount.setVisibility(View.VISIBLE);
        expandRating.setVisibility(View.VISIBLE);
        scoreValue = MathUtils.greaterThan(scoreValue, 5.0) ? 5.0 : scoreValue;
        expandRating.setText(Double.toString(scoreValue));
        return true;
    }

    @Override
    public void onOffsetChanged(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public void setExpanded(int offset, boolean expanded) {
        // Once expanded, or at or past endOffset, the expanded badge is fully shown whatever the
        // offset.
        if (offset < endOffset && !expanded) {
            if (offset <= startOffset) {
                collapsedLayout.setAlpha(1f);
                expandLayout.setAlpha(0f);
            } else {
                // Reached only for startOffset < offset < endOffset, so the divisor is positive.
                // With the defaults 80/160, offset 120 gives ratio 0.5 and puts both badges at
                // half alpha.
                float ratio = (offset - startOffset) / (float) (endOffset - startOffset);
                collapsedLayout.setAlpha(1f - ratio);
                expandLayout.setAlpha(ratio);
            }
        } else {
            collapsedLayout.setAlpha(0f);
            expandLayout.setAlpha(1f);
        }
    }

    @Override
    public void collapse() {
        startOffset = 80;
        endOffset = 160;
    }
}
