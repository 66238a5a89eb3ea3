package com.sankuai.waimai.imbase;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

/**
 * Hears the chat messages: the unread counts by chat id, and each message received.
 */
public interface ImMessageListener {

    default void onUnreadCountChanged(@NonNull LongSparseArray<Integer> unreadCounts) {
    }

    default void onMessageReceived(String message, Uri uri) {
    }
}
