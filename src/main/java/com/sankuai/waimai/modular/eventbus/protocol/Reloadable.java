package com.sankuai.waimai.modular.eventbus.protocol;

import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;

/**
 * 可重新加载接口
 */
public interface Reloadable extends EventSubscriber {

    /**
     * 重新加载时回调。
     */
    void reload();
}
