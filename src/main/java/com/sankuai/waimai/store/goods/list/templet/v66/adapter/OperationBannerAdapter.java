package com.sankuai.waimai.store.goods.list.templet.v66.adapter;

import android.widget.ImageView;

import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.helper.SupermarketUrlHelper;
import com.sankuai.waimai.store.newwidgets.banner.ImageBannerPagerAdapter;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import com.sankuai.waimai.store.router.Router;

import java.util.List;

/**
 * The v66 goods list's operation banners: each page a banner's picture; a tap opens its link.
 */
public final class OperationBannerAdapter extends ImageBannerPagerAdapter {

    public OperationBannerAdapter(GoodsListContext delegate, List<PoiOperationItem> items, BannerListener style) {
        super(delegate.getActivity(), items, style);
    }

    @Override
    public String getImageUrl(int position) {
        Object item = getItem(position);
        return item instanceof PoiOperationItem ? ((PoiOperationItem) item).picUrl : "";
    }

    @Override
    public void onItemClick(ImageView imageView, Object item, int position) {
        if (item instanceof PoiOperationItem) {
            Router.navigate(context, SupermarketUrlHelper.normalizeSupermarketUrl(((PoiOperationItem) item).scheme));
        }
    }
}
