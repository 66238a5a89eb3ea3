package com.meituan.android.legwork.ui.component.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meituan.android.legwork.ui.component.pickerview.listener.OnPickerListener;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动的滚轮选择器（如取件时间的日、时、分），从屏幕底部弹出。
 * 第二级随第一级变化，第三级随前两级变化；确定时回调选中的三个位置。
 */
public class PickerController {
    public static ChangeQuickRedirect patchRedirect;

    public interface WheelPickerListener {
        void onOptionsSelect(int option1, int option2, int option3, View view);

        void onCancel();
    }

    /** 弹窗关闭时的监听 */
    public OnPickerListener pickerListener;
    private final PickerBuilder builder;
    private Dialog dialog;
    private NumberPicker[] wheels;
    private List<String> items1 = new ArrayList<>();
    private List<? extends List<String>> items2;
    private List<? extends List<? extends List<String>>> items3;
    private int option1;
    private int option2;
    private int option3;

    private PickerController(PickerBuilder builder) {
        this.builder = builder;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
        this.option3 = builder.option3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public void setPicker(List<String> items1, List<? extends List<String>> items2,
                          List<? extends List<? extends List<String>>> items3) {
        this.items1 = items1 == null ? new ArrayList<String>() : items1;
        this.items2 = items2;
        this.items3 = items3;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (items1.isEmpty()) {
            return;
        }
        if (dialog == null) {
            createDialog();
        }
        option1 = clamp(option1, items1.size());
        fill(0, items1, option1);
        refreshSecond();
        dialog.show();
    }

    private static int clamp(int value, int size) {
        return Math.max(0, Math.min(value, size - 1));
    }

    private List<String> second() {
        return items2 == null || option1 >= items2.size() ? null : items2.get(option1);
    }

    private List<String> third() {
        if (items3 == null || option1 >= items3.size()) {
            return null;
        }
        List<? extends List<String>> level = items3.get(option1);
        return level == null || option2 >= level.size() ? null : level.get(option2);
    }

    private void refreshSecond() {
        List<String> second = second();
        option2 = second == null ? 0 : clamp(option2, second.size());
        fill(1, second, option2);
        refreshThird();
    }

    private void refreshThird() {
        List<String> third = third();
        option3 = third == null ? 0 : clamp(option3, third.size());
        fill(2, third, option3);
    }

    private void fill(int index, List<String> items, int selected) {
        NumberPicker wheel = wheels[index];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(builder.cyclic);
    }

    private TextView barButton(String text, int color, int gravity) {
        TextView view = new TextView(builder.activity);
        view.setText(text);
        view.setTextColor(color);
        int padding = DisplayUtils.dp2px(16);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void createDialog() {
        Activity activity = builder.activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.backgroundColor);
        FrameLayout bar = new FrameLayout(activity);
        bar.setBackgroundColor(builder.titleBackgroundColor);
        TextView cancel = barButton("\u53d6\u6d88", builder.cancelTextColor, Gravity.START);
        TextView title = barButton(builder.titleText == null ? "" : builder.titleText, builder.titleTextColor, Gravity.CENTER);
        TextView submit = barButton("\u786e\u5b9a", builder.submitTextColor, Gravity.END);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(activity);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(activity);
        wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(activity);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            option1 = newVal;
            refreshSecond();
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            option2 = newVal;
            refreshThird();
        });
        wheels[2].setOnValueChangedListener((picker, oldVal, newVal) -> option3 = newVal);
        root.addView(row);
        cancel.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onCancel();
            }
            dismiss();
        });
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onOptionsSelect(option1, option2, option3, v);
            }
            dismiss();
        });
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> new PickerListenerDelegate(this).onEvent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 选择器的外观与回调
     */
    public static class PickerBuilder {
        final Activity activity;
        final WheelPickerListener listener;
        public String titleText;
        public int dividerColor = 0xFFE5E5E5;
        public int titleBackgroundColor = 0xFFFFFFFF;
        public int backgroundColor = 0xFFFFFFFF;
        public int titleTextColor = 0xFF333333;
        public int submitTextColor = 0xFF333333;
        public int cancelTextColor = 0xFF333333;
        public int centerTextColor = 0xFF333333;
        public int outerTextColor = 0xFF999999;
        public boolean cyclic;
        public int dividerType;
        int option1;
        int option2;
        int option3;

        public PickerBuilder(Activity activity, WheelPickerListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public PickerBuilder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public PickerController build() {
            return new PickerController(this);
        }
    }
}
