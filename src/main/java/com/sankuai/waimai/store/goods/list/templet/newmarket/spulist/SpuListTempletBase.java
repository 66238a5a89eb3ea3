package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.PoiHeaderInfo;
import com.sankuai.waimai.store.newwidgets.list.ItemScrollListener;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.List;

/**
 * The all-goods tab's goods list as its templet drives it: the shop header, the categories, the
 * goods of a category (loaded, appended, prepended), the list's position and its loading states.
 */
public abstract class SpuListTempletBase extends BaseBlock {

    public SpuListTempletBase(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_new_market_spu_list;
    }

    public abstract void bindHeaderData(PoiHeaderInfo headerInfo);

    public abstract void onCategoriesLoaded(List<GoodsPoiCategory> list);

    public abstract void onSpuListLoaded(List<GoodsSpu> list, GoodsPoiCategory category);

    public abstract void appendSpuList(List<GoodsSpu> list, GoodsPoiCategory category);

    public abstract void prependSpuList(List<GoodsSpu> list, GoodsPoiCategory category);

    public abstract void hideLoadMore();

    public abstract void clearData();

    public abstract void scrollToBottom();

    public abstract void scrollToLastPosition();

    public abstract void resetSelectedState();

    public abstract void selectCategoryPosition(int position);

    public abstract void notifyAdapterChanged();

    public abstract void setLoadingVisible(boolean visible);

    public abstract void onUiConfigChanged(Boolean flingEnabled, Boolean footerRefreshEnabled, Boolean headerRefreshEnabled, Boolean shopCartVisible);

    public abstract void addScrollListener(ItemScrollListener listener);

    public abstract void showLoadError();

    public abstract void showLoadingDialog();

    public abstract void onFirstSpuShown();

    public abstract void onLastSpuShown();
}
