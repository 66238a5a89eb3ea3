package com.sankuai.waimai.store.goods.detail.cell.creator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

/**
 * A similar goods on the goods detail page: the goods cell with a tag over its corner that the
 * first goods of the row show.
 */
public class SGDetailRecommendCell extends SpuBaseCellView {
    private final TextView tagView;

    public SGDetailRecommendCell(@NonNull Context context) {
        super(context);
        tagView = new TextView(context);
        tagView.setText(R.string.wm_sc_goods_detail_recommend_tag);
        tagView.setTextColor(0xffffffff);
        tagView.setBackgroundColor(0xffF24E49);
        tagView.setTextSize(10);
        tagView.setVisibility(GONE);
        addView(tagView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    /**
     * Shows the tag when the cell is seen and is one of the first goods.
     */
    public void updateTagVisibility(boolean shown, boolean isFirst) {
        tagView.setVisibility(shown && isFirst ? VISIBLE : GONE);
    }
}
