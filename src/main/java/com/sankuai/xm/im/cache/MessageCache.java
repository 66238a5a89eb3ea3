package com.sankuai.xm.im.cache;

import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.Message;
import com.sankuai.xm.im.session.SessionId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages inserted or received lately, per conversation, newest 50 each; lets a repeated
 * delivery be told apart without reading the database.
 */
public final class MessageCache {
    private static final int MAX_MESSAGES = 50;
    private final HashMap<String, SessionCache> sessions = new HashMap<>();

    public static final class Holder {
        public static final MessageCache INSTANCE = new MessageCache();
    }

    public static final class SessionCache {
        final Map<String, DBMessage> messages = new HashMap<>();
    }

    public final synchronized void add(Message message) {
        String key = SessionId.fromMessage(message).getKey();
        SessionCache cache = sessions.get(key);
        if (cache == null) {
            cache = new SessionCache();
            sessions.put(key, cache);
        }
        DBMessage stored;
        if (message instanceof DBMessage) {
            stored = (DBMessage) message;
        } else {
            stored = new DBMessage();
            stored.copyFrom(message);
        }
        cache.messages.put(message.getMsgUuid(), stored);
        if (cache.messages.size() > MAX_MESSAGES) {
            List<Map.Entry<String, DBMessage>> entries = new ArrayList<Map.Entry<String, DBMessage>>(cache.messages.entrySet());
            Collections.sort(entries, new MessageCtsComparator(cache));
            cache.messages.remove(entries.get(0).getKey());
        }
    }

    public final synchronized boolean contains(Message message) {
        SessionCache cache = sessions.get(SessionId.fromMessage(message).getKey());
        return cache != null && cache.messages.containsKey(message.getMsgUuid());
    }

    public final synchronized void clear() {
        sessions.clear();
    }
}
