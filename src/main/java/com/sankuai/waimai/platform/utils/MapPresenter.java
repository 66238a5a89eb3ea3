package com.sankuai.waimai.platform.utils;

/**
 * The presenter of a page's map, as the self-pickup map's marker manager keeps it.
 */
public class MapPresenter {
}
