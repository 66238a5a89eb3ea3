/*
 * Walks a list once and stamps two kinds of index on its items. Runs of consecutive
 * StaggerIndexProvider items get alternating stagger indexes 0, 1, 0, … and restart at 0 after any
 * other item. StatisticsIndexed items get consecutive statistics indexes that skip items lacking
 * that interface. getStatisticsIndex2 reads the stamped value back, and both methods first let
 * PatchProxy take over when it reports a redirect.
 */
package com.sankuai.waimai.business.search.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 为列表中的 {@link StatisticsIndexed} 对象分配统计索引。
 */
public final class StatisticsIndexUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void assignStatisticsIndexes(List<Serializable> poiList) {
        Object[] args = {poiList};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }
        // A null or empty list assigns nothing.
        if (poiList != null && !poiList.isEmpty()) {
            int rightListIndex = 0;
            int offset = 0;
            for (int i = 0, size = poiList.size(); i < size; i = i + 1) {
                final Serializable serializable = poiList.get(i);
                if (serializable instanceof StaggerIndexProvider) {
                    //连续的 StaggerIndexProvider 交替赋值 0 和 1
                    final StaggerIndexProvider siProvider = (StaggerIndexProvider) serializable;
                    // Example: for [A, B, X, C] where X is neither type, the stagger indexes are
                    // A=0, B=1, C=0 and the statistics indexes are A=0, B=1, C=3-1=2.
                    // getStaggerIndexLookup must not return null, because its result is used
                    // without a check.
                    siProvider.getStaggerIndexLookup().setStaggerIndex(rightListIndex % 2);
                    rightListIndex = rightListIndex + 1;
                } else {
                    //不是 StaggerIndexProvider 时，将序号重置为0
                    rightListIndex = 0;
                }

                //非 StatisticsIndexed 的项不占用统计索引
                if (serializable instanceof StatisticsIndexed) {
                    final StatisticsIndexed siIndexed = (StatisticsIndexed) serializable;
                    siIndexed.setStatisticsIndex(i - offset);
                } else {
                    offset = offset + 1;
                }

            }
        }
    }

    public static int getStatisticsIndex2(Serializable serializable) {
        Object[] args = {serializable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            // Returns -1 for null or for any object that is not StatisticsIndexed. The cast
            // unboxes the dispatched result, so a redirect must return an Integer.
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        if (serializable instanceof StatisticsIndexed) {
            return ((StatisticsIndexed)serializable).getStatisticsIndex();
        } else {
            return -1;
        }
    }
}
