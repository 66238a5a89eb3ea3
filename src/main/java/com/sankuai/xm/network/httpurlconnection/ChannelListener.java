package com.sankuai.xm.network.httpurlconnection;

/**
 * Registered on the scheduler's tunnel channel when it is made.
 */
public interface ChannelListener {
}
