/*
 * Plain mutable holder of a goods page's ids, strings and flags with no logic, so unset fields
 * stay 0, false or null.
 */
package com.sankuai.waimai.store.goods.list.model;

public final class GoodsListState {

	public long shopId;

	public long poiId;

	public long spuId;

	public String spuTag;

	public String categoryCode;

	public long timestamp;

	public String extra;

	public String sourceTag;

	public boolean poiOpen;

	public boolean showBanner;

	public String title;

}
