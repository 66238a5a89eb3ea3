package com.meituan.qcs.carrier;

/**
 * What a full event queue drops: the oldest event, so that the newest ones are kept.
 */
public class EventDropPolicy {
    public boolean dropOldest() {
        return true;
    }
}
