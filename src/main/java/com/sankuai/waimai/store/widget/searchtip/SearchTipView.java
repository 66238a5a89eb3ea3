package com.sankuai.waimai.store.widget.searchtip;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.repository.model.PoiChannelBackgroundConfig;
import com.sankuai.waimai.store.repository.model.RecommendSearchResponse;
import com.sankuai.waimai.store.router.GoodsRouter;

/**
 * The row of suggested search words under a channel's search box; a word opens the search for it.
 */
public class SearchTipView extends LinearLayout {
    public PoiListParam param;
    public final SearchTipDispatcher dispatcher = new SearchTipDispatcher(this);
    private int wordBackgroundColor;

    public SearchTipView(Context context) {
        this(context, null);
    }

    public SearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wordBackgroundColor = getResources().getColor(R.color.wm_st_common_white);
        setShowTip(false);
    }

    public void setShowTip(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void updateData(RecommendSearchResponse response) {
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_6);
        for (final String word : response.searchKeywordList) {
            TextView wordView = new TextView(getContext());
            wordView.setText(word);
            wordView.setGravity(Gravity.CENTER);
            wordView.setPadding(padding, 0, padding, 0);
            GradientDrawable background = new GradientDrawable();
            background.setColor(wordBackgroundColor);
            background.setCornerRadius(padding);
            wordView.setBackground(background);
            wordView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsRouter.openSearch((Activity) getContext(), param, word);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.rightMargin = padding;
            addView(wordView, params);
        }
    }

    /**
     * The words take the colour of the channel's search box.
     */
    public void setBackgroundConfig(PoiChannelBackgroundConfig config) {
        wordBackgroundColor = ColorUtil.parseOrDefault(config == null ? null : config.searchBarBgColor, wordBackgroundColor);
    }
}
