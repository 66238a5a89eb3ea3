package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;

/** From the dialog of a failed log-in: the user gave up; only the tap is reported. */
public final class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAccountLoginFragment fragment;

    public CancelClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportClick(fragment, "b_chdqd2ks", "c_ph4yzc83");
    }
}
