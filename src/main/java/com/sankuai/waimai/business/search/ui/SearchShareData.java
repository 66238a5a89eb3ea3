/*
 * Mutable holder of one search's state, shared between activities and fragments through
 * ShareDataManager.get with this class as the key type. The fields are public and written directly
 * by callers. The maps are ConcurrentHashMap instances, while the scalar fields carry no
 * synchronization.
 */
package com.sankuai.waimai.business.search.ui;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;
import com.sankuai.waimai.business.search.datatype.CommonMachData;
import com.sankuai.waimai.mach.recycler.MachRecyclerData;
import com.sankuai.waimai.mach.recycler.MachRecyclerHelper;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.modular.eventbus.sharedata.SharedData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在Act间、Frg间共享的Data
 */
public class SearchShareData extends SharedData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String keyword;

    public String stid;

    public String searchId;

    public int templateType;
    public String sourceTag;

    public String lastKeyword;
    public boolean hasMore;
    public int statusCode;//状态码

    public int sortMode;
    public String suggestKeyword;

    public SearchShareData() {
        Object[] args = new Object[0];
        // Java runs field initializers before this body, so an early return on a redirect still
        // leaves the maps, recycler, helper and default values set.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
    }

    public final boolean isSuccess() {
        // True only for exactly 200, so the default statusCode of 0 reads as failure.
        return statusCode == 200;
    }

    public int totalCount;
    public int pageCount;
    public int pageNumber;

    public RecommendedSearchKeyword hintText;
    /**
     * Starts at 1, not 0.
     */
    public int sortOrder = 1;

    public int errorCode;

    public List<String> historyKeywords;

    public long requestTime;

    public boolean isLoading;

    /**
     * Unlike the other String fields it starts non-null, so readers need no null check before it
     * is first assigned.
     */
    public String lastSource = "";
    public MachRecyclerData recycler = new MachRecyclerData();

    /**
     * Like the other ConcurrentHashMap fields, this map throws NullPointerException on a null key
     * or value.
     */
    public Map<Serializable, CommonMachData> machDataMap = new ConcurrentHashMap<>();

    public boolean initialized = false;

    public String searchRequestId;

    public Map<String, String> extraParams = new ConcurrentHashMap<>();
    /**
     * Starts at the largest int value rather than 0.
     */
    public int maxCount = Integer.MAX_VALUE;

    public boolean isSugShown = false;

    public long endTime;

    public long startTime;

    public String searchKeyword;

    public String extraInfo;

    public String searchLogId;
    public String labelWord;
    public String queryWordTypeId;
    public long categoryId;
    public int sortType;
    public int spuMode;
    public int rankType;
    public String filterType;
    public String filterCodes;
    public String filterMapping;
    public boolean isPictureMode;
    public boolean showQueryPicture;
    /** unionIds of the result modules already in the list. */
    public Map<String, String> loadedModuleIds = new ConcurrentHashMap<>();
    /**
     * Each SearchShareData gets its own MachRecyclerData and MachRecyclerHelper, so state held
     * there is not shared across instances.
     */
    public MachRecyclerHelper machRecyclerHelper = new MachRecyclerHelper();

    public static SearchShareData getInstance(final Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (SearchShareData) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        // Returns whatever ShareDataManager holds for this context and class; the patch check
        // ahead of it can substitute the result.
        return ShareDataManager.get(context, SearchShareData.class);
    }

}
