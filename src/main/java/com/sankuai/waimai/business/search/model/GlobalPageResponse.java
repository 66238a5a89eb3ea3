package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of search results (v11/search/globalpage): its modules, paging, template and the ids the statistics carry.
 */
public class GlobalPageResponse {
    public static final int TEMPLATE_CODE_GRID = 200;
    public static final int STYLE_TYPE_GRID = 7;
    @SerializedName("module_list")
    public List<OasisModule> moduleList;
    @SerializedName("has_next_page")
    public boolean hasNextPage;
    @SerializedName("current_page")
    public int currentPage;
    @SerializedName("search_cursor")
    public long searchCursor;
    @SerializedName("template_code")
    public int templateCode;
    @SerializedName("style_type")
    public int styleType;
    @SerializedName("template_type")
    public int templateType;
    @SerializedName("recommend_position")
    public int recommendPosition = Integer.MAX_VALUE;
    @SerializedName("background_pic_url")
    public String backgroundPicUrl;
    @SerializedName("global_search_extra_info")
    public GlobalSearchExtraInfo globalSearchExtraInfo;
}
