package com.meituan.android.legwork.ui.dialog;

import android.view.View;

/**
 * 保价弹框的关闭按钮：不改动已填的保价金额，直接关闭（onDismissed 照常回调）。
 */
public final class CloseClickListener implements View.OnClickListener {
    private final InsuranceDialogFragment fragment;

    public CloseClickListener(InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
