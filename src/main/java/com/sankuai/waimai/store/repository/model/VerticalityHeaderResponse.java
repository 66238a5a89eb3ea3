package com.sankuai.waimai.store.repository.model;

import java.util.List;
import org.json.JSONObject;

public class VerticalityHeaderResponse {
    public List<ActivityInfoFirst> blockAList;
    public List<ActivityInfoSecond> blockBList;
    public List<VerticalityAcrossBanner> mVerticalityAcrossBannerList;
    public List<VerticalityBanner> mVerticalityBannerList;
    public JSONObject originRespData;
}
