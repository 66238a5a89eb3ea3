/*
 * Builds the food-palace promotion row for a store page and fills it from a Poi. createView
 * inflates the layout and caches the icon, text and container views. bindPoi reads those cached
 * views, so it must be called only after createView. When the Poi says the row should show,
 * bindPoi loads the icon, sets the text and installs a click handler that opens the Poi's link
 * through Router; otherwise it hides the whole row.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * 名店馆优惠
 */
public class FoodPalaceBlock extends BaseController {

    /**
     * 名店馆图标
     */
    private ImageView foodPalaceIcon;
    /**
     * 名店馆Layout
     */
    private ViewGroup foodPalaceLayout;
    /**
     * 名店馆优惠内容
     */
    private TextView foodPalaceText;

    public FoodPalaceBlock(@NonNull Context context) {
        super(context);
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the caller adds the returned view to its own
        // parent.
        final View view = inflater.inflate(R.layout.wm_restaurant_detail_layout_food_palace, container, false);
        foodPalaceText = (TextView) view.findViewById(R.id.txt_poi_food_palace);
        foodPalaceLayout = (ViewGroup) view.findViewById(R.id.layout_food_palace);
        foodPalaceIcon = (ImageView) view.findViewById(R.id.iv_poi_food_palace);
        return view;
    }

    public final void bindPoi(final Poi poi) {
        if (poi.isShowPoiFoodCity()) {
            foodPalaceLayout.setVisibility(View.VISIBLE);
            // Placeholder and error both use the bundled drawable, so the icon shows it while
            // loading and if loading fails; with an empty URL no request is made and the icon
            // keeps its layout default.
            if (!TextUtils.isEmpty(poi.poiFoodPalaceIconUrl())) {
                ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                request.context = context;
                request.placeholderResId = R.drawable.wm_restaurant_detail_ic_food_palace;
                request.errorResId = R.drawable.wm_restaurant_detail_ic_food_palace;
                request.loadMode = 1;
                request.url = poi.poiFoodPalaceIconUrl();
                request.into(foodPalaceIcon);
            }
            // With empty content the TextView is left unchanged, keeping any text from the layout
            // or an earlier bind.
            if (!TextUtils.isEmpty(poi.poiFoodPalaceContent())) {
                foodPalaceText.setText(poi.poiFoodPalaceContent());
            }
            // Each bind replaces the previous listener. The link is read and checked at click
            // time, so an empty URL makes the click do nothing.
            foodPalaceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(poi.poiFoodPalaceUrl())) {
                        Router.open(context, poi.poiFoodPalaceUrl());
                    }
                }
            });
        } else {
            foodPalaceLayout.setVisibility(View.GONE);
        }
    }
}
