package com.sankuai.waimai.store.im.wm;

import android.support.annotation.Nullable;

import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.xm.im.message.bean.GeneralMessage;

/**
 * The store chat as its order cards and order list see it: the session, and sending an order or
 * a reminder of it into the chat (the card message it replaces, if any).
 */
public interface ImSessionInfo {
    long getSessionId();

    void sendOrder(ImOrderInfo imOrderInfo, @Nullable GeneralMessage generalMessage);

    void remindOrder(ImOrderInfo imOrderInfo, @Nullable GeneralMessage generalMessage);
}
