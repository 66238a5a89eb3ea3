package com.sankuai.waimai.business.page.common.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.widget.filterbar.view.model.SliderSelectData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The values of one category tab of the city-delivery page: the channel (navigate type) and
 * category it lists, its sort and filters, the page loaded last and whether that load failed. The
 * page keeps one per tab; the first is made from the link's values (KingkongInfo).
 */
public class PageModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The channel: its navigate type, also the list request's id. */
    public long navigateType;
    public long id;
    public long categoryCode;
    public long categoryId;
    public int categoryType;
    public long firstCategoryId;
    public long secondCategoryId;
    public long subCategoryCode;
    public int sceneType;
    public String extraParams;
    public String name;
    public String title;
    public String queryCode;
    public long cityId;
    public int sortType;
    /** The filter codes, one list and as the request sends them (comma-separated). */
    public List<String> filterCodes = new ArrayList<>();
    public String filterCodeString = "";
    public String filter = "";
    public String filterTabs = "";
    public String filterTab = "";
    public String filterState = "";
    public long filterType;
    public long sliderValue;
    public ArrayList<SliderSelectData> sliderData;
    public boolean filterChanged;
    /** 0: first load, 1: next page, 2: pull to refresh. */
    public int loadType;
    public int pageIndex;
    public boolean hasError;

    public PageModel() {
    }

    /** The page's first tab, from the link's values. */
    public PageModel(long navigateType, long categoryCode, int categoryType, int sortType, String filterCodes,
                     long subCategoryCode, int sceneType, String extraParams) {
        this.navigateType = navigateType;
        this.id = navigateType;
        this.categoryCode = categoryCode;
        this.categoryId = categoryCode;
        this.firstCategoryId = categoryCode;
        this.categoryType = categoryType;
        this.sortType = sortType;
        this.subCategoryCode = subCategoryCode;
        this.secondCategoryId = subCategoryCode;
        this.sceneType = sceneType;
        this.extraParams = extraParams;
        setFilterCodes(filterCodes);
    }

    /** A further tab, from the page's entry values. */
    public PageModel(long categoryId, int sortType, long id, String name, String queryCode, long cityId,
                     String filterTabs, String filterTab) {
        this.categoryId = categoryId;
        this.categoryCode = categoryId;
        this.firstCategoryId = categoryId;
        this.sortType = sortType;
        this.id = id;
        this.navigateType = id;
        this.name = name;
        this.title = name;
        this.queryCode = queryCode;
        this.cityId = cityId;
        this.filterTab = filterTab;
        setFilterCodes(filterTabs);
    }

    private void setFilterCodes(String codes) {
        this.filterCodeString = codes == null ? "" : codes;
        this.filter = this.filterCodeString;
        this.filterTabs = this.filterCodeString;
        this.filterState = this.filterCodeString;
        this.filterCodes = new ArrayList<>();
        if (!TextUtils.isEmpty(codes)) {
            this.filterCodes.addAll(Arrays.asList(codes.split(",")));
        }
    }
}
