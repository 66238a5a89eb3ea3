/*
 * Plain holder for the same three values FilterBarPresenter stores: sort type, multi-select codes
 * and slider filters. The constructor keeps the given list references rather than copying them.
 */
package com.sankuai.waimai.business.page.home.filterbar;

import com.sankuai.waimai.platform.widget.filterbar.view.model.SliderSelectData;

import java.util.ArrayList;

// 筛选工具条筛选条件的快照

public final class FilterSnapshot {
    // 排序条件Id
    public long sortType;
    // 多选筛选对应的Code
    public ArrayList<String> filterCodes;
    // 范围筛选条件
    public ArrayList<SliderSelectData> sliderFilters;

    public FilterSnapshot(long sortType, ArrayList<String> filterCodes, ArrayList<SliderSelectData> sliderFilters) {
        this.sortType = sortType;
        this.filterCodes = filterCodes;
        this.sliderFilters = sliderFilters;
    }
}
