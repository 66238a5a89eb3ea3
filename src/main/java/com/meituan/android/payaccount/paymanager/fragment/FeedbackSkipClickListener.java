/*
 * Handles skipping the feedback dialog. It closes the dialog if the fragment holds one, and still
 * reports to the server with the fixed reason id "0" and the feedback type from the fragment's
 * no-pass info. It then clears the stored selection, so the next step starts with nothing picked.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.view.View;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 跳过填写反馈监听器
 */
public final class FeedbackSkipClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;

    public FeedbackSkipClickListener(SetNoPassPayFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7debe452434764835d13acd06883b8b1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7debe452434764835d13acd06883b8b1");
            return;
        }

        // If the fragment-level redirect applies, the dialog stays open and nothing is sent.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "59b1e2e346dcbb34e4ae5ea4ba3ff5bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "59b1e2e346dcbb34e4ae5ea4ba3ff5bc");
            return;
        }
        if (fragment.feedbackDialog != null) {
            fragment.feedbackDialog.dismiss();
        }
        // noPassPayInfo.getFlashPay().getUserFeedback() must be non-null here. Otherwise this
        // throws NullPointerException after the dialog is already dismissed.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, fragment, 102)
                .sendUserFeedback("0", fragment.noPassPayInfo.getFlashPay().getUserFeedback().getType());
        // Both fields are reset to -1, the value FeedbackSubmitClickListener treats as nothing
        // selected.
        fragment.selectedFeedbackPosition = -1;
        fragment.selectedFeedbackId = -1;
    }
}
