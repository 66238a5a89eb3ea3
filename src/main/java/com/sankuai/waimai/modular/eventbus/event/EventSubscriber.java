package com.sankuai.waimai.modular.eventbus.event;

/**
 * 事件订阅者接口，是个标志。
 */
public interface EventSubscriber {
}
