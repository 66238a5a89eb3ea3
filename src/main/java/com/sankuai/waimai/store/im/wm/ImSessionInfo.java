package com.sankuai.waimai.store.im.wm;

public interface ImSessionInfo {
    public long sessionId;

    public long getSessionId() {
        return sessionId;
    }
}
