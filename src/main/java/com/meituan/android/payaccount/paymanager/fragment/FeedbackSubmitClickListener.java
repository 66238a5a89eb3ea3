/*
 * Handles submitting the feedback dialog. It closes the dialog if the fragment holds one, sends
 * the selected reason id with the fragment's feedback type, and clears the selection. Skipping
 * always reports "0", but submitting sends nothing when no reason is stored.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.view.View;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提交反馈监听器
 */
public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;

    public FeedbackSubmitClickListener(SetNoPassPayFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f6ae808d9f820f889930289d6e0c9cdb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f6ae808d9f820f889930289d6e0c9cdb");
            return;
        }

        // If the fragment-level redirect applies, the dialog stays open and the stored selection
        // is kept.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "584c3509a1d4496cc6e9167ab6a4ac14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "584c3509a1d4496cc6e9167ab6a4ac14");
            return;
        }
        if (fragment.feedbackDialog != null) {
            fragment.feedbackDialog.dismiss();
        }
        // A negative id means nothing was picked, for example after a reset to -1. An item with id
        // 4 is sent as "4".
        if (fragment.selectedFeedbackId >= 0) {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, fragment, 102)
                    .sendUserFeedback(String.valueOf(fragment.selectedFeedbackId), fragment.noPassPayInfo.getFlashPay().getUserFeedback().getType());
        }
        // The selection is cleared whether or not a request was sent, so a later submit without a
        // new pick sends nothing.
        fragment.selectedFeedbackPosition = -1;
        fragment.selectedFeedbackId = -1;
    }
}
