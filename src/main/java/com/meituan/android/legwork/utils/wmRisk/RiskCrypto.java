/*
 * Holds only the patch redirect checked around RiskProvider2's encryption steps.
 */
package com.meituan.android.legwork.utils.wmRisk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 风控des加密
 */
public final class RiskCrypto {
    public static ChangeQuickRedirect patchRedirect;
}
