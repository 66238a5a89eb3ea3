package com.sankuai.waimai.platform.widget.filterbar.domain.repository;

/**
 * The shop lists that keep filter bar choices: the home's, a category channel's and the
 * city-delivery (whole city) page's.
 */
public enum FilterRepositoryType {
    HOME,
    CHANNEL,
    WHOLE_CITY
}
