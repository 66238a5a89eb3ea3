package com.sankuai.waimai.business.page.citydelivery.block.model;

import com.sankuai.waimai.platform.modular.network.model.BaseRequest;

/**
 * The city-delivery page's header request (v6/channel/getchannelinfo): the page's category,
 * which names the channel.
 */
public class HeaderRequest extends BaseRequest {
    public long categoryId;
}
