package com.sankuai.waimai.business.page.home.head.banner;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.Carrier;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

/**
 * 首页头部 banner: the head's banners, shown by the banner holder; the block's view model tells
 * whether the banner shows.
 */
@DynamicBinder
public class BannerBlock extends PageComponent<HomeNewHeadResponse> {
    private final BigSaleBannerHolder bannerHolder;

    public BannerBlock(Carrier carrier) {
        super((PageFragment) carrier.getFragment());
        this.bannerHolder = new BigSaleBannerHolder(carrier);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        return bannerHolder.createView(parent);
    }

    @Override
    public final void bindData(HomeNewHeadResponse response) {
        bannerHolder.bindData(response == null ? null : response.bannerList);
        if (getViewModel() instanceof BannerViewModel) {
            ((BannerViewModel) getViewModel()).visibleData.setValue(rootView.getVisibility() == View.VISIBLE);
        }
    }
}
