package com.sankuai.waimai.business.page.home.net.bean;

import com.sankuai.waimai.business.page.home.net.RequestIdHolder;

/**
 * Request 102, the first page of the home page's shop list, in the default order and unfiltered.
 */
public class PoiListInParam extends RequestIdHolder {
    public static final int REQUEST_ID = 102;
    public static final int PAGE_SIZE = 20;

    private int pageIndex;
    private int pageSize = PAGE_SIZE;
    private int sortType;
    private String activityCodes = "";
    private String sliderSelectData = "";
    private int loadType;
    private String rankTraceId = "";
    private String sessionId = "";
    private String unionId = "";
    private int categoryCode;
    private int secondCategoryCode;

    public PoiListInParam() {
        super(REQUEST_ID);
    }

    public int getpageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSortType() {
        return sortType;
    }

    public String getActivityCodes() {
        return activityCodes;
    }

    public String getSliderSelectData() {
        return sliderSelectData;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getRankTraceId() {
        return rankTraceId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public String getUnionID() {
        return unionId;
    }

    public int getCategoryCode() {
        return categoryCode;
    }

    public int getSecondCategoryCode() {
        return secondCategoryCode;
    }
}
