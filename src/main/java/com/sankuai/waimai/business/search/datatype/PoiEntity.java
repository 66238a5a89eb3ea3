package com.sankuai.waimai.business.search.datatype;

import android.text.SpannableStringBuilder;
import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A shop row of the search result list.
 */
public class PoiEntity extends PoiBaseInfo {
    @SerializedName("type")
    public int type;
    @SerializedName("template_detail")
    public int templateDetail;
    @SerializedName("self_pick_up_only")
    public int selfPickUpOnly;
    @SerializedName("self_pick_up_desc")
    public String selfPickUpDesc;
    @SerializedName("individual_info_entity")
    public IndividualInfoEntity individualInfoEntity;
    public boolean nextItemIsRecommend;
    public LinkedList<Integer> shownRecommendTagList;
    public transient SpannableStringBuilder productRecmdLabelSB;

    public boolean isPtAd() {
        return isAd() && adPoiInfo != null && adPoiInfo.adShowType == AdPoiInfo.SHOW_PT;
    }

    public static class IndividualInfoEntity implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("icon")
        public String icon;
        @SerializedName("icon_url")
        public String iconUrl;
    }
}
