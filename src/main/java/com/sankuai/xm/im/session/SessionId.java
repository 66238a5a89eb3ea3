package com.sankuai.xm.im.session;

import com.sankuai.xm.im.message.bean.Message;

/**
 * Names a conversation: the chat (peer or group) id, the peer inside a public account chat, the
 * category (1 peer, 2 group, 3 public, 4 public extra, 5 customer service), the peer app id and
 * the channel.
 */
public final class SessionId {
    public final long chatId;
    public final long peerUid;
    public final int category;
    public final short appId;
    public final short channel;

    private SessionId(long chatId, long peerUid, int category, short appId, short channel) {
        this.chatId = chatId;
        this.peerUid = peerUid;
        this.category = category;
        this.appId = appId;
        this.channel = channel;
    }

    public static SessionId obtain(long chatId, long peerUid, int category, short appId, short channel) {
        return new SessionId(chatId, peerUid, category, appId, channel);
    }

    public static SessionId create(long chatId, long peerUid, int category, short appId, short channel) {
        return obtain(chatId, peerUid, category, appId, channel);
    }

    public static SessionId fromMessage(Message message) {
        return obtain(message.getChatId(), message.getPeerUid(), message.getCategory(), message.getPeerAppId(), message.getChannel());
    }

    /**
     * The text form stored with sessions, e.g. "42_0_1_10_0".
     */
    public final String getKey() {
        return chatId + "_" + peerUid + "_" + category + "_" + appId + "_" + channel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionId)) {
            return false;
        }
        SessionId other = (SessionId) o;
        return chatId == other.chatId && peerUid == other.peerUid && category == other.category && appId == other.appId && channel == other.channel;
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public final String toString() {
        return "SessionId{" + getKey() + "}";
    }
}
