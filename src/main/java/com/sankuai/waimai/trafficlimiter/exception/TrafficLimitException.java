/*
 * IOException subclass, so network call paths that declare only IOException can throw it.
 */
package com.sankuai.waimai.trafficlimiter.exception;

import java.io.IOException;

public final class TrafficLimitException extends IOException {

    public TrafficLimitException() {
        super("Exceed Traffic Limit");
    }

}
