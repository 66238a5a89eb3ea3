package com.sankuai.waimai.store.poi.list.logreport;

import com.sankuai.waimai.store.base.statistic.PageExposeTracker;

/**
 * The statistics of the invite-friends float of a channel page.
 */
public final class InviteFriendsLogReporter extends PageExposeTracker {

    public InviteFriendsLogReporter(Object page, Object logInfo) {
        super(page, logInfo);
    }
}
