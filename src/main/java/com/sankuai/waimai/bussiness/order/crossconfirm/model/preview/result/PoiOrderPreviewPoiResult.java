package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.PoiTag;

import java.io.Serializable;
import java.util.List;

/** The shop part of one shop's checkout preview. */
public class PoiOrderPreviewPoiResult implements Serializable {
    @SerializedName("wm_poi_id")
    public long poiId = -1;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("poi_tag_list")
    public List<PoiTag> mPoiTagList;
    @SerializedName("pre_order")
    public int preOrder;
    @SerializedName("poi_first_cate_id")
    public long poiFirstCateId;
    @SerializedName("poi_project_description")
    public String poiProjectDescription;
    @SerializedName("poi_project_description_url")
    public String poiProjectDescriptionURL;
}
