package com.sankuai.waimai.store.poi.list.newp.sg;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.VerticalityBanner;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.supermarket.TokenBuilder;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's banners, one page each; a banner opens its page.
 */
public final class BannerSection extends BaseSection {
    private final TokenBuilder tokenBuilder;
    private final ViewPager pager;
    private final List<VerticalityBanner> banners = new ArrayList<>();

    public BannerSection(@NonNull ViewGroup parent, @NonNull PoiListParam param, @NonNull TokenBuilder tokenBuilder) {
        super(parent, param);
        this.tokenBuilder = tokenBuilder;
        pager = new ViewPager(context);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_108)));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final VerticalityBanner banner = banners.get(position);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setContentDescription(BannerSection.this.tokenBuilder.build(banner.activityId, "", banner.targetType));
                ImageLoader.load(banner.picUrl).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.open(context, banner.h5Url);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        setContentView(pager);
    }

    @Override
    public int getLayoutId() {
        return View.NO_ID;
    }

    @Override
    public void bind(@NonNull Object data) {
        PoiVerticalityDataResponse response = (PoiVerticalityDataResponse) ((ItemProvider) data).getItem(DATA_KEY_POI_VERTICALITY);
        banners.clear();
        if (response.banner != null && response.banner.mVerticalityBannerList != null) {
            banners.addAll(response.banner.mVerticalityBannerList);
        }
        pager.getAdapter().notifyDataSetChanged();
    }
}
