package com.sankuai.waimai.business.page.common.model;

/**
 * A row of a home shop list that is no shop and keeps its place at the end of the rows loaded so
 * far (NearPoiAdapter.extractItems takes such rows out of a page before its shops are added).
 */
public interface AdapterItem {
}
