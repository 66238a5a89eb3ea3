package com.meituan.android.payaccount.voiceprint.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The agreement page's agree button: tells the hosting activity that the user agreed.
 */
public final class ButtonEvents implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final VoiceprintAgreementFragment fragment;

    private ButtonEvents(VoiceprintAgreementFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VoiceprintAgreementFragment fragment) {
        return new ButtonEvents(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.listener.onAgreeClicked();
    }
}
