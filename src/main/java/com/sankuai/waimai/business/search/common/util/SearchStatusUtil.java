package com.sankuai.waimai.business.search.common.util;

import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;

/**
 * The shop state that the search statistics report: 1 open, 2 busy, 3 closed, 0 unknown.
 */
public final class SearchStatusUtil {
    public static final int STATE_UNKNOWN = 0;

    private SearchStatusUtil() {
    }

    public static int getStatus(PoiBaseInfo poi) {
        return poi == null ? STATE_UNKNOWN : poi.status;
    }

    public static int getPoiState(ProductPoi productPoi) {
        return productPoi == null || productPoi.poiInfoItem == null ? STATE_UNKNOWN : productPoi.poiInfoItem.status;
    }
}
