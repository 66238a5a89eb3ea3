package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The phone step's check of the number field's text. The step sets no such check on its field
 * (either branch of its set-up gives null); only the patch slot is named.
 */
public final class CompletePhoneVerifyCallback {
    public static ChangeQuickRedirect quickRedirect;
}
