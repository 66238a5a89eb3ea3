/*
 * Handles the change-bound-phone button of PrivacyPhoneDialogFragment. After the Robust patch
 * checks, it reports the click, opens ChangeBindPhoneDialogFragment with the same page info and
 * stat params, then dismisses the current dialog.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 隐私号功能，更换绑定手机号点击Listener
 */
public final class PrivacyPhoneConfirmListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private final PrivacyPhoneDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{view}, this.fragment, PrivacyPhoneDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this.fragment, PrivacyPhoneDialogFragment.quickRedirect, false, "");
                return;
            }
            // This is the same report as the cancel button, with an empty cid when pageInfo is
            // null.
            StatisticsReporter.reportClick(this.fragment, "", this.fragment.pageInfo == null ? "" : this.fragment.pageInfo.cid, this.fragment.statParams);
            // The new dialog is shown through the host activity's support fragment manager before
            // the current one is dismissed, so getActivity is read while this dialog is still
            // attached. It also receives the current fragment as its third argument.
            ChangeBindPhoneDialogFragment.newInstance(this.fragment.pageInfo, this.fragment.statParams, this.fragment)
                    .show(this.fragment.getActivity().getSupportFragmentManager(), "ChangeBindPhoneDialogFragment");
            this.fragment.dismiss();
        }
    }

    private PrivacyPhoneConfirmListener(PrivacyPhoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PrivacyPhoneDialogFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "") : new PrivacyPhoneConfirmListener(fragment);
    }
}
