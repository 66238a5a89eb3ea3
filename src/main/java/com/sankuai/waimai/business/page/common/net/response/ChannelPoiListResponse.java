/*
 * Maps one page of a channel's POI list response from JSON through the Gson field names, together
 * with paging, ranking, tracing and empty-state data. After deserialization, prepareData walks
 * every POI in poiList and applies the shared boldingList to each one through CommonTextUtil. In
 * each method here, a PatchProxy check runs first: when it reports a patch, the call goes to that
 * patch and the body here is skipped. The nested classes hold sub-objects of the response, and
 * ShopMallShowInfo is reused by FilterHolder.FilterInfo.
 */
package com.sankuai.waimai.business.page.common.net.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.modular.network.model.PagedResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public class ChannelPoiListResponse extends PagedResponse {
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("judas_field")
    public JudasField judasField;
    @SerializedName("need_login")
    public boolean needLogin;
    @SerializedName("poilist")
    public ArrayList<CityDeliveryPoi> poiList;
    /**
     * Paging flag, read from poi_has_next_page rather than from anything inherited from
     * PagedResponse.
     */
    @SerializedName("poi_has_next_page")
    public boolean hasMore;
    @SerializedName("page_size")
    public int pageSize;
    @SerializedName("has_activity")
    public boolean hasActivity;
    @SerializedName("activity_id")
    public int activityId;
    @SerializedName("rank_strategy_version")
    public String rankStrategyVersion;
    @SerializedName("rank_strategy_tag")
    public String rankStrategyTag;
    @SerializedName("coupon_nologin_background")
    public String couponNologinBackground;
    @SerializedName("footprint_entrance")
    public FootPrintEntrance footPrintEntrance;
    @SerializedName("rank_card_list")
    public List<SearchKeywordCard> searchKeywordCards;
    @SerializedName("tip_content")
    public String tip;
    @SerializedName("remind_infos")
    public List<Object> remindInfos;
    @SerializedName("click_buttons")
    public List<Object> emptyBtnInfos;
    @SerializedName("shoppingmall_info")
    public ShopMallShowInfo shopMallShowInfo;

    /**
     * Entry point to call after deserialization, so that the POIs carry bolding before they are
     * shown; it only delegates.
     */
    public void prepareData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20a4680048abe3b69c8aa941fe924ba0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20a4680048abe3b69c8aa941fe924ba0");
            return;
        }
        this.preparePoiListData();
    }

    private void preparePoiListData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "facd2c930f68f4d280c36830a1cdbc33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "facd2c930f68f4d280c36830a1cdbc33");
        } else if (CollectionUtils2.isNotEmpty(this.poiList)) {
            Iterator poi = this.poiList.iterator();
            while (poi.hasNext()) {
                // Each element is cast to Poi, and every POI gets the same boldingList instance.
                // Gson leaves that field null when the JSON has no boldingList key.
                CommonTextUtil.applyBolding((Poi) poi.next(), boldingList);
            }
        }
    }

    /**
     * Declared after the methods but bound by Gson like the other fields; preparePoiListData reads
     * it.
     */
    @SerializedName("boldingList")
    public ArrayList<Integer> boldingList;

    /**
     * Ranking trace data; Serializable, so it can travel with the response between components.
     */
    public static final class JudasField implements Serializable {
        @SerializedName("rank_trace_id")
        public String traceId;
        /** The channel's name for the statistics of the pages after the first. */
        @SerializedName("value")
        public String value;
    }

    /**
     * Has no fields, so Gson reads none of the JSON object's contents into it.
     */
    public static final class FootPrintEntrance implements Serializable {
    }

    /**
     * Also has no fields, yet FilterHolder.FilterInfo keeps an instance as mallInfo.
     */
    public static final class ShopMallShowInfo implements Serializable {
    }
}
