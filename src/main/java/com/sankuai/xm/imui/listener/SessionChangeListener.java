package com.sankuai.xm.imui.listener;

import com.sankuai.xm.im.session.entry.SessionEntry;

import java.util.List;

/**
 * Told when conversations change or are deleted.
 */
public interface SessionChangeListener {
    void onSessionListChange(List<SessionEntry> sessions);

    void onSessionDeleted(List<SessionEntry> sessions);
}
