/*
 * Gson model wrapping a poiCateView object whose cate_id and poi_id JSON fields map to an int and
 * a long.
 */
package com.sankuai.waimai.store.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PoiCateWrapper implements Serializable {
    @SerializedName("poiCateView")
    public PoiCateView poiCateView;

    public final class PoiCateView implements Serializable {
        @SerializedName("cate_id")
        public int cateId;
        @SerializedName("poi_id")
        public long poiId;
    }
}
