package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/** From the dialog of a failed log-in: a new SMS code is sent. */
public final class ResendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicAccountLoginFragment fragment;

    public ResendClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isAdded()) {
            fragment.resetForm();
        }
    }
}
