package com.sankuai.waimai.business.page.citydelivery.block.floatheader;

import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.modular.block.snippet.SnippetPresenter;

/** Hands the channel info to the city-delivery page's floating title bar. */
public final class FloatHeaderPresenter extends SnippetPresenter<FloatHeaderBlock, ChannelInfoResponse> {
}
