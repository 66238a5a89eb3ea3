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
    public int channelId;
    public boolean dataReady;
    public String filterCode;
    public String filterKey;
    public String filterValue;
    public List<Object> filters;
    public String guideSubtitle;
    public String guideTextMain;
    public String guideTextSub;
    public String guideTitle;
    public boolean hasMore;
    public boolean hideToTop;
    public boolean isKingKong;
    public boolean isNewStyle;
    public boolean isQuickBuy;
    public String keyword;
    public boolean layoutLocked;
    public long loadType;
    public Object logInfo;
    public boolean nearbyHidden;
    public boolean needLocationDialog;
    public long openType;
    public String pageId;
    public long pageIndex;
    public int pageOffset;
    public long poiLongId;
    public String rankTraceId;
    public boolean refreshOnVisible;
    public int scene;
    public long secondCategoryId;
    public long secondaryChannelId;
    public boolean showBottomGuide;
    public int sort;
    public int sortType;
    public String sourcePage;
    public Object statisticInfo;
    public int style;
    public String subCategoryCode;
    public int subCategoryType;
    public String tagCode;
    public String tagValue;
    public int templateCode;
    public Object trackPage;
    public boolean useDefaultActionBar;
    public String secCateId;
    public int pageSource;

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

    /**
     * The category bar with the larger text and a short indicator.
     */
    public boolean useLargeCategoryStyle() {
        return style == 1;
    }

    public boolean isSpuTemplate() {
        return spuTemplate;
    }
}
