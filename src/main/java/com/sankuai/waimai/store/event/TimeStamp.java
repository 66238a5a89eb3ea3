/*
 * Mutable pair of a timestamp and an elapsed value, which starts at zero.
 */
package com.sankuai.waimai.store.event;

public final class TimeStamp {
    public long timestamp;

    public long elapsed;

    public TimeStamp(long stamp) {
        this.timestamp = stamp;
    }
}
