/*
 * Adds no behavior of its own; it only ties the snippet presenter to HeaderViewHolder and
 * ChannelInfoResponse data.
 */
package com.sankuai.waimai.business.page.citydelivery.block.header;

import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.modular.block.snippet.SnippetPresenter;

public final class HeaderPresenter extends SnippetPresenter<HeaderViewHolder, ChannelInfoResponse> {

}
