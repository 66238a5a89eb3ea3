package com.sankuai.waimai.platform.capacity.ad;

import android.text.TextUtils;

/**
 * The adlog_identifier sent with an ad's exposure and click logs: the same ad at the same
 * position gives the same identifier, so its logs can be joined.
 */
public final class AdLogIdentifierUtil {

    private AdLogIdentifierUtil() {
    }

    /** "adId_position", or "" when the ad has no id. */
    public static String generate(String adId, int position) {
        return TextUtils.isEmpty(adId) ? "" : adId + "_" + position;
    }
}
