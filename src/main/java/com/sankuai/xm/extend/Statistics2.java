package com.sankuai.xm.extend;

/**
 * Receives traffic totals: bytes sent and bytes received.
 */
public interface Statistics2 {
    void logTrafficStatics(long sent, long received);
}
