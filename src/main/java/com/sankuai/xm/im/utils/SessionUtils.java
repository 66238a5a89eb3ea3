package com.sankuai.xm.im.utils;

import com.sankuai.xm.im.session.entry.SessionEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list helpers.
 */
public final class SessionUtils {
    public static List<SessionEntry> toSessionList(SessionEntry entry) {
        List<SessionEntry> list = new ArrayList<>();
        list.add(entry);
        return list;
    }
}
