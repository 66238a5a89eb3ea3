package com.sankuai.waimai.business.page.citydelivery.block.model;

import com.sankuai.waimai.platform.modular.network.model.PageableRequest;

import java.util.ArrayList;

/**
 * One page of the city-delivery page's shop list (v7/poi/channelpage): where the user is, the
 * channel (id) and the tab's category, its sort and filters, and which page. The page keeps one,
 * shared by its parts, and fills it for each load.
 */
public class PoiListRequest extends PageableRequest {
    /** Key of the page values the presenter keeps for the first page (getPageParams). */
    public String pageParamsKey;
    public String pageInfo;
    public boolean firstPage;
    public long cityId;
    public long seqNo;
    /** Latitude and longitude in millionths of a degree. */
    public long latitude;
    public long longitude;
    public boolean supportPaging;
    public int pageNo;
    public int pageSize;
    public long id;
    public String name;
    public String queryCode;
    public long categoryCode;
    public long subCategoryCode;
    public int sortType;
    public ArrayList<String> filters;
    public String filterTab;
    public int sourceType;
    public int loadType;
    public String extra;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setReset(boolean reset) {
        this.resetPage = reset;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public void setSupportPaging(boolean supportPaging) {
        this.supportPaging = supportPaging;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }
}
