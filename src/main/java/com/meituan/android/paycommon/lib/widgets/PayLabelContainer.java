package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.widgets.label.Label;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/** A row of a payment's labels, at most a given number of them. */
public class PayLabelContainer extends LinearLayout {

    public PayLabelContainer(Context context) {
        this(context, null);
    }

    public PayLabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLabels(List<Label> labels, int maxCount) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (Label label : labels) {
            if (getChildCount() >= maxCount) {
                break;
            }
            if (label == null || TextUtils.isEmpty(label.getContent())) {
                continue;
            }
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.paycommon__label, this, false);
            view.setText(label.getContent());
            addView(view);
        }
    }
}
