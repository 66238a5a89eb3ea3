/*
 * Keeps a fixed list of experiment names and reads their strategies through ABTestManager. It
 * answers whether the POI ad pattern is enabled and builds one combined stid string across all the
 * experiments. The static block fills the name list once when the class loads. buildAbTestStids
 * then walks the list in that order and looks up each name through getStrategy2.
 */
package com.sankuai.waimai.business.search.common.data;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.abtest.SearchABTestUtil;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("WeakerAccess")
public final class SearchAbTestHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The order of names here sets the order of stids in the string built by buildAbTestStids.
     */
    private static final ArrayList<String> abTestNames = new ArrayList<>();

    static {
        abTestNames.add("wm_search_poi_ad_pattern_test");
        ArrayList<String> names = abTestNames;
        Object[] objArr = {names};
        ChangeQuickRedirect changeQuickRedirect = SearchABTestUtil.patchRedirect;
        // The last two names are added only when SearchABTestUtil's patch hook does not take over;
        // otherwise the patch receives the list, and the list holds whatever it leaves there.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fc0a7a9c863da2cca38829b2f1e9b182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fc0a7a9c863da2cca38829b2f1e9b182");
        } else {
            names.add("wm_reSearch_query_pic");
            names.add("wm_search_SpuModeNew_v722");
        }
    }

    public static boolean isPoiAdPatternEnabled(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "36eed99f1a8e3e62dd8a697bbb72850d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "36eed99f1a8e3e62dd8a697bbb72850d")).booleanValue();
        }
        ABStrategy strategy = getStrategy2(context, "wm_search_poi_ad_pattern_test");
        // The pattern is on unless a strategy exists whose expName is "A". A missing strategy or
        // expName "B" gives true, and expName "A" gives false.
        return strategy == null || !"A".equals(strategy.expName);
    }

    public static String buildAbTestStids(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6e7e3331e281264800a55f5cfe8bc585", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6e7e3331e281264800a55f5cfe8bc585");
        }
        // Stays empty when no name has a stid to contribute.
        String combined = "";
        Iterator<String> it = abTestNames.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // Empty names are skipped; each remaining name's stid text is joined onto combined
            // through StringUtils2.join.
            if (!TextUtils.isEmpty(next)) {
                String[] parts = new String[2];
                parts[0] = combined;
                // Each name is wrapped in a one-element array, so stids ends up as that single
                // strategy's stid or as an empty string.
                ABStrategy[] strategies = {getStrategy2(context, next)};
                Object[] objArr2 = {strategies};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                String stids;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "684ee04d252db85cc78592288af92f90", 4611686018427387904L)) {
                    stids = (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "684ee04d252db85cc78592288af92f90");
                } else {
                    // stids of the strategies, separated by ';'
                    StringBuilder builder = new StringBuilder();
                    for (ABStrategy strategy : strategies) {
                        if (strategy != null && !TextUtils.isEmpty(strategy.getStid())) {
                            builder.append(strategy.getStid());
                            builder.append(";");
                        }
                    }
                    // Drops the trailing ';'. For one strategy with stid "x", the builder holds
                    // "x;" and becomes "x".
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    stids = builder.toString();
                }
                parts[1] = stids;
                combined = StringUtils2.join(parts);
            }
        }
        return combined;
    }

    private static ABStrategy getStrategy2(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a1a3f48801a98b390fce737b711ed8d9", 4611686018427387904L)) {
            return (ABStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a1a3f48801a98b390fce737b711ed8d9");
        }
        // Callers treat a null result as "no strategy": isPoiAdPatternEnabled then returns true,
        // and buildAbTestStids contributes an empty stid.
        return ABTestManager.getInstance(context).getStrategy(str, null);
    }
}
