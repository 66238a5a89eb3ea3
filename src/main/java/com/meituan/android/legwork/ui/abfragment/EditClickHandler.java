package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;

/**
 * 购买首页输入框：a tap opens the buy preview with what was typed.
 */
public final class EditClickHandler implements View.OnClickListener {
    private final NewBuyHomeFragment fragment;

    private EditClickHandler(NewBuyHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NewBuyHomeFragment fragment) {
        return new EditClickHandler(fragment);
    }

    @Override
    public void onClick(View v) {
        BuyPreviewActivity.startWithGoodsDetail(fragment, fragment.homeEdit.getEditText());
    }
}
