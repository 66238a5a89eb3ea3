package com.sankuai.waimai.business.search.common.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sankuai.waimai.business.search.datatype.BrandAdEntity;
import com.sankuai.waimai.business.search.datatype.GuideQueryData;
import com.sankuai.waimai.business.search.datatype.NoResultRemindInfoData;
import com.sankuai.waimai.business.search.datatype.NonDeliveryPoiInfo;
import com.sankuai.waimai.business.search.datatype.PaotuiEntrance;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.datatype.QueryCorrect;
import com.sankuai.waimai.business.search.datatype.RecommendCard;
import com.sankuai.waimai.business.search.datatype.SearchNoResultRecommendProductTitle;
import com.sankuai.waimai.business.search.model.FlashPurchaseItem;
import com.sankuai.waimai.business.search.model.OasisModule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a native module of the search result page into its list item, by the module's native type.
 */
public final class ButtonAdapter {
    private static final Gson GSON = new Gson();
    private static final Map<String, Class<? extends Serializable>> TYPES = new HashMap<>();

    static {
        TYPES.put("poi", PoiEntity.class);
        TYPES.put("product", ProductPoi.class);
        TYPES.put("guided_query", GuideQueryData.class);
        TYPES.put("recommend_card", RecommendCard.class);
        TYPES.put("query_correct", QueryCorrect.class);
        TYPES.put("brand_direct_card", BrandAdEntity.class);
        TYPES.put("non_delivery_poi", NonDeliveryPoiInfo.class);
        TYPES.put("flash_purchase", FlashPurchaseItem.class);
        TYPES.put("recommend_title", SearchNoResultRecommendProductTitle.class);
        TYPES.put("no_result", NoResultRemindInfoData.class);
        TYPES.put("paotui_entrance", PaotuiEntrance.class);
    }

    private ButtonAdapter() {
    }

    /** The module's item, or null for an unknown type, no data or data that does not parse. */
    public static Serializable convertModule(OasisModule module) {
        if (module == null || module.data == null || module.nativeType == null) {
            return null;
        }
        Class<? extends Serializable> type = TYPES.get(module.nativeType);
        if (type == null) {
            return null;
        }
        try {
            return GSON.fromJson(module.data, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
