/*
 * One row of up to two recommended items, stamped by RecommendSection.appendItems with source,
 * position and index.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.sankuai.waimai.globalcart.response.BaseResponse2;

public final class RecommendGroup extends BaseResponse2 {
    public RecommendItem2 firstItem;
    public int groupIndex;
    public int position;
    public RecommendItem2 secondItem;
    public String source;
}
