package com.sankuai.waimai.platform.widget.filterbar.domain.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the filter bar hands its page when the choice changes: the sort chosen (null: unchanged),
 * the filter codes chosen and each chosen option by its code.
 */
public class FilterSelection {
    public Long categoryId;
    public Set<String> selectedKeys = new HashSet<>();
    public Map<String, FilterOption> options = new HashMap<>();
}
