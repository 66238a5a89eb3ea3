/*
 * Model holding the ChannelInfoResponse that HeaderViewHolder.updateModel reads with getValue.
 */
package com.sankuai.waimai.business.page.citydelivery.block.header;

import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;

public class HeaderViewModel extends BaseViewModel<ChannelInfoResponse> {
}
