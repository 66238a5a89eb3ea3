package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The voice code step's call request: once the server calls, the countdown runs, the calling tip
 * shows and the code field takes the keyboard; an error is shown and the call can be asked again.
 */
public final class VoiceFragment$3 implements NetworkCallback<YodaResult> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoiceFragment this$0;

    public VoiceFragment$3(VoiceFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onSuccess(String requestCode, @NonNull YodaResult result) {
        this$0.hideProgress();
        if (result.error != null) {
            onError(requestCode, result.error);
            return;
        }
        VoiceFragment.startCountdown(this$0);
        this$0.postDelayed(VoiceViewRunnable.create(this$0, VoiceFragment.getCallingTipView(this$0)), 0L);
        this$0.postDelayed(VoiceDelayRunnable.create(this), 200L);
    }

    @Override
    public void onError(String requestCode, @NonNull Error error) {
        this$0.hideProgress();
        VoiceFragment.handleStop(this$0);
        this$0.handleError(requestCode, error, true);
    }
}
