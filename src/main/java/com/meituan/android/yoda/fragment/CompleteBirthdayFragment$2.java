package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * The birthday step's /info answer: its prompt's message is shown over the field, then the field
 * takes the focus and the keyboard.
 */
public final class CompleteBirthdayFragment$2 implements NetworkCallback<YodaResult> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompleteBirthdayFragment this$0;

    public CompleteBirthdayFragment$2(CompleteBirthdayFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onSuccess(String requestCode, @NonNull YodaResult result) {
        this$0.hideProgress();
        Prompt prompt = this$0.parsePrompt(result, Map.class);
        if (prompt != null && !TextUtils.isEmpty(prompt.message)) {
            CompleteBirthdayFragment.getTipView(this$0).setText(prompt.message);
        }
        this$0.postDelayed(CompleteBirthdayFocusRunnable.create(this), 200L);
    }

    @Override
    public void onError(String requestCode, @NonNull Error error) {
        this$0.hideProgress();
        this$0.handleError(requestCode, error, true);
    }
}
