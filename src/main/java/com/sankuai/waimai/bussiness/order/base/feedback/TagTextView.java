package com.sankuai.waimai.bussiness.order.base.feedback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** A tag of a multiple-choice question: a tap ticks or unticks it. */
public final class TagTextView extends TextView {
    private static final int COLOR_CHECKED = Color.parseColor("#FFB000");
    private static final int COLOR_UNCHECKED = Color.parseColor("#E4E4E4");

    private OnClickCallBack callBack;
    private boolean checked;

    public TagTextView(Context context) {
        super(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#333333"));
        updateBackground();
        setOnClickListener(v -> {
            checked = !checked;
            updateBackground();
            if (callBack != null) {
                callBack.onCheckedChanged(checked);
            }
        });
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isChecked() {
        return checked;
    }

    private void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        background.setStroke(2, checked ? COLOR_CHECKED : COLOR_UNCHECKED);
        background.setColor(checked ? Color.parseColor("#FFF8E1") : Color.WHITE);
        setBackground(background);
    }

    public interface OnClickCallBack {
        void onCheckedChanged(boolean selected);
    }
}
