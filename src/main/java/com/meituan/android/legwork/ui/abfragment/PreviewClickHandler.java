package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;

/**
 * 购买首页下单按钮：a tap opens the buy preview with the goods typed in the box.
 */
public final class PreviewClickHandler implements View.OnClickListener {
    private final NewBuyHomeFragment fragment;

    private PreviewClickHandler(NewBuyHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NewBuyHomeFragment fragment) {
        return new PreviewClickHandler(fragment);
    }

    @Override
    public void onClick(View v) {
        BuyPreviewActivity.startWithGoodsDetail(fragment, fragment.homeEdit.getEditText());
    }
}
