package com.meituan.android.legwork.ui.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * 小费弹框：点选一个小费选项，取消之前的选中和自定义输入。
 */
public final class TipFeeOptionClickListener implements View.OnClickListener {
    private final TipFeeDialogFragment fragment;

    private TipFeeOptionClickListener(TipFeeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TipFeeDialogFragment fragment) {
        return new TipFeeOptionClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        TextView selected = fragment.selectedTipView;
        if (selected != null && selected != view) {
            selected.setSelected(false);
            fragment.applyTypeface(selected, Typeface.NORMAL);
        }
        view.setSelected(true);
        fragment.applyTypeface((TextView) view, Typeface.BOLD);
        fragment.selectedTipView = (TextView) view;
        fragment.currentTip = (Long) view.getTag();
        fragment.feeContainer.requestFocus();
        fragment.confirmButton.setEnabled(true);
    }
}
