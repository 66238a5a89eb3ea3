/*
 * Reads the versionName of the app's own package from the PackageManager, and returns an empty
 * string when the lookup fails.
 */
package com.meituan.crashreporter.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppVersionUtil {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static String getAppVersion(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "1fe54bcea45d9a496003c0183794acb6", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "1fe54bcea45d9a496003c0183794acb6");
    }
    // Throwable is caught, so a null context or a lookup failure yields "" instead of an
    // exception.
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
    } catch (Throwable unused) {
      return "";
    }
  }
}
