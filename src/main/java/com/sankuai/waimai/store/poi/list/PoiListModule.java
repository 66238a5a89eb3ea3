package com.sankuai.waimai.store.poi.list;

/**
 * A part of a store list page that its presenter creates and takes through the page's steps.
 */
public interface PoiListModule extends PoiListLifecycle {
}
