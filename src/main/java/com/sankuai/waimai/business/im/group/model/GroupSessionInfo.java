package com.sankuai.waimai.business.im.group.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Group chats' names and avatars, by chat id.
 */
public class GroupSessionInfo implements Serializable {
    @SerializedName("items")
    public List<GroupSessionItem> items;

    public static class GroupSessionItem implements Serializable {
        @SerializedName("chat_id")
        public long chatId;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
    }
}
