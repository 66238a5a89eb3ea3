/*
 * Builds the URLs the hybrid cashier loads from values held in CashierConfig. appendCommonParams
 * adds the shared identity, device, location and tracking query parameters to a caller's
 * Uri.Builder. getNotifyUrl joins the host with a fixed notify page. getPreRenderUrl turns the
 * offline path into a pre-render address, or reports an error and returns null.
 */
package com.meituan.android.hybridcashier;

import android.location.Location;
import android.net.Uri;
import android.os.Build;

import com.meituan.android.hybridcashier.config.CashierConfig;
import com.meituan.android.neohybrid.report.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierUrlBuilder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Query values used for flags: "1" for on, "0" for off.
     */
    static final String VALUE_TRUE = "1";

    static final String VALUE_FALSE = "0";

    /**
     * Appends in a fixed order and adds nothing else. Several values go out twice under different
     * keys, such as the city id as nb_ci and ci, and the device id as nb_deviceid and utm_content.
     * Uri.Builder encodes each key and value.
     */
    static void appendCommonParams(Uri.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, null, patchRedirect, true, "4bc7f9a9032bf49afff75634a5e2ed3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, null, patchRedirect, true, "4bc7f9a9032bf49afff75634a5e2ed3c");
            return;
        }

        builder.appendQueryParameter("nb_app", CashierConfig.getAppName());
        builder.appendQueryParameter("nb_appversion", CashierConfig.getAppVersion());
        builder.appendQueryParameter("nb_uuid", CashierConfig.getUuid());
        builder.appendQueryParameter("nb_show_nav", "0");
        Location location = CashierConfig.getLocation();
        // Location is optional: without one, nb_location is left out. Otherwise it is latitude and
        // longitude joined by an underscore, e.g. 39.9 and 116.4 give 39.9_116.4.
        if (location != null) {
            builder.appendQueryParameter("nb_location", location.getLatitude() + "_" + location.getLongitude());
        }
        builder.appendQueryParameter("nb_ci", CashierConfig.getCityId());
        builder.appendQueryParameter("nb_channel", CashierConfig.getChannel());
        builder.appendQueryParameter("nb_platform", CashierConfig.getPlatform());
        builder.appendQueryParameter("nb_osversion", CashierConfig.getOsVersion());
        builder.appendQueryParameter("nb_deviceid", CashierConfig.getDeviceId());
        builder.appendQueryParameter("nb_device_model", Build.MODEL);
        builder.appendQueryParameter("token", CashierConfig.getToken());
        builder.appendQueryParameter("ci", CashierConfig.getCityId());
        builder.appendQueryParameter("uuid", CashierConfig.getUuid());
        builder.appendQueryParameter("version_name", CashierConfig.getAppVersion());
        builder.appendQueryParameter("utm_term", String.valueOf(CashierConfig.getUtmTerm()));
        builder.appendQueryParameter("utm_medium", CashierConfig.getPlatform());
        builder.appendQueryParameter("utm_content", CashierConfig.getDeviceId());
        builder.appendQueryParameter("utm_source", CashierConfig.getChannel());
        builder.appendQueryParameter("utm_campaign", CashierConfig.getUtmCampaign());
        builder.appendQueryParameter("hybrid_cashier_unique_id", CashierReporter.getUniqueId());
    }

    /**
     * 获取通知页地址（带域名），支付宝使用。
     */
    public static String getNotifyUrl() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "19a1eaffa9fc590988355d6b7bbbf7ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "19a1eaffa9fc590988355d6b7bbbf7ae");
        }

        // Plain string joining: the host is followed directly by the path, which starts with a
        // slash, and is_alipay=1 is always present.
        return CashierConfig.getHost() + "/resource/hybrid_icashier/s/notify.html?is_alipay=1";
    }

    /**
     * 获取预渲染地址。
     */
    public static String getPreRenderUrl() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a447cf1517d8d6b5b095010e715d91c7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a447cf1517d8d6b5b095010e715d91c7");
        }

        if (CashierConfig.hasOfflinePath()) {
            // buildUpon keeps any query already on the offline path and appends after it. For
            // example, with offline disabled, a path with no query gains ?hybrid_nsr=1&offline=0;
            // with offline enabled, it gains only ?hybrid_nsr=1.
            Uri.Builder builder = Uri.parse(CashierConfig.getOfflinePath()).buildUpon();
            builder.appendQueryParameter("hybrid_nsr", VALUE_TRUE);
            if (!CashierConfig.isOfflineEnabled()) {
                builder.appendQueryParameter("offline", VALUE_FALSE);
            }
            return builder.build().toString();
        }

        // Without an offline path, an IllegalArgumentException is reported, not thrown, and null
        // comes back, so callers need to check for null.
        ErrorReporter.reportException(new IllegalArgumentException("offline_path为空"), "HybridCashierUrlBuilder_getPreRenderUrl", null);
        return null;
    }
}
