package com.sankuai.waimai.business.page.common.net.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.page.citydelivery.block.model.BlockItem;
import com.sankuai.waimai.business.page.common.model.ChannelInfo;
import com.sankuai.waimai.business.page.common.model.ChannelService;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.business.page.common.model.CouponEntrance;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of v6/channel/getchannelinfo: a channel's header look, its sub-category tabs, its
 * service strip, its recommended search words and its coupon entrance; for the city-delivery page
 * also its shopping areas. Its own http model (CityHeaderHttpModel) takes it as an answer.
 */
public class ChannelInfoResponse extends BaseResponse implements Serializable {
    @SerializedName("channel_info")
    public ChannelInfo channelInfo;
    /** 1: a plain bar without recommended words; 0: the bar may show the coupon entrance. */
    @SerializedName("bar_style")
    public int barStyle;
    @SerializedName("categories")
    public ArrayList<ChannelSubCategory> categories;
    @SerializedName("channel_services")
    public ArrayList<ChannelService> channelServices;
    @SerializedName("search_keywords")
    public ArrayList<RecommendedSearchKeyword> searchKeywords;
    @SerializedName("coupon_entrance")
    public CouponEntrance couponEntrance;
    /** The city-delivery channel's shopping areas (its header's row). */
    @SerializedName("trade_area")
    public ArrayList<BlockItem> tradeArea;
}
