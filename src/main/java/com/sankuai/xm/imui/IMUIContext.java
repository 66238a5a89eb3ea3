package com.sankuai.xm.imui;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.entity.SessionParams;

/**
 * The chat that is open on screen.
 */
public final class IMUIContext {
    private static final IMUIContext instance = new IMUIContext();
    private volatile SessionId sessionId;
    private volatile SessionParams sessionParams;

    public static IMUIContext getInstance() {
        return instance;
    }

    final void open(SessionId sessionId, SessionParams params) {
        this.sessionId = sessionId;
        this.sessionParams = params == null ? new SessionParams() : params;
    }

    public final SessionId getSessionId() {
        return sessionId;
    }

    public final SessionParams getSessionParams() {
        return sessionParams;
    }

    public final long getChatId() {
        return sessionId == null ? 0 : sessionId.chatId;
    }

    public final long getPeerUid() {
        return sessionId == null ? 0 : sessionId.peerUid;
    }

    public final int getCategory() {
        return sessionId == null ? 0 : sessionId.category;
    }

    public final short getAppId() {
        return sessionId == null ? 0 : sessionId.appId;
    }
}
