package com.sankuai.waimai.imbase.manager;

import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.sankuai.waimai.imbase.ImMessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the chat's unread counts and received messages to the pages that listen.
 */
public final class ImMessageManager {

    private static final ImMessageManager INSTANCE = new ImMessageManager();
    private final List<ImMessageListener> listeners = new CopyOnWriteArrayList<>();
    private LongSparseArray<Integer> unreadCounts = new LongSparseArray<>();

    private ImMessageManager() {
    }

    /** Hears the unread count of one chat. */
    public interface UnreadCountListener {
        void onCountChanged(int count);
    }

    public static ImMessageManager getInstance() {
        return INSTANCE;
    }

    public void register(ImMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ImMessageListener listener) {
        listeners.remove(listener);
    }

    public void addListener(ImMessageListener listener) {
        register(listener);
    }

    public void removeListener(ImMessageListener listener) {
        unregister(listener);
    }

    /** The unread count last told for a chat (a shop's id), 0 if none. */
    public int getUnreadCount(long id) {
        Integer count = unreadCounts.get(id);
        return count == null ? 0 : count;
    }

    public void notifyUnreadCountChanged(LongSparseArray<Integer> unreadCounts) {
        this.unreadCounts = unreadCounts;
        for (ImMessageListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChanged(unreadCounts);
        }
    }

    public void notifyMessageReceived(String message, Uri uri) {
        for (ImMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(message, uri);
        }
    }
}
