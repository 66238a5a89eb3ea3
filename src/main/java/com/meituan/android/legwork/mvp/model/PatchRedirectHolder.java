/*
 * Holds one static ChangeQuickRedirect field and has no other members or behavior.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
    public static ChangeQuickRedirect changeRedirect;
}
