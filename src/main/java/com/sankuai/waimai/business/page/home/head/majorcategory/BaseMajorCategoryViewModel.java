/*
 * Base view model for the home page's major category grid. prepareCategories normalises freshly
 * loaded category data: it persists the bubble limit, fills an empty list from two helper sources
 * in turn, trims the list to 20 entries and resets the exposure record. reportCategoryExpose sends
 * one view event per tile index, and the shownCategoryMap it shares with prepareCategories decides
 * whether an index was already reported. prepareCategories should therefore run before a new
 * list's tiles are reported, or indices reported for the old list stay suppressed.
 */
package com.sankuai.waimai.business.page.home.head.majorcategory;

import android.support.v4.util.LongSparseArray;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.helper.CategoryBubbleHelper;
import com.sankuai.waimai.business.page.home.helper.CategoryListHelper;
import com.sankuai.waimai.business.page.home.helper.FallbackCategoryHelper;
import com.sankuai.waimai.business.page.home.model.NavigateItem;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

public abstract class BaseMajorCategoryViewModel extends PageViewModel {
    public static ChangeQuickRedirect patchRedirect;
    private int initialCount;
    public int preloadCount;
    private int rowCount;
    private int columnCount;
    public int maxItemCount;
    /**
     * Maps tile index to whether its view event was already sent; it is emptied only by
     * prepareCategories.
     */
    protected LongSparseArray<Boolean> shownCategoryMap;

    public BaseMajorCategoryViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eae7ca1d953db780ac054f7817a6856", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2eae7ca1d953db780ac054f7817a6856");
            return;
        }
        this.initialCount = 5;
        this.rowCount = 2;
        this.columnCount = 2;
        this.preloadCount = 10;
        this.maxItemCount = 20;
        this.shownCategoryMap = new LongSparseArray<>();
    }

    /**
     * categoryData must be non-null and is modified in place, so callers see the substituted or
     * trimmed list afterwards.
     */
    public final void prepareCategories(MajorCategoryData categoryData, int initBubbleNum) {
        Object[] objArr = {categoryData, 15};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "afd1be7162aeea89ba43ab673fdb42a1", 4611686018427387904L)) {
            int bubbleMaxNum = categoryData.bubbleMaxNum;
            Object[] objArr2 = {Integer.valueOf(bubbleMaxNum)};
            // This inline check belongs to CategoryBubbleHelper's patch slot; when a redirect
            // exists, the shared-preferences write below is skipped.
            ChangeQuickRedirect changeQuickRedirect2 = CategoryBubbleHelper.patchRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "11b053cc18c5caabbc445a2000725ad8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "11b053cc18c5caabbc445a2000725ad8");
            } else {
                // Save the bubble max count, falling back to 2 when negative
                SpUtils.putInt(AppContextHolder.context, "category_bubble_max_num", bubbleMaxNum >= 0 ? bubbleMaxNum : 2);
            }
            // An empty list first falls back to CategoryListHelper, and if that is empty too, to
            // FallbackCategoryHelper.
            if (CollectionUtils2.isEmpty(categoryData.categoryList)) {
                categoryData.categoryList = CategoryListHelper.getCategoryList();
            }
            if (CollectionUtils2.isEmpty(categoryData.categoryList)) {
                categoryData.categoryList = FallbackCategoryHelper.getCategoryList();
            }
            // Lists longer than 20 keep their first 20 items: with 25, subList(20, 25) is cleared,
            // and a list of 18 is left as it is.
            if (categoryData.categoryList.size() > 15 && categoryData.categoryList.size() > 20) {
                categoryData.categoryList.subList(20, categoryData.categoryList.size()).clear();
            }
            // Clearing here lets every tile of the new list report its exposure again.
            this.shownCategoryMap.clear();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "afd1be7162aeea89ba43ab673fdb42a1");
        }
    }

    public final void reportCategoryExpose(int index, NavigateItem navigateItem, String stid) {
        Object[] objArr = {index, navigateItem, stid};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65e755171ce821bfdcf9d5b5e4797145", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65e755171ce821bfdcf9d5b5e4797145");
        } else if (this.shownCategoryMap.get(index) == null || !this.shownCategoryMap.get(index).booleanValue()) {
            this.shownCategoryMap.put(index, Boolean.TRUE);
            // Bid and cid are fixed; the category code and switch_gray are sent as strings, and
            // index as a number.
            JudasLogger.JudasEventBuilder builder = JudasLogger.viewEvent("b_fwSD2").setCid("c_m84bv26");
            builder.put("cat_id", String.valueOf(navigateItem.getCode())).put("switch_gray", String.valueOf(navigateItem.getSwitchGray())).put("stid", stid).put("index", index).send();
        }
    }
}
