package com.sankuai.waimai.business.page.common.util;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.list.PoiListItemHolder;
import com.sankuai.waimai.business.page.common.list.callback.PoiItemCallback;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoCoupon;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.PoiReunionData;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductFoodReunion;
import com.sankuai.waimai.business.page.kingkong.adapter.ProductAdapter;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.log.node.LogNode;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;

import java.util.List;

/**
 * Text helpers shared by the channel and home lists.
 */
public class CommonTextUtil {

    /**
     * Hands a list answer's bolding marks on to one of its shops.
     */
    public static void applyBolding(Poi poi, List<Integer> boldingList) {
        if (poi != null) {
            poi.boldingList = boldingList;
        }
    }

    /** Sets the node's visible range to the rows its list shows now (linear or grid layouts). */
    public static void updateVisibleRange(LogNode node, RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            node.setFirstVisible(manager.findFirstVisibleItemPosition());
            node.setLastVisible(manager.findLastVisibleItemPosition());
        }
    }

    /**
     * Shows a shop row's goods in its horizontal list (made from the stub by the row): hidden when
     * the shop has none; a goods click and a long press go to the row's callbacks.
     */
    public static void bindProductList(final int position, final Poi poi, StatisticsRecyclerView listView, ViewStub stub,
            RecyclerView.RecycledViewPool viewPool, RecyclerView.LayoutManager layoutManager, ProductAdapter adapter,
            final PoiItemCallback itemCallback, final PoiListItemHolder.LongClickListener longClickListener) {
        if (listView == null || poi == null) {
            return;
        }
        List<Product> products = poi.getProductList();
        if (products == null || products.isEmpty()) {
            listView.setVisibility(View.GONE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        adapter.clickListener = new ProductAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(int productIndex, Poi clickedPoi, View clickedView, Product product, int poiIndex) {
                if (itemCallback != null) {
                    itemCallback.onProductViewClicked(position, clickedPoi, clickedView, product, productIndex);
                }
            }
        };
        adapter.longClickListener = new ProductAdapter.OnProductLongClickListener() {
            @Override
            public void onProductLongClick() {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                }
            }
        };
        adapter.setPoi(poi, position);
    }

    /**
     * The discount text of a feed card: the texts of its product's labels, joined by ";" ("" with
     * none).
     */
    public static String buildDiscountText(PoiReunionData data) {
        if (data == null || data.product == null || data.product.productLabels == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (ProductFoodReunion.ProductLabel label : data.product.productLabels) {
            if (label != null && label.text != null) {
                if (text.length() > 0) {
                    text.append(";");
                }
                text.append(label.text);
            }
        }
        return text.toString();
    }

    /**
     * The text as HTML with its highlighted part in the task cards' highlight colour (the text as
     * it is when there is no such part).
     */
    public static String format(String text, String highlight) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(highlight) || !text.contains(highlight)) {
            return text;
        }
        return text.replace(highlight, "<font color=\"#FF7204\">" + highlight + "</font>");
    }

    /** A hot-sale food's name, price, struck-through original price and shop. */
    public static void setFoodInfo(NewUserData.NewUserAreaData.FoodItem food, Context context, TextView nameView,
            TextView priceView, TextView originPriceView, TextView restaurantView) {
        nameView.setText(food.foodName);
        priceView.setText(context.getString(R.string.wm_price_formatter, food.price));
        originPriceView.setText(food.originPrice);
        originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        restaurantView.setText(food.restaurantName);
    }

    /** A coupon's use button in the activity dialog (the page and source name its statistics). */
    public static void bindUseButton(String pageName, TextView useView, Context context, String sourceTag) {
        if (useView == null) {
            return;
        }
        useView.setVisibility(View.VISIBLE);
        useView.setText(context.getString(R.string.wm_page_home_act_info_go_use));
    }

    /** A coupon's shop logo; the icon's place is hidden when the coupon has none. */
    public static void bindCouponIcon(ActInfoCoupon coupon, Context context, View iconLayout, ImageView iconView) {
        if (TextUtils.isEmpty(coupon.logoUrl)) {
            iconLayout.setVisibility(View.GONE);
            return;
        }
        iconLayout.setVisibility(View.VISIBLE);
        ImageLoaderFactory.newBuilder().with(context).load(coupon.logoUrl).placeholder(R.drawable.wm_common_poi_default_logo).into(iconView);
    }

    /** The picture of a coupon's mutex type (which coupons it can't be used with), if it has one. */
    public static void bindMutexType(ActInfoCoupon coupon, ImageView mutexView) {
        if (TextUtils.isEmpty(coupon.mutexTypeIcon)) {
            mutexView.setVisibility(View.GONE);
            return;
        }
        mutexView.setVisibility(View.VISIBLE);
        ImageLoaderFactory.newBuilder().with(mutexView.getContext()).load(coupon.mutexTypeIcon).into(mutexView);
    }

    /** The ad mark of an ad coupon. */
    public static void bindAdIcon(Context context, ActInfoCoupon coupon, ImageView adView) {
        adView.setVisibility(coupon.advertType == 1 ? View.VISIBLE : View.GONE);
    }
}
