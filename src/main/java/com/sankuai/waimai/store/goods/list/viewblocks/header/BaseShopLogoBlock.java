package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.ImageLoader;

/**
 * 商家头部的店铺 logo：点击 logo 交给 onLogoClick，点击店铺故事交给 onPoiStoryClick
 */
public abstract class BaseShopLogoBlock {
    public final Context context;
    public final View rootView;

    public BaseShopLogoBlock(@NonNull Context context, @NonNull View rootView) {
        this.context = context;
        this.rootView = rootView;
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLogoClick(view);
            }
        });
    }

    /**
     * Shows the store's picture in the logo's image (img_poi), when the logo has one.
     */
    public void bindPoi(Poi poi) {
        ImageView logo = (ImageView) rootView.findViewById(R.id.img_poi);
        if (poi != null && logo != null) {
            ImageLoader.load(poi.getPicture()).into(logo);
        }
    }

    public void onLogoClick(View view) {
    }

    public void onPoiStoryClick(View v) {
    }
}
