/*
 * Looks up this package's manifest meta-data through the context held by AppContextHolder and
 * turns one entry into a short.
 */
package com.sankuai.waimai.imbase.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppInfoUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 从<code>AndroidManifest.xml</code>文件中<code>dx_sdk_appid</code>字段获取SdkAppId.
   *
   * @return SdkAppId, 如非法, 则为3
   */
  public static short getSdkAppId() {
    // If PatchProxy reports a patch for this method, the patched result is returned and the body
    // below is skipped.
    if (PatchProxy.isSupport(new Object[0], null, AppInfoUtils.changeQuickRedirect, true, "d23553090e11ed3eef3b0731773cd045", 4611686018427387904L)) {
      return (Short)PatchProxy.accessDispatch(new Object[0], null, AppInfoUtils.changeQuickRedirect, true, "d23553090e11ed3eef3b0731773cd045");
    }
    try {
      ApplicationInfo appInfo = AppContextHolder.context.getPackageManager()
          .getApplicationInfo(
              AppContextHolder.context.getPackageName(), PackageManager.GET_META_DATA);
      if (appInfo != null) {
        // A missing key yields the text "null", which fails parseShort below and ends at the
        // fallback; a value of 12 returns 12, while 40000 overflows a short and also falls back.
        String dxSdkAppId = appInfo.metaData == null ? null
            : String.valueOf(appInfo.metaData.get("dx_sdk_appid"));
        if (!TextUtils.isEmpty(dxSdkAppId)) {
          return Short.parseShort(dxSdkAppId);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return 3;
  }
}
