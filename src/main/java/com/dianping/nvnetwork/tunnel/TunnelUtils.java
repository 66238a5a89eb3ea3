package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.util.ShortUuidGenerator;

/**
 * Request ids and the host code the tunnel reports to the monitor.
 */
public final class TunnelUtils {

    private TunnelUtils() {
    }

    public static String createRequestId() {
        return ShortUuidGenerator.getInstance().generateShortId();
    }

    /** An IPv4 address as one number, its four parts in order; any other host by its hash. */
    public static int encodeHost(String host) {
        String[] parts = host.split("\\.");
        if (parts.length != 4) {
            return host.hashCode();
        }
        int code = 0;
        try {
            for (String part : parts) {
                code = (code << 8) | (Integer.parseInt(part) & 0xff);
            }
        } catch (NumberFormatException e) {
            return host.hashCode();
        }
        return code;
    }
}
