package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

public class VerticalityHeaderResponse implements Serializable {
    public List<ActivityInfoFirst> blockAList;
    public List<ActivityInfoSecond> blockBList;
    public List<VerticalityAcrossBanner> mVerticalityAcrossBannerList;
    public List<VerticalityBanner> mVerticalityBannerList;
    public JSONObject originRespData;
}
