/*
 * Derives display strings from a Poi's recommendation data: its shown tag list, its new recommend
 * list and its rank label. Each helper returns an empty string when its conditions fail, and tag 5
 * in shownRecommendTagList gates both the reason and the rank label.
 */
package com.sankuai.waimai.business.page.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class PoiRecommendUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Joins the shown tags with commas using each element's string form, so a list holding 3 and 5
     * gives "3,5"; when CollectionUtils2 reports the list empty, the result is "".
     */
    public static String joinRecommendTags(@NonNull Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f21dcb4fed2c209de82cf47bc05e0ebc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f21dcb4fed2c209de82cf47bc05e0ebc");
        } else if (CollectionUtils2.isNotEmpty(poi.shownRecommendTagList)) {
            return TextUtils.join(",", poi.shownRecommendTagList);
        } else {
            return "";
        }
    }

    public static String getRecommendReason(@NonNull Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4810e24344833c206afa08dbd8b3c2a3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4810e24344833c206afa08dbd8b3c2a3");
        }
        // The reason is read only when tag 5 is shown. The list is then scanned in order, and the
        // first non-null item of type 5 supplies its recommendReason, so later type-5 items are
        // ignored and a null reason on that item is returned as null.
        if (CollectionUtils2.isNotEmpty(poi.shownRecommendTagList) && poi.shownRecommendTagList.contains(5) && CollectionUtils2.isNotEmpty(poi.getNewRecommendList())) {
            for (int index = 0; index < poi.getNewRecommendList().size(); index++) {
                Poi.RecommendListItem recommendListItem = poi.getNewRecommendList().get(index);
                if (recommendListItem != null && recommendListItem.type == 5) {
                    return recommendListItem.recommendReason;
                }
            }
        }
        return "";
    }

    public static String getRankLabel(@NonNull Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ef70f9a73701239feaf5990ad8e5b0f5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ef70f9a73701239feaf5990ad8e5b0f5");
        } else if (poi.getRecommendLevelType() != 1 || !CollectionUtils2.isNotEmpty(poi.shownRecommendTagList) || !poi.shownRecommendTagList.contains(5)) {
            return "";
        } else {
            return poi.getRankLabelInfo();
        }
    }
}
