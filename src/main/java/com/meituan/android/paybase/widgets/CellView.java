package com.meituan.android.paybase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title (android:text), a description under it and, when used, a check box
 * at its end. A tap on the box toggles it and tells the box's click listener, which may set the
 * state back until the server agrees.
 */
public class CellView extends LinearLayout {

    private final TextView titleView;
    private final TextView descriptionView;
    private final CheckBox checkBox;

    public CellView(Context context) {
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        descriptionView = new TextView(context);
        descriptionView.setTextSize(12);
        descriptionView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(descriptionView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(array.getText(0));
            array.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /** A second, smaller title under the title (the description line). */
    public void setAssistantTitle(String assistantTitle) {
        setDescription(assistantTitle);
    }

    /** Whether the cell is shown. */
    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }

    public void setUseCheckBox(boolean use) {
        checkBox.setVisibility(use ? VISIBLE : GONE);
    }

    public void setCheckBoxStatus(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setCheckBoxClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }
}
