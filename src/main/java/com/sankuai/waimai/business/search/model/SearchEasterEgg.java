package com.sankuai.waimai.business.search.model;

/**
 * The easter egg of a search answer; the result page reads none of its keys.
 */
public class SearchEasterEgg {
}
