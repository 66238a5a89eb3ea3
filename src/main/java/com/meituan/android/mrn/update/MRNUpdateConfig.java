/*
 * Supplies what an update check needs from the host app: version, channel, city, user ids, app
 * name and the RawCall factory.
 */
package com.meituan.android.mrn.update;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public interface MRNUpdateConfig {

    int getVersionCode();

    String getChannel();

    long getCityId();

    String getUuid();

    String getUserToken();

    String getAppName();

    RawCall.Factory getRawCallFactory();
}
