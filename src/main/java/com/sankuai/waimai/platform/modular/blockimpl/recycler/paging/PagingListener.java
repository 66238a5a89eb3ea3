/*
 * Event subscriber contract that receives a PageableRequest when a page is to be loaded.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.paging;

import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;
import com.sankuai.waimai.platform.modular.network.model.PageableRequest;

public interface PagingListener extends EventSubscriber {
    void loadPage(PageableRequest pageableRequest);
}
