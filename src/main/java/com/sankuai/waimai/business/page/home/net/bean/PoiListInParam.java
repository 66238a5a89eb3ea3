package com.sankuai.waimai.business.page.home.net.bean;

import com.google.gson.Gson;
import com.sankuai.waimai.business.page.common.model.FilterTab;
import com.sankuai.waimai.business.page.home.net.RequestIdHolder;
import com.sankuai.waimai.platform.widget.filterbar.view.model.SliderSelectData;

import java.util.ArrayList;

/**
 * Request 102, the first page of the home page's shop list: in the default order and unfiltered,
 * or with the home's filter (HomeDelegate.filterParams, set by its filter bar).
 */
public class PoiListInParam extends RequestIdHolder {
    public static final int REQUEST_ID = 102;
    public static final int PAGE_SIZE = 20;

    private int pageIndex;
    private int pageSize = PAGE_SIZE;
    private long sortType;
    private String activityCodes = "";
    private String sliderSelectData = "";
    private int loadType;
    private String rankTraceId = "";
    private String sessionId = "";
    private String unionId = "";
    private int categoryCode;
    private int secondCategoryCode;
    /** The range chosen in the filter bar; the list request sends no field for it. */
    public long rangeStart;
    public long rangeEnd;

    public PoiListInParam() {
        super(REQUEST_ID);
    }

    public int getpageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getSortType() {
        return sortType;
    }

    public void setSortType(long sortType) {
        this.sortType = sortType;
    }

    /** The filter codes, sent comma-separated; none for null. */
    public void setFilterCodes(ArrayList<String> filterCodes) {
        this.activityCodes = FilterTab.join(filterCodes);
    }

    /** The sliders switched on, sent as a JSON list; none for null. */
    public void setSliderFilters(ArrayList<SliderSelectData> sliderFilters) {
        this.sliderSelectData = sliderFilters == null || sliderFilters.isEmpty() ? "" : new Gson().toJson(sliderFilters);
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
