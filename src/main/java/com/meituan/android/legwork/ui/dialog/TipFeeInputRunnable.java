package com.meituan.android.legwork.ui.dialog;

import com.meituan.android.legwork.utils.KeyboardUtils;

/**
 * 小费弹框：自定义小费输入框获得焦点后弹出键盘。
 */
public final class TipFeeInputRunnable implements Runnable {
    private final TipFeeDialogFragment fragment;

    private TipFeeInputRunnable(TipFeeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TipFeeDialogFragment fragment) {
        return new TipFeeInputRunnable(fragment);
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(fragment.tipEditText);
    }
}
