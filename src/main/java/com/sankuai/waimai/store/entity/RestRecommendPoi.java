/*
 * Gson model for the recommended POI list under the "poi_list" key; @Keep stops code shrinking
 * from removing or renaming it, which the reflection-based mapping relies on.
 */
package com.sankuai.waimai.store.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.repository.model.PoiVerticality;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class RestRecommendPoi implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("poi_list")
    public ArrayList<PoiVerticality> poiList;
}
