package com.sankuai.meituan.android.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short message drawn over a page's content view (not a system toast), removed again after its
 * duration: -1 short, 0 long, or a time in milliseconds.
 */
public class SnackbarToast {
    private static final int SHORT = 1500;
    private static final int LONG = 2750;
    private final ViewGroup parent;
    private final TextView textView;
    private final int duration;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    public SnackbarToast(View view, String text, int duration) {
        this.parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
        this.textView = new TextView(view.getContext());
        this.textView.setText(text);
        this.duration = duration == -1 ? SHORT : duration == 0 ? LONG : duration;
    }

    public SnackbarToast setWidth(int width) {
        this.width = width;
        return this;
    }

    public SnackbarToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * White text on a dark rounded background, centred.
     */
    public SnackbarToast applyStyle() {
        float density = textView.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(4 * density);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        textView.setPadding(padding, padding, padding, padding);
        return this;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        parent.addView(textView, params);
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(textView);
            }
        }, duration);
    }
}
