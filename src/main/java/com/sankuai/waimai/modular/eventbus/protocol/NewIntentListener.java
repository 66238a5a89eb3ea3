package com.sankuai.waimai.modular.eventbus.protocol;

import android.content.Intent;

import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;

/**
 * onNewIntent消息
 */
public interface NewIntentListener extends EventSubscriber {

    /**
     * 处理newIntent分发通知。
     *
     * @param intent 传递给onNewIntent收到的intent
     */
    void onNewIntent(Intent intent);
}
