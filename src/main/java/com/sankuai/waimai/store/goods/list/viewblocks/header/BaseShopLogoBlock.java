package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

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

    public void onLogoClick(View view) {
    }

    public void onPoiStoryClick(View v) {
    }
}
