package com.sankuai.waimai.store.im.wm;

import android.support.annotation.Nullable;

import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.xm.im.message.bean.GeneralMessage;

/**
 * The store chat as its order cards and order list see it: the shop it is with, and sending an
 * order or a reminder of it into the chat (the card message it replaces, if any).
 */
public interface ImSessionInfo {
    long getPoiId();

    void onSendOrder(ImOrderInfo imOrderInfo, @Nullable GeneralMessage generalMessage);

    void onRemindOrder(ImOrderInfo imOrderInfo, @Nullable GeneralMessage generalMessage);
}
