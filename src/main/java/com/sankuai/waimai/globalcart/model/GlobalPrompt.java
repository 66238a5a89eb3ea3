/*
 * Gson-mapped popup prompt made of a content string, an anchor-point content string and a list of
 * details. Each detail pairs a type with a target that names a store, a SKU and its attribute ids.
 */
package com.sankuai.waimai.globalcart.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 凑单弹窗提示
 */
@Keep
public class GlobalPrompt implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("content")
    public String content;
    @SerializedName("anchor_point_content")
    public String anchorPointContent;
    // 详情
    @SerializedName("detail_info_list")
    public List<PromptDetail> deatailInfoList;

    public static final class PromptDetail implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("anchor_point_info")
        public PromptTarget anchorPointInfo;
    }

    /**
     * wmPoiId, skuId and attrs are taken from the wm_poi_id, sku_id and attrs keys.
     */
    public static final class PromptTarget implements Serializable {
        @SerializedName("wm_poi_id")
        public long wmPoiId;
        @SerializedName("attrs")
        public List<Long> attrs;

        @SerializedName("sku_id")
        public long skuId;
    }
}
