package com.sankuai.waimai.platform.widget.filterbar.domain.repository;

/**
 * The filter bar's choices for one tab of a shop list (city delivery keeps one per tab, the
 * channel's FilterHolder one per filter). Nothing in the first commit reads into it yet.
 */
public class FilterBarItem {
}
