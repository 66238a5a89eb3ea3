package com.sankuai.waimai.business.search.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A shop's state in a result row: a framed state tag, and beside it a description in the same
 * colour.
 */
public class PoiStateView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView stateView;
    private final TextView descView;

    public PoiStateView(Context context) {
        this(context, null);
    }

    public PoiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        stateView.setPadding(padding, 0, padding, 0);
        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        descView.setPadding(padding, 0, padding, 0);
        addView(stateView);
        addView(descView);
    }

    /** The state framed in color, then the description, if any. */
    public void setState(String state, String desc, int color) {
        bind(state, desc, 0, color);
    }

    public void setState(String state, int color) {
        bind(state, null, 0, color);
    }

    /** The state on a filled background of bgColor. */
    public void setStatus(String status, String desc, int bgColor, int textColor) {
        bind(status, desc, bgColor, textColor);
    }

    private void bind(String state, String desc, int bgColor, int color) {
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(bgColor);
        frame.setStroke(1, color);
        frame.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        stateView.setBackground(frame);
        stateView.setTextColor(color);
        stateView.setText(state);
        descView.setTextColor(color);
        descView.setText(desc);
        descView.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }
}
