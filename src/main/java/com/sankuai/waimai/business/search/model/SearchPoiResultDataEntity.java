/*
 * Gson-mapped payload of one merchant search page: paging state, prompt texts, merchant and
 * product lists, query correction and highlight terms, tracking ids, and display mode codes. Any
 * key missing from the JSON leaves its field at the Java default, except template, whose
 * initializer sets 1. The two constant groups give named values for the search mode and for a
 * product-mode filter bar state.
 */
package com.sankuai.waimai.business.search.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.search.datatype.BrandAdEntity;
import com.sankuai.waimai.business.search.datatype.NonDeliveryPoiInfo;
import com.sankuai.waimai.business.search.datatype.PaotuiEntrance;
import com.sankuai.waimai.business.search.datatype.PauseDeliveryEntity;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.datatype.QueryCorrect;
import com.sankuai.waimai.business.search.datatype.RecommendCard;

import java.util.List;

@Keep
public class SearchPoiResultDataEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 有没有下一页数据
    @SerializedName("has_next_page")
    public boolean hasNextPage;

    // 当前页数
    @SerializedName("current_page")
    public int curPage;

    // 搜索结果提示上下文
    @SerializedName("no_result_remind_context")
    public String noResultRemindContext;

    // 搜索结果提示词
    @SerializedName("only_recommend_remind_context")
    public String onlyRecommendRemindContext;

    // 搜索禁入提示
    @SerializedName("forbidden_remind_context")
    public String sForbiddenRemind;

    // 搜索禁入附加提示
    @SerializedName("forbidden_additional_context")
    public String sForbiddenAdditional;

    // 推荐词
    @SerializedName("recommend_context")
    public String recommendTxt;

    // 搜索商户列表
    @SerializedName("search_poi_list")
    public List<PoiEntity> searchPoiList;

    // 推荐商户列表
    @SerializedName("recommend_poi_list")
    public List<PoiEntity> recommendPoiList;

    // 推荐商户子文案
    @SerializedName("recommend_sub_context")
    public String recommendSubTxt;

    /**
     * This and the other nested objects below are each mapped from their own key and stay null
     * when that key is absent.
     */
    @SerializedName("paotui_entrance")
    public PaotuiEntrance paotuiEntrance;

    @SerializedName("non_delivery_poi_info")
    public NonDeliveryPoiInfo nonDeliveryPoiInfo;

    // 搜索关键字纠错信息
    @SerializedName("query_correct")
    public QueryCorrect queryCorrect;

    // 搜索关键字库高亮词
    @SerializedName("terms")
    public List<String> highLightList;

    // logId
    @SerializedName("search_log_Id")
    public String searchLogId;

    // 搜索策略tag
    @SerializedName("search_strategy_tag")
    public String searchStrategy;

    // 搜索策略version
    @SerializedName("search_strategy_version")
    public String searchStrategyVersion;

    /**
     * tgt_stids keeps the wire spelling as its field name, unlike the camel-case fields around it.
     */
    @SerializedName("tgt_stids")
    public String tgt_stids;

    @SerializedName("business_direct_card")
    public BrandAdEntity businessDirectCard;

    /**
     * switch_button arrives as an int mode code and reads as 0 when absent.
     */
    @SerializedName("switch_button")
    public int filterBarSwitchBtnMode;

    // 是否显示非配送地址
    @SerializedName("is_show_nondelivery")
    public int isShowNonDelivery;

    //爆款图标
    @SerializedName("filter_flash_buy_icon")
    public String flashBuyIcon;

    //搜索推荐卡坑信息
    @SerializedName("search_recommend_cards")
    public List<RecommendCard> recommendCards;

    @SerializedName("recommend_info")
    public FlashPurchaseRecommendInfo recommendInfo;

    /**
     * templateDetail and spuMode are plain int codes that default to 0 when the payload omits
     * them.
     */
    @SerializedName("template_detail")
    public int templateDetail;

    @SerializedName("search_easter_egg")
    public SearchEasterEgg easterEgg;

    @SerializedName("product_poi_list")
    public List<ProductPoi> productPoiList;

    @SerializedName("spu_mode")
    public int spuMode;

    /**
     * Unlike the other ints, template starts at 1, so a payload without the template key yields 1
     * rather than 0; the initializer holds because Gson builds this class through its no-arg
     * constructor, which runs field initializers.
     */
    @SerializedName("template")
    public int template = 1;

    //搜索智能引导列表
    @SerializedName("guided_query_v2_list")
    public List<GuidedQueryWord> guidedQueryWords;

    @SerializedName("pause_delivery_list")
    public List<PauseDeliveryEntity> pauseDeliveryList;

    /**
     * A payload without search_mode leaves searchMode at 0, which equals neither of these two
     * codes.
     */
    public static final int SEARCH_MODE_POI = 100; // 商户搜索
    public static final int SEARCH_MODE_PRODUCT = 200; // 商品搜索

    @SerializedName("search_mode")
    public int searchMode;

    /**
     * Three product-mode filter bar states, 0 for initial, 100 for merchant and 200 for product,
     * so the last two reuse the search mode numbers.
     */
    public static final int PRODUCT_MODE_FILTER_BAR_INIT = 0;
    public static final int PRODUCT_MODE_FILTER_BAR_POI = 100;
    public static final int PRODUCT_MODE_FILTER_BAR_PRODUCT = 200;
}
