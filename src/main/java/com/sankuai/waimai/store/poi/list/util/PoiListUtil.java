package com.sankuai.waimai.store.poi.list.util;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.VerticalityHeaderResponse;

/**
 * Helpers of the channel page.
 */
public final class PoiListUtil {

    private PoiListUtil() {
    }

    /**
     * Whether the page shows a header (banners, activity blocks) above its list.
     */
    public static boolean hasHeaderContent(PoiVerticalityDataResponse response) {
        VerticalityHeaderResponse header = response == null ? null : response.banner;
        return header != null && (!CollectionUtils2.isEmpty(header.mVerticalityBannerList)
                || !CollectionUtils2.isEmpty(header.mVerticalityAcrossBannerList)
                || !CollectionUtils2.isEmpty(header.blockAList)
                || !CollectionUtils2.isEmpty(header.blockBList));
    }
}
