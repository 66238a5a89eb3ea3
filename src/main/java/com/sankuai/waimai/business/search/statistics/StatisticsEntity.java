/*
 * Serializable base type whose only state is one statistics index, stored and returned unchanged
 * by the two accessors. Subclasses inherit the int field, which stays 0 until an index is
 * assigned, so an unassigned item looks the same as the first item in a list.
 */
package com.sankuai.waimai.business.search.statistics;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 主要实现了索引数字的基础获取
 */
@Keep
public class StatisticsEntity implements StatisticsIndexed, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    //Global index for all statistics item.
    private int statisticsIndex;


    @Override
    public int getStatisticsIndex() {
        return statisticsIndex;
    }

    @Override
    public void setStatisticsIndex(int statisticsIndex) {
        this.statisticsIndex = statisticsIndex;
    }
}
