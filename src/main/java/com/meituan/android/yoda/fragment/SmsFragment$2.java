package com.meituan.android.yoda.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the code field: its clear icon shows while it holds a code, then the verify button is
 * refreshed.
 */
public final class SmsFragment$2 implements TextWatcher {
    public final SmsFragment fragment;

    public SmsFragment$2(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SmsFragment.getClearCodeView(this.fragment).setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        SmsFragment.refreshVerifyState(this.fragment);
    }
}
