package com.meituan.android.payaccount.voiceprint.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The locked page's OK button: tells the hosting activity that the user read the lock message.
 */
public final class LockedOkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final VoicePrintLockedFragment fragment;

    private LockedOkClickListener(VoicePrintLockedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VoicePrintLockedFragment fragment) {
        return new LockedOkClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.listener.onLockedConfirm();
    }
}
