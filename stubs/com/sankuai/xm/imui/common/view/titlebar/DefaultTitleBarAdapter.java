// Stand-in for the maker's chat SDK (not served): the title bar of the chat screens: back, title and an optional
// text button on the right.
package com.sankuai.xm.imui.common.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.imui.theme.Theme;

public class DefaultTitleBarAdapter {
    private Activity activity;
    private View barView;
    private TextView titleView;
    private TextView rightView;

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public View createView(Context context, ViewGroup container) {
        barView = LayoutInflater.from(context).inflate(R.layout.xm_sdk_title_bar, container, false);
        container.addView(barView);
        titleView = (TextView) barView.findViewById(R.id.xm_sdk_title_text);
        rightView = (TextView) barView.findViewById(R.id.xm_sdk_title_right);
        barView.findViewById(R.id.xm_sdk_title_back).setOnClickListener(v -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        return barView;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setTitleClickable(boolean clickable) {
        titleView.setClickable(clickable);
    }

    public void setRightText(int resId) {
        rightView.setText(resId);
    }

    public void showRightView() {
        rightView.setVisibility(View.VISIBLE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void show() {
        barView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        barView.setVisibility(View.GONE);
    }

    public void onThemeChanged(Theme theme) {
        barView.setBackgroundColor(theme.titleBarColor);
        titleView.setTextColor(theme.titleTextColor);
        rightView.setTextColor(theme.titleTextColor);
    }
}
