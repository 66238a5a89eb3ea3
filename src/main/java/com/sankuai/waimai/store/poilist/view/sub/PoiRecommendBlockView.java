/*
 * Shows recommended shops as a horizontal strip with a title. onViewCreated builds the list, its
 * adapter and a click handler. Each holder binds a shop's picture, name, category tag, delivery
 * texts and up to two product pictures. The same per-item statistic map is used for click events
 * and exposure reports, and both are sent only while statisticCallback is set. A tap opens the
 * shop's scheme through Router.
 */
package com.sankuai.waimai.store.poilist.view.sub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ItemClickListener;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.core.poi.Product;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.GoodsUtils;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐店铺横向列表块
 */
public final class PoiRecommendBlockView extends BaseBlock {

    public TextView titleView;
    public RecyclerView contentView;
    public BaseListAdapter2<PoiVerticality, PoiRecommendItemFactory> adapter;
    /**
     * Optional, and read when each event happens: while it is null, clicks still navigate and
     * items still bind, but nothing is recorded.
     */
    public ExposeTracker statisticCallback;

    public int selectedIndex = -1;
    /**
     * The hash of the recommendation last bound: the list goes back to its start when it changes.
     */
    public int lastHashCode;

    public PoiRecommendBlockView(@NonNull Context context) {
        super(context);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container) {
        // Passing false leaves attaching the inflated view to the container to the caller.
        return layoutInflater.inflate(R.layout.wm_sc_poi_recommend_view_block, container, false);
    }

    @Override
    public final void onViewCreated() {
        titleView = (TextView) findViewById(R.id.tv_recommend_title);

        contentView = (RecyclerView) findViewById(R.id.rv_content);
        // Nested scrolling is turned off so the horizontal strip does not share scrolling with the
        // parent.
        contentView.setNestedScrollingEnabled(false);
        contentView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new PoiRecommendAdapter(new PoiRecommendItemFactory());
        contentView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(final View v, final int position) {
                // A position without an item gives null, and the click is then ignored with no
                // event and no navigation.
                PoiVerticality poiVerticality = adapter.getItem(position);
                if (poiVerticality == null) {
                    return;
                }
                // 点击埋点
                if (statisticCallback != null) {
                    // The event is recorded before navigating, so it is sent even when the scheme
                    // is empty and no page opens.
                    statisticCallback.recordEvent(buildItemStatisticMap(poiVerticality, position));
                }

                // 跳转
                forward(poiVerticality.restaurantScheme);
            }
        });
        // A clickable root takes taps inside the block, including those between items, so they do
        // not reach views behind it.
        getView().setClickable(true);
    }

    /**
     * ###########################################################################
     * adapter
     * ###########################################################################
     */

    public final class PoiRecommendAdapter extends BaseListAdapter2<PoiVerticality, PoiRecommendItemFactory> {

        public PoiRecommendAdapter(@NonNull PoiRecommendItemFactory factory) {
            super(factory);
        }

        @NonNull
        @Override
        public final BaseListHolder createViewHolder(int type) {
            // Every view type gets the same holder, so the strip has a single item layout.
            return new PoiRecommendItemHolder();
        }

    }

    /**
     * ###########################################################################
     * item factory
     * ###########################################################################
     */

    public final class PoiRecommendItemFactory implements ListCallback {
        /**
         * The private constructor means only this block creates factories.
         */
        private PoiRecommendItemFactory() {
        }
    }

    /**
     * ###########################################################################
     * item holder
     * ###########################################################################
     */

    public final class PoiRecommendItemHolder extends BaseListHolder {
        private ImageView poiImage;
        private TextView poiNameView;
        private TextView categoryTagView;
        private TextView deliveryTimeView;
        private TextView shippingFeeView;
        private TextView originShippingFeeView;
        private ImageView leftProductImage;
        private ImageView rightProductImage;
        /**
         * Fetched once per item view in initViews and reused on every later bind of that holder.
         */
        private ExposeEntity exposeEntity;

        private PoiRecommendItemHolder() {
        }

        @Override
        public final void initViews(@NonNull View itemView) {
            poiImage = itemView.findViewById(R.id.iv_poi);
            poiNameView = itemView.findViewById(R.id.tv_poi);
            categoryTagView = itemView.findViewById(R.id.tv_category_tag);
            deliveryTimeView = itemView.findViewById(R.id.tv_delivery_time);
            shippingFeeView = itemView.findViewById(R.id.tv_shipping_fee);
            originShippingFeeView = itemView.findViewById(R.id.tv_shipping_fee_origin);
            // Both included layouts use the same picture id, so each lookup goes through its own
            // include container first to get the left and right picture.
            leftProductImage = itemView.findViewById(R.id.inc_left).findViewById(R.id.iv_product_picture);
            rightProductImage = itemView.findViewById(R.id.inc_right).findViewById(R.id.iv_product_picture);

            // 为 PoiVerticality 设置曝光
            if (statisticCallback != null) {
                // If statisticCallback is still null when the holder is built, exposeEntity stays
                // null for that holder's whole lifetime.
                exposeEntity = statisticCallback.getExposeEntity(itemView);
            }
        }

        @Override
        public final int getLayoutId() {
            return R.layout.wm_sc_poi_recommend_item;
        }

        @Override
        public final void bindData(@Nullable Object data, int position) {
            PoiVerticality poiVerticality = (PoiVerticality) data;
            // A null item returns before anything is set, so the recycled views keep what they
            // showed before.
            if (poiVerticality == null) {
                return;
            }

            // 店铺头像
            int picSize = PoiRecommendBlockView.this.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_32);
            ImageConfig.ImageLoadRequest request = ImageLoader.load(poiVerticality.picUrl, picSize, ImageQualityUtil.getImageQuality());
            // The same loading drawable is used while the image loads and when loading fails.
            request.placeholder = R.drawable.wm_sc_common_loading_large;
            request.error = R.drawable.wm_sc_common_loading_large;
            request.into(poiImage);

            // 店铺名称
            poiNameView.setText(GoodsUtils.trimAfterBracket(poiVerticality.name));

            // 品类标签
            if (!TextUtils.isEmpty(poiVerticality.categoryName)) {
                ViewVisibilityUtil.show(categoryTagView);
                categoryTagView.setText(poiVerticality.categoryName);
            } else {
                // An empty category name removes the tag from the layout, so a value left from a
                // recycled item is not shown.
                ViewVisibilityUtil.gone(categoryTagView);
            }

            // 配送时间
            deliveryTimeView.setText(poiVerticality.deliveryTimeTip);

            // 配送费
            shippingFeeView.setText(poiVerticality.shippingFeeTip);

            // 原配送费
            originShippingFeeView.setText(poiVerticality.originShippingFeeTip);

            // 左商品图
            bindProductImage(leftProductImage, CollectionUtils2.get(poiVerticality.products, 0));

            // 右商品图
            bindProductImage(rightProductImage, CollectionUtils2.get(poiVerticality.products, 1));

            // 曝光埋点
            if (statisticCallback != null) {
                // An exposure is reported on every bind and carries the position, so the same shop
                // bound at another index is reported with a different index.
                statisticCallback.recordExpose(exposeEntity, position, buildItemStatisticMap(poiVerticality, position));
            }
        }

        private void bindProductImage(@NonNull ImageView productImage, @Nullable Product product) {
            if (product == null) {
                // The slot is hidden and the method stops, so no image request starts for an empty
                // slot.
                ViewVisibilityUtil.hide(productImage);
                return;
            }

            // A slot hidden for an earlier item has to be shown again once its holder is reused
            // for an item that has that product.
            ViewVisibilityUtil.show(productImage);
            int picSize = PoiRecommendBlockView.this.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_66);
            ImageConfig.ImageLoadRequest request = ImageLoader.load(product.picture, picSize, ImageQualityUtil.getImageQuality());
            request.placeholder = R.drawable.wm_sc_common_loading_large;
            request.error = R.drawable.wm_sc_common_loading_large;
            request.into(productImage);
        }
    }

    /**
     * ###########################################################################
     * statistic
     * ###########################################################################
     */

    private Map buildItemStatisticMap(PoiVerticality poiVerticality, int idx) {
        // Holds the shop id, its index and the delivery fee, original fee and delivery time texts
        // exactly as bound, e.g. an item at position 2 gets index 2.
        Map map = new HashMap();
        map.put("", poiVerticality.id);
        map.put("index", idx);
        map.put("delivery_fee", poiVerticality.shippingFeeTip);
        map.put("original_delivery_fee", poiVerticality.originShippingFeeTip);
        map.put("delivery_time", poiVerticality.deliveryTimeTip);
        return map;
    }

    /**
     * ###########################################################################
     * util
     * ###########################################################################
     */

    private void forward(String restaurantScheme) {
        // A null or empty scheme leaves the user on this page without any error.
        if (!TextUtils.isEmpty(restaurantScheme)) {
            Router.open(getContext(), restaurantScheme);
        }
    }
}
