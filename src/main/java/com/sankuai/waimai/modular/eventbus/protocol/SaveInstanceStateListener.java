package com.sankuai.waimai.modular.eventbus.protocol;

import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;

/**
 * 空的事件接口，不定义任何方法。
 */
public interface SaveInstanceStateListener extends EventSubscriber {
}
