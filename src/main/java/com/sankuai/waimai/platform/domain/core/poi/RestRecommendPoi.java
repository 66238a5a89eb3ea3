package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shops recommended in place of a closed one (the restaurant page's reminder offers them).
 */
public class RestRecommendPoi implements Serializable {
    public ArrayList<Poi> poiList;

    public ArrayList<Poi> getPoiList() {
        return poiList;
    }
}
