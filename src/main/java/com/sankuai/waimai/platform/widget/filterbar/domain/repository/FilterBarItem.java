package com.sankuai.waimai.platform.widget.filterbar.domain.repository;

import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterSelection;

/**
 * The filter bar's choices for one tab of a shop list (city delivery keeps one per tab, the
 * channel's FilterHolder one per filter): the list's kind, the page that owns it and the choice
 * last made.
 */
public class FilterBarItem {
    public FilterRepositoryType type;
    public String owner;
    public FilterSelection selection = new FilterSelection();
}
