package com.sankuai.waimai.store.newwidgets.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * The foot of a paged list: loading the next page, or the end of the list.
 */
public class LoadingFooterView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    private int noMoreHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public LoadingFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        int size = getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_20);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        addView(textView);
        reset();
    }

    /**
     * The height, from a dimension resource, that the foot takes at the end of the list.
     */
    public void setNoMoreViewHeight(int dimenRes) {
        noMoreHeight = getResources().getDimensionPixelSize(dimenRes);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        textView.setText(R.string.wm_sc_common_loading);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showNoMore() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        textView.setText(R.string.wm_sc_common_no_more_goods);
        setHeight(noMoreHeight);
    }

    /**
     * The next page could not be loaded.
     */
    public void showError() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        textView.setText(R.string.wm_sc_common_loading_fail_try_afterwhile);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void hide() {
        reset();
    }

    /**
     * Back to nothing shown, for a new page of the list.
     */
    public void reset() {
        setVisibility(INVISIBLE);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
