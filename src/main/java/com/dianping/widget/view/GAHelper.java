package com.dianping.widget.view;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface;
import com.meituan.android.common.statistics.Statistics;

/**
 * Sets up tracking: the app's environment (channel, place, user, city) goes into the statistics
 * channel that every event is written with.
 */
public final class GAHelper {

    private static volatile Interface.AbsEnvironment environment;

    private GAHelper() {
    }

    public static void init(Context context, Interface.AbsEnvironment env) {
        environment = env;
        update("ch", env.getCh());
        update("lat", env.getLat());
        update("lng", env.getLng());
        update("uid", env.getUid());
        update("cityid", env.getCityId());
        update("lch", env.getLch());
        update("login_type", env.getLoginType());
        update("app", env.getAppName());
    }

    private static void update(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            Statistics.getChannel().updateEnvironment(key, value);
        }
    }

    public static Interface.AbsEnvironment getEnvironment() {
        return environment;
    }
}
