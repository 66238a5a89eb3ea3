/*
 * Holds only the PatchProxy redirect that SignatureVerifier checks before its hex decoding.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class HexUtils {
	public static ChangeQuickRedirect __redirect;
}
