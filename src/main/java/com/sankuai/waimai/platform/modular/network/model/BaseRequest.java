package com.sankuai.waimai.platform.modular.network.model;

import com.sankuai.waimai.modular.eventbus.sharedata.SharedData;

public abstract class BaseRequest extends SharedData {
    /**
     * True skips the cache read, and unless it is a load-more, also clears the cache.
     */
    public boolean refresh;
    /** Set when the request asks for a further page of a list (RecyclerBlockPresenter). */
    public boolean paging;
}
