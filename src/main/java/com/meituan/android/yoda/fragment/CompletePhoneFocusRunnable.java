package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtil;

/**
 * Focuses the phone step's number field and shows the keyboard on it (run once the view is laid
 * out).
 */
public final class CompletePhoneFocusRunnable implements Runnable {

    private final CompletePhoneFragment fragment;

    private CompletePhoneFocusRunnable(CompletePhoneFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(CompletePhoneFragment fragment) {
        return new CompletePhoneFocusRunnable(fragment);
    }

    @Override
    public final void run() {
        ActivityUtil.showKeyboard(CompletePhoneFragment.getPhoneInput(fragment));
    }
}
