package com.sankuai.waimai.store.poi.list.newp.sg;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.bus.MessageBus;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.model.IntPair;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.VerticalityAcrossBanner;
import com.sankuai.waimai.store.supermarket.TokenBuilder;

/**
 * The banner across the channel's header: the page draws the picture of its background config
 * behind it; this part tells the page (IntPair: its height and the banner's id) once laid out.
 */
public final class AcrossBannerSection extends BaseSection {
    private final TokenBuilder tokenBuilder;
    private final View bannerView;

    public AcrossBannerSection(@NonNull ViewGroup parent, @NonNull PoiListParam param, @NonNull TokenBuilder tokenBuilder) {
        super(parent, param);
        this.tokenBuilder = tokenBuilder;
        bannerView = new View(context);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_108)));
        setContentView(bannerView);
    }

    @Override
    public int getLayoutId() {
        return View.NO_ID;
    }

    @Override
    public void bind(@NonNull Object data) {
        PoiVerticalityDataResponse response = (PoiVerticalityDataResponse) ((ItemProvider) data).getItem(DATA_KEY_POI_VERTICALITY);
        final VerticalityAcrossBanner banner = response.banner == null ? null
                : CollectionUtils2.get(response.banner.mVerticalityAcrossBannerList, 0);
        if (banner == null) {
            return;
        }
        bannerView.setContentDescription(tokenBuilder.build(banner.activityId, "", banner.targetType));
        bannerView.post(new Runnable() {
            @Override
            public void run() {
                MessageBus.getInstance().post(new IntPair(bannerView.getHeight(), (int) banner.activityId));
            }
        });
    }
}
