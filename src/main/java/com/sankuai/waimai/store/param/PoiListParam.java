package com.sankuai.waimai.store.param;

import java.io.Serializable;
import java.util.List;

public class PoiListParam implements Serializable {
    public boolean spuTemplate;
    public boolean newUser;
    public boolean newFlag;
    public boolean flowerChannel;
    public String title;
    public Object filterString;
    public Object filter;
    public String channelTitle;
    public boolean actionBarData;
    public Object activity;
    public String categoryCode;
    public long categoryId;
    public int categoryIndex;
    public int categoryType;
    public int categoryVersion;
    public long channelId;
    public Object dataReady;
    public String filterCode;
    public String filterKey;
    public String filterValue;
    public List<Object> filters;
    public String guideSubtitle;
    public Object guideTextMain;
    public Object guideTextSub;
    public String guideTitle;
    public boolean hasMore;
    public Object hideToTop;
    public boolean isKingKong;
    public boolean isNewStyle;
    public boolean isQuickBuy;
    public Object keyword;
    public boolean layoutLocked;
    public int loadType;
    public Object logInfo;
    public boolean nearbyHidden;
    public boolean needLocationDialog;
    public int openType;
    public String pageId;
    public int pageIndex;
    public int pageOffset;
    public long poiLongId;
    public long rankTraceId;
    public boolean refreshOnVisible;
    public int scene;
    public long secondCategoryId;
    public boolean showBottomGuide;
    public int sort;
    public int sortType;
    public Object sourcePage;
    public Object statisticInfo;
    public int style;
    public String subCategoryCode;
    public int subCategoryType;
    public String tagCode;
    public double tagValue;
    public String templateCode;
    public Object trackPage;
    public boolean useDefaultActionBar;

    public boolean getActionBarData() {
        return actionBarData;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public Object getFilter() {
        return filter;
    }

    public Object getFilterString() {
        return filterString;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlowerChannel() {
        return flowerChannel;
    }

    public boolean isNew() {
        return newFlag;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isSpuTemplate() {
        return spuTemplate;
    }
}
