package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.MediaBlock;

/**
 * The detail of one medicine goods: the goods detail in the drug layouts (GoodsBaseFragment picks
 * them for any page that is not a FoodDetailFragment), with the same pictures, action bar and
 * goods rows as a food.
 */
public class DrugDetailFragment extends GoodsBaseFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public MediaBlock createMediaBlock() {
        return FoodDetailFragment.newMediaBlock(this);
    }

    @Override
    public ActionBarBlock createActionBarBlock() {
        return new ActionBarBlock(getContext());
    }

    @Override
    public void resetState() {
        if (contentScrollView != null) {
            contentScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void bindData() {
        FoodDetailFragment.bindSpu(this);
    }

    @Override
    public void onGoodChanged() {
        bindData();
    }
}
