package com.sankuai.waimai.business.im.group.cache;

import com.sankuai.waimai.business.im.group.model.GroupSessionInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The group chats' names and avatars known so far, by chat id.
 */
public final class GroupSessionCache {
    private static final GroupSessionCache INSTANCE = new GroupSessionCache();

    private final ConcurrentHashMap<Long, GroupSessionInfo.GroupSessionItem> items = new ConcurrentHashMap<>();

    private GroupSessionCache() {
    }

    public static GroupSessionCache getInstance() {
        return INSTANCE;
    }

    public GroupSessionInfo.GroupSessionItem get(long chatId) {
        return items.get(chatId);
    }

    public void put(long chatId, GroupSessionInfo.GroupSessionItem item) {
        items.put(chatId, item);
    }
}
