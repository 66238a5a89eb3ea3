package com.dianping.nvnetwork.httpdns;

import java.util.Collections;
import java.util.List;

/**
 * 记下 DNS 配置里的域名（小写），供统计上报时带上
 */
public final class CouponStatsReporter {

    private static volatile List<String> hosts = Collections.emptyList();

    private CouponStatsReporter() {
    }

    public static void setHosts(List<String> configHosts) {
        hosts = configHosts == null ? Collections.<String>emptyList() : Collections.unmodifiableList(configHosts);
    }

    /** Whether the DNS config names this host (in any case). */
    public static boolean isAllowedHost(String host) {
        return host != null && hosts.contains(host.toLowerCase());
    }

}
