/*
 * Holds only a static ChangeQuickRedirect field and declares no other members.
 */
package com.meituan.passport.country;

import com.meituan.robust.ChangeQuickRedirect;

public final class CountryRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}
