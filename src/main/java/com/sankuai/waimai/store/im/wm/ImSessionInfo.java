package com.sankuai.waimai.store.im.wm;

import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;

public interface ImSessionInfo {
    public long sessionId;

    public long getSessionId() {
        return sessionId;
    }

    // TODO hand-write
    public Object sendOrderCard(ImOrderInfo arg0, <null> arg1) {
        return null;
    }

    // TODO hand-write
    public Object sendRemindOrder(ImOrderInfo arg0, <null> arg1) {
        return null;
    }
}
