package com.meituan.passport.mtui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The bar of the passport pages: a back button, the title and a menu text on the right. */
public class PassportToolbar extends Toolbar {
    private final ImageView backView;
    private final TextView menuView;
    private int menuTextColor;

    public PassportToolbar(Context context) {
        this(context, null);
    }

    public PassportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new ImageView(context);
        menuView = new TextView(context);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        addView(menuView, menuParams);
        menuView.setVisibility(GONE);
        menuTextColor = menuView.getCurrentTextColor();
    }

    public void setBackButton(int drawableRes, View.OnClickListener listener) {
        backView.setImageResource(drawableRes);
        backView.setOnClickListener(listener);
    }

    public void setBackImageColor(int color) {
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color));
    }

    public void setMenuTextColor(int color) {
        menuTextColor = color;
        menuView.setTextColor(color);
    }

    public void addMenuText(int textRes, View.OnClickListener listener) {
        menuView.setText(textRes);
        menuView.setTextColor(menuTextColor);
        menuView.setOnClickListener(listener);
        menuView.setVisibility(VISIBLE);
    }

    public void setContainerBackground(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
