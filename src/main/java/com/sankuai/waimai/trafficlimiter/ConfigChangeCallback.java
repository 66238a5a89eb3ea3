/*
 * Receives remote configuration updates, parses the JSON payload with Gson into a TLConfig, orders
 * its URL groups by priority and hands the result to the shared limiter. A missing, empty or
 * unparsable payload still reaches the limiter, as a null config.
 */
package com.sankuai.waimai.trafficlimiter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.waimai.trafficlimiter.bean.TLConfig;
import com.sankuai.waimai.trafficlimiter.log.Logger;

public final class ConfigChangeCallback implements HornCallback {

    private final TrafficLimiter trafficLimiter;

    public ConfigChangeCallback(TrafficLimiter trafficLimiter) {
        this.trafficLimiter = trafficLimiter;
    }

    @Override
    public final void onChanged(boolean isExist, String result) {
        Logger.log("updateConfig " + isExist + " " + result);
        // Stays null when isExist is false, result is empty, Gson throws or Gson yields null, so
        // setConfig below is called on every change.
        TLConfig config = null;
        if (isExist && !TextUtils.isEmpty(result)) {
            try {
                config = new Gson().fromJson(result, TLConfig.class);
                if (config != null) {
                    // Sorting here means the limiter receives groups already in descending
                    // priority.
                    config.sort();
                }
            } catch (Exception e) {
                Logger.log(e.getMessage(), e);
            }
        }
        trafficLimiter.limiter.setConfig(config);
    }
}
