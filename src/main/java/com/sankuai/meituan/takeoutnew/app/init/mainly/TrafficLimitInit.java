/*
 * Connects the traffic limiter to reporting during asynchronous startup. asyncInit initialises
 * Horn, registers the limiter's config key with a callback bound to the TrafficLimiter singleton,
 * and adds a listener to the limiter's dispatcher. The listener turns each limiter decision into a
 * report through the static logTrafficLimit. A pass is reported under group 0, while a limit is
 * reported under its own group and is also written to the limiter's Logger and sent to Sniffer
 * with a formatted description.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.trafficlimiter.TrafficLimiter;
import com.sankuai.waimai.trafficlimiter.ConfigChangeCallback;
import com.sankuai.waimai.trafficlimiter.listener.TrafficLimitListener;
import com.sankuai.waimai.trafficlimiter.log.Logger;

public final class TrafficLimitInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor to the same value as the literal key that asyncInit registers with
     * Horn.
     */
    private String hornConfigKey;
    private String snifferBiz;

    public TrafficLimitInit() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "99d8f82dd95b45f3b997a21ab470327c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "99d8f82dd95b45f3b997a21ab470327c");
            return;
        }
        this.hornConfigKey = "waimai_tl_config";
        this.snifferBiz = "waimai_platform";
    }

    /**
     * The instance argument is used only as the patch target. The report uses groupId as the code
     * and a key built from version, with value 0; for example, version 3 and group 7 give
     * report(7, "waimai_traffic_limit_3", 0L).
     */
    public static void logTrafficLimit(TrafficLimitInit trafficLimitInit, int version, int groupId) {
        Object[] args = {Integer.valueOf(version), Integer.valueOf(groupId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, trafficLimitInit, redirect, false, "221a2ec9e21d4a926470bdf2b8efdd68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, trafficLimitInit, redirect, false, "221a2ec9e21d4a926470bdf2b8efdd68");
        } else {
            ErrorCodeMapper.getInstance().report(groupId, "waimai_traffic_limit_" + version, 0L);
        }
    }

    @Override
    public final void asyncInit(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "909b12eee6f72431fb12f1bc9a817b2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "909b12eee6f72431fb12f1bc9a817b2c");
            return;
        }
        TrafficLimiter trafficLimiter = TrafficLimiter.getInstance();
        TrafficLimitListener trafficLimitListener = new TrafficLimitListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLimit(int version, int groupId, int count, String url) {
                Object[] args = {Integer.valueOf(version), Integer.valueOf(groupId), Integer.valueOf(count), url};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "c5036b9e6ae78e1e6fbc18746041d581", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "c5036b9e6ae78e1e6fbc18746041d581");
                    return;
                }
                TrafficLimitInit.logTrafficLimit(TrafficLimitInit.this, version, groupId);
                String format = formatLimitInfo(version, groupId, count, url);
                Logger.log("onLimit " + format);
                Sniffer.smell("waimai_platform", "waimai_traffic_limit", String.valueOf(groupId), format, "");
            }

            @Override
            public final void onPass(int version, int groupId, String url) {
                Object[] args = {Integer.valueOf(version), Integer.valueOf(groupId), url};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "9c0fbc91e14c677ba1729a386dbebc1c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "9c0fbc91e14c677ba1729a386dbebc1c");
                } else {
                    TrafficLimitInit.logTrafficLimit(TrafficLimitInit.this, version, 0);
                }
            }

            private String formatLimitInfo(int version, int groupId, int count, String url) {
                Object[] args = {Integer.valueOf(version), Integer.valueOf(groupId), Integer.valueOf(count), url};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "c2e788947a3b61c014edf1bc795fde57", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(args, this, redirect, false, "c2e788947a3b61c014edf1bc795fde57");
                }
                // For version 2, group 5, count 10 and url "/a" this yields
                // LimitInfo{version:2,groupId:5,count:10,url:/a}; a null url prints as "null".
                return String.format("LimitInfo{version:%d,groupId:%d,count:%d,url:%s}", Integer.valueOf(version), Integer.valueOf(groupId), Integer.valueOf(count), url);
            }
        };
        // Lets a patch installed on TrafficLimiter take over registration with this application,
        // key and listener; if it does, asyncInit returns and none of the Horn setup below runs.
        Object[] limiterArgs = {application, "waimai_tl_config", trafficLimitListener};
        ChangeQuickRedirect limiterRedirect = TrafficLimiter.changeQuickRedirect;
        if (PatchProxy.isSupport(limiterArgs, trafficLimiter, limiterRedirect, false, "b8c7276742a360d4d499cf9ad2ccc6d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(limiterArgs, trafficLimiter, limiterRedirect, false, "b8c7276742a360d4d499cf9ad2ccc6d4");
            return;
        }
        // A second patch point on TrafficLimiter, with the same arguments plus a null slot; it
        // likewise ends asyncInit early when a patch handles it.
        Object[] hornArgs = {application, "waimai_tl_config", null, trafficLimitListener};
        ChangeQuickRedirect hornRedirect = TrafficLimiter.changeQuickRedirect;
        if (PatchProxy.isSupport(hornArgs, trafficLimiter, hornRedirect, false, "61b40aa3f741a61089bb8d91e70b0275", 4611686018427387904L)) {
            PatchProxy.accessDispatch(hornArgs, trafficLimiter, hornRedirect, false, "61b40aa3f741a61089bb8d91e70b0275");
            return;
        }
        // Subscribe to the limiter config in Horn, then attach the listener.
        ConfigChangeCallback hornCallback = new ConfigChangeCallback(trafficLimiter);
        // Horn is initialised with the application before register is called for the config key.
        Horn.init(application);
        Horn.register("waimai_tl_config", hornCallback, null);
        // The listener is added straight to the limiter's dispatcher field, after the Horn
        // callback is registered.
        trafficLimiter.dispatcher.addListener(trafficLimitListener);
    }

    @Override
    public final String tag() {
        return "TrafficLimitInit";
    }
}
