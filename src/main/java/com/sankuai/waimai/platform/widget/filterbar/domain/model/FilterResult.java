package com.sankuai.waimai.platform.widget.filterbar.domain.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the filter bar hands the home page when its choice changes: the sort chosen (null:
 * unchanged), the filter codes chosen (null: unchanged), each slider's value by its code and the
 * chosen range.
 */
public class FilterResult {
    public Long sortType;
    public Set<String> filterCodes;
    public Map<String, SliderValue> sliderValues;
    public FilterRange range;

    /**
     * The same choice as city delivery's bar hands it on: its filter codes and sliders; it names
     * no sort, so the sort stays as it is.
     */
    public static FilterResult of(FilterSelection selection) {
        FilterResult result = new FilterResult();
        if (selection == null) {
            return result;
        }
        result.filterCodes = selection.selectedKeys == null ? null : new HashSet<>(selection.selectedKeys);
        result.sliderValues = new HashMap<>();
        if (selection.options != null) {
            for (FilterOption option : selection.options.values()) {
                if (option != null && option.slider) {
                    result.sliderValues.put(option.code, new SliderValue((int) option.min, (int) option.max, true));
                }
            }
        }
        return result;
    }
}
