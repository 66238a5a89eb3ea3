/*
 * Asks GroupController to refresh group sessions when the session list changes. Every non-null
 * changed entry is passed on, and so is every non-null removed entry whose timestamp is zero or
 * below. Only sessions of category 2 reach GroupController, and added entries trigger nothing.
 */
package com.sankuai.xm.imui.listener;

import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionDeletion;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.imui.controller.group.GroupController;

import java.util.List;

public final class SessionEntryListener implements IMClient.SessionRemoveListener, IMClient.SessionChangeListener {

    @Override
    public final void onSessionEntriesAdded(List<SessionEntry> sessionEntries) {

    }

    @Override
    public final void onSessionEntriesRemoved(List<SessionDeletion> sessionEntries) {
        if (CollectionUtils2.isEmpty(sessionEntries)) {
            return;
        }
        for (SessionDeletion sessionEntry : sessionEntries) {
            if (sessionEntry == null) {
                continue;
            }
            // Only deletions with a timestamp of zero or below refresh; a removal stamped with a
            // positive time, such as 1, is ignored.
            if (sessionEntry.timestamp <= 0) {
                refreshGroupSession(sessionEntry.sessionId);
            }
        }
    }

    @Override
    public final void onSessionEntriesChanged(List<SessionEntry> sessionEntries) {
        if (CollectionUtils2.isEmpty(sessionEntries)) {
            return;
        }
        for (SessionEntry sessionEntry : sessionEntries) {
            if (sessionEntry == null) {
                continue;
            }
            refreshGroupSession(sessionEntry.getSessionId());
        }
    }

    /**
     * sessionId must be non-null, because its category field is read directly.
     */
    private void refreshGroupSession(SessionId sessionId) {
        // 仅处理群会话
        if (sessionId.category == 2) {
            GroupController.getInstance().refreshGroupController(sessionId);
        }
    }
}
