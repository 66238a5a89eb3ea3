package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.home.widget.AutoGridView;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

/**
 * The goods of one recommended package in its grid: each cell shows a goods' picture, its name (the
 * alternative name when it has one) and, when showPrice is set, its price (the package row shows
 * the package's price).
 */
public final class ProductListAdapter implements AutoGridView.Adapter {
    private final Activity activity;
    private final List<RecommendPackage.RecommendDish> dishes;
    private final boolean showPrice;

    public ProductListAdapter(Activity activity, OrderManager orderManager, GoodDetailResponse goodDetailResponse,
                              RecommendPackage.RecommendPackageItem packageItem, int packageIndex, boolean showPrice) {
        this.activity = activity;
        this.dishes = packageItem.dishes;
        this.showPrice = showPrice;
    }

    @Override
    public View createItemView(ViewGroup parentView, int rowIndex, int itemIndex, int colIndex, int rowSpan, int width, int height) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.wm_restaurant_goods_detail_recommend_package_product_item, parentView, false);
        RecommendPackage.RecommendDish dish = dishes.get(itemIndex);
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.context = activity;
        request.url = dish.imageUrl;
        request.into((ImageView) itemView.findViewById(R.id.goods_pic));
        ((TextView) itemView.findViewById(R.id.goods_name)).setText(dish.hasAltName() ? dish.altName : dish.name);
        TextView priceView = (TextView) itemView.findViewById(R.id.goods_price);
        if (showPrice) {
            priceView.setText(activity.getString(R.string.wm_restaurant_price_with_yuan_symbol, NumberUtils.format(dish.price)));
        } else {
            priceView.setVisibility(View.GONE);
        }
        return itemView;
    }

    @Override
    public int getCount() {
        return dishes == null ? 0 : dishes.size();
    }
}
