package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

/**
 * A tapped category (or sub-category) of the category list is chosen and its goods load.
 */
public final class MarketBlock$3 implements MarketCategoryAdapter.OnCategoryClickListener {
    public final MarketBlock block;

    public MarketBlock$3(MarketBlock marketBlock) {
        this.block = marketBlock;
    }

    @Override
    public final void onCategoryClick(int groupPosition, int childPosition) {
        if (childPosition == -2 && this.block.getGroupSize(groupPosition) > 0) {
            // a category with sub-categories opens at its first
            this.block.applyGroupState(groupPosition, true);
            childPosition = 0;
        }
        this.block.canExpandGroup(groupPosition, childPosition, true);
    }
}
