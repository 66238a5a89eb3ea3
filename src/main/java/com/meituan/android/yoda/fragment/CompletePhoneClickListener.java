package com.meituan.android.yoda.fragment;

import android.view.View;

/**
 * Click listener of the phone step's next button: passes each click, with its view, to
 * CompletePhoneFragment.submitPhone for the fragment it was built with.
 */
public final class CompletePhoneClickListener implements View.OnClickListener {

    private final CompletePhoneFragment fragment;

    private CompletePhoneClickListener(CompletePhoneFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CompletePhoneFragment fragment) {
        return new CompletePhoneClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        CompletePhoneFragment.submitPhone(fragment, view);
    }
}
