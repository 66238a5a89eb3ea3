/*
 * Assembles the common query parameters attached to network requests: device, app and user
 * identity from PlatformInfo and UserManager, statistics ids, and two kinds of coordinates.
 * buildBaseParams fills a new HashMap on each call and initialises PlatformInfo on first use.
 * getBaseParams calls it without a header, and getRequestParams then strips an absent user id and
 * login token. Separate helpers produce the fingerprint entries and a signed set of timestamp,
 * sequence and signature for a given string.
 */
package com.sankuai.waimai.platform.net;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.utils.security.SignUtils;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.utils.time.SntpTime;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommonRequestParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Header keys that let a caller override the reported coordinates in buildBaseParams;
     * getCustomLocationKeys hands out this same fixed-size list.
     */
    private static final List<String> customLocationKeys = Arrays.asList("wm_custom_latitude", "wm_custom_longitude");

    public static Map<String, String> getRequestParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fac0a080f773ae6b1552462cedcd898a", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fac0a080f773ae6b1552462cedcd898a");
        }
        Map<String, String> requestParams = getBaseParams();
        String userId = requestParams.get("userid");

        // Removes the userid entry when it is empty or "0", so requests carry it only for a
        // nonzero id.
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            requestParams.remove("userid");
        }

        // The wm_logintoken entry is likewise removed when the token is null or empty.
        if (TextUtils.isEmpty(requestParams.get("wm_logintoken"))) {
            requestParams.remove("wm_logintoken");
        }

        return requestParams;
    }

    public static List<String> getCustomLocationKeys() {
        return customLocationKeys;
    }

    /**
     * 基础参数（未移除空的 userid 与登录 token）
     */
    public static Map<String, String> getBaseParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "42862e2f2c7ec8bff139366c2c0baf4e", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "42862e2f2c7ec8bff139366c2c0baf4e");
        }
        // A null header means no custom coordinates are read, so position comes only from
        // LocationManager2.
        return buildBaseParams(null);
    }

    /**
     * header is read only for the two custom coordinate keys and may be null; the returned map is
     * created anew on each call and belongs to the caller.
     */
    public static Map<String, String> buildBaseParams(HashMap<String, String> header) {
        if (PatchProxy.isSupport(new Object[]{header}, null, changeQuickRedirect, true, "de958e20e9baa36ed21c948136a64313", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{header}, null, changeQuickRedirect, true, "de958e20e9baa36ed21c948136a64313");
        }
        Map<String, String> map = new HashMap<>();
        // PlatformInfo is initialised with the application context on first use, before any of its
        // getters are read.
        if (!PlatformInfo.getInstance().isInitialized()) {
            PlatformInfo.getInstance().init(AppContextHolder.appContext);
        }
        PlatformInfo.getInstance().appendParams(map);
        map.put("wm_dtype", PlatformInfo.getInstance().getDeviceType());
        map.put("wm_dversion", PlatformInfo.getInstance().getDeviceVersion());
        map.put("wm_ctype", PlatformInfo.getInstance().getClientType());
        map.put("wm_uuid", PlatformInfo.getInstance().getUuid());
        map.put("wm_channel", PlatformInfo.getInstance().getChannel());
        map.put("userid", String.valueOf(UserManager.getInstance().getUserId()));
        map.put("request_id", Statistics.getRequestId());
        // getSeqId yields an empty string when the statistics channel cannot supply a sequence.
        map.put("seq_id", getSeqId());
        map.put("wm_did", PlatformInfo.getInstance().getDeviceId());
        String customLat = null;
        String customLng = null;
        if (header != null) {
            customLat = header.get("wm_custom_latitude");
            customLng = header.get("wm_custom_longitude");
        }
        // 未传自定义经纬度时使用定位结果
        if (TextUtils.isEmpty(customLat) || TextUtils.isEmpty(customLng)) {
            Location location = LocationManager2.getInstance().getLocation();
            if (location != null) {
                try {
                    // Degrees are scaled to integer micro-degrees and truncated toward zero: a
                    // latitude of 31.5 becomes "31500000" and -0.25 becomes "-250000".
                    customLat = String.valueOf((long) (location.getLatitude() * 1E6));
                    customLng = String.valueOf((long) (location.getLongitude() * 1E6));
                } catch (NullPointerException e) {
                    customLat = null;
                    customLng = null;
                }
            } else {
                customLat = null;
                customLng = null;
            }
        }
        // wm_latitude and wm_longitude are left out, not zero-filled, when no coordinates were
        // found.
        if (!TextUtils.isEmpty(customLat) && !TextUtils.isEmpty(customLng)) {
            map.put("wm_latitude", customLat);
            map.put("wm_longitude", customLng);
        }
        map.put("wm_appversion", PlatformInfo.getInstance().getAppVersion());
        map.put("wm_visitid", PlatformInfo.getInstance().getVisitId());
        map.put("wm_mac", PlatformInfo.getInstance().getMacAddress());
        map.put("push_token", PlatformInfo.getInstance().getPushToken());
        map.put("wm_logintoken", UserManager.getInstance().getLoginToken());
        Location loc = LocationManager2.getInstance().getActualLocation();
        // Unlike the pair above, the actual-location pair is always present and is set to "0" when
        // no actual location is known.
        if (loc != null) {
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            map.put("wm_actual_latitude", String.valueOf((long) (latitude * 1E6)));
            map.put("wm_actual_longitude", String.valueOf((long) (longitude * 1E6)));
        } else {
            map.put("wm_actual_latitude", "0");
            map.put("wm_actual_longitude", "0");
        }

        // Some values are written a second time under other keys: uuid repeats wm_uuid and version
        // repeats wm_appversion.
        map.put("uuid", PlatformInfo.getInstance().getUuid());
        map.put("platform", PlatformInfo.getInstance().getPlatform());
        map.put("partner", PlatformInfo.getInstance().getPartner());
        map.put("version", PlatformInfo.getInstance().getAppVersion());
        map.put("app", PlatformInfo.getInstance().getApp());

        return map;
    }

    private static String getSeqId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c9a48dcfd5f2c5571812f22074a44cf1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c9a48dcfd5f2c5571812f22074a44cf1");
        }
        // Any exception from the statistics channel is swallowed and the empty string is returned.
        String res = "";
        try {
            int seqId = Statistics.getChannel().getSeq();
            res = String.valueOf(seqId);
        } catch (Exception e) {
        }
        return res;
    }

    public static Map<String, String> getFingerprintParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8d114902407ce77df6d4ad58bfbb48ba", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8d114902407ce77df6d4ad58bfbb48ba");
        }
        Map<String, String> map = new HashMap<>();
        // wm_fingerprint is included only when it is not disabled, whereas a fingerprint entry is
        // always present, taken from the alternate source when useAlternateFingerprint is set.
        if (!PlatformInfo.getInstance().isWmFingerprintDisabled()) {
            map.put("wm_fingerprint", PlatformInfo.getInstance().getWmFingerprint());
        }

        if (PlatformInfo.getInstance().useAlternateFingerprint) {
            map.put("fingerprint", PlatformInfo.getInstance().getAlternateFingerprint());
        } else {
            map.put("fingerprint", PlatformInfo.getInstance().getFingerprint());
        }
        return map;
    }

    public static Map<String, String> getSignedParams(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "89e4fc22873f122ed03ca1faa6eca2ba", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "89e4fc22873f122ed03ca1faa6eca2ba");
        }
        Map<String, String> map = new HashMap<>();
        // The same time and sequence values are both stored in the map and passed to
        // SignUtils.sign, so req_time and wm_seq match what was signed; reading either again
        // separately could break that match.
        long currentTime = SntpTime.currentTime();
        int seq = PlatformInfo.getInstance().getWmSeq();
        map.put("req_time", "" + currentTime);
        map.put("wm_seq", "" + seq);
        map.put("waimai_sign", SignUtils.sign(str, PlatformInfo.getInstance().getDeviceId(), currentTime, seq));
        return map;
    }
}
