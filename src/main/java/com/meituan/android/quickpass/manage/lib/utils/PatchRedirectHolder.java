/*
 * Holds only a static PatchProxy redirect field, with no methods.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
	public static ChangeQuickRedirect __redirect;
}
