package com.dianping.imagemanager.utils.monitor;

/**
 * A page (its context) that tells the photo monitor which business its images belong to, and
 * what else goes with their reports.
 */
public interface AvailabilityEvent {

    String getBusiness();

    String getExtra();
}
