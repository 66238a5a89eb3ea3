/*
 * Renders the product section of an order list item in one of two forms, chosen at construction.
 * When singleItem is false, it shows one inflated row with the first product's image and name.
 * When it is true, it shows a horizontal RecyclerView with one cell per product. initView builds
 * the chosen head view and inserts it at index 0 of the block's root view, so it must run before
 * bindData fills that head from order.productList. Both forms draw through loadProduct, which uses
 * one lazily built pair of transformation and key arrays, and taps on the head or any cell are
 * forwarded to the owning adapter.
 */
package com.sankuai.waimai.bussiness.order.list.block;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.bussiness.order.base.utils.ImageCoverBitmapTransform;
import com.sankuai.waimai.bussiness.order.list.helper.KeywordHighlighter;
import com.sankuai.waimai.bussiness.order.list.view.ClickableRecyclerView;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;

import java.util.ArrayList;

/**
 * 订单上的商品展示，样式：图片+名字
 */
public final class ReportProductImgBlock extends OrderItemBlock implements View.OnClickListener, View.OnLongClickListener {
    private TextView infoView;
    private TextView totalPriceView;
    private RecyclerView recyclerView;
    private ProductImgAdapter adapter2;
    /**
     * Decides both the view built in initView and the binding path in bindData: true selects the
     * multi-product RecyclerView, false the single image-and-name row.
     */
    private boolean singleItem;
    private ImageView foodImage;
    private TextView foodNameView;

    /**
     * Built once, on the first bindData that finds products, and then reused for every image
     * request this block makes; transformationKeys holds one key per transformation at the same
     * index.
     */
    private BitmapTransformation[] transformations;
    private String[] transformationKeys;

    public ReportProductImgBlock(Context context, boolean singleItem) {
        super(context);
        this.singleItem = singleItem;
    }

    @Override
    public final void initView(View view) {
        infoView = view.findViewById(R.id.txt_info);
        totalPriceView = view.findViewById(R.id.txt_total_price);
        Typeface typeface = null;
        // Any failure loading the font asset is swallowed, which leaves typeface null, so the
        // price keeps the layout's default font.
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception ignored) {
        }

        if (typeface != null) {
            totalPriceView.setTypeface(typeface);
        }

        View headObj;
        if (!singleItem) {
            // Inflated with a null parent, so the layout's root params are not applied; full-width
            // params with 12dp side margins are set below instead.
            headObj = LayoutInflater.from(view.getContext()).inflate(R.layout.wm_order_list_item_report_product_img_content_single, null);
            foodNameView = headObj.findViewById(R.id.txt_food_name);
            foodImage = headObj.findViewById(R.id.food_img);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int marginOffset = DisplayUtils.dp2px(context, 12.0F);
            lp.setMargins(marginOffset, 0, marginOffset, 0);
            headObj.setLayoutParams(lp);

        } else {
            recyclerView = new ClickableRecyclerView(view.getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Asks the horizontal layout manager to prefetch up to 5 cells when this nested list
            // comes into view inside the outer list.
            layoutManager.setInitialPrefetchItemCount(5);
            recyclerView.setLayoutManager(layoutManager);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(lp);
            adapter2 = new ProductImgAdapter();
            recyclerView.setAdapter(adapter2);
            headObj = recyclerView;
        }

        // The same click and long-click listeners are set on each adapter cell, so a tap anywhere
        // in the section reports this order item.
        headObj.setOnClickListener(this);
        headObj.setOnLongClickListener(this);

        ((ViewGroup) view).addView(headObj, 0);
    }

    @Override
    public final void bindData() {
        // With no products it returns before anything is bound, so a reused view keeps whatever
        // images and names it showed last.
        if (CollectionUtils2.isEmpty(order.productList)) return;

        if (transformations == null) {
            ImageCoverBitmapTransform imageCoverBitmapTransform = new ImageCoverBitmapTransform(0x08000000);
            // The cover transform is listed before the rounded center-crop transform, and the keys
            // array below must keep the same order.
            transformations = new BitmapTransformation[]{
                    imageCoverBitmapTransform,
                    new RoundAndCenterCropTransform(context, 2)
            };
            // The cover key is built from the cover color, unless isTransparent reports that the
            // cover is transparent.
            transformationKeys = new String[]{
                    imageCoverBitmapTransform.isTransparent() ? "" : "coverColor_" + imageCoverBitmapTransform.coverColor,
                    "",
            };
        }

        if (!singleItem) {
            // Only the first product appears in this form; bindInfo reports the total count
            // separately.
            Order.ProductItem product = order.productList.get(0);
            loadProduct(foodImage, foodNameView, product, orderListHelper, transformations, transformationKeys);
        } else {
            adapter2.setData(order.productList);
            // Resets the horizontal scroll offset, which a reused list could otherwise carry over
            // from a different order.
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    public final void bindInfo() {
        // 只显示有用的文案
        if (!CollectionUtils2.isEmpty(order.productList) && order.productCount > 0) {
            infoView.setVisibility(View.VISIBLE);
            String orderCount = context.getString(R.string.wm_order_list_order_count_desc_new_style, order.productCount);
            infoView.setText(orderCount);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindPrice() {
        totalPriceView.setText(context.getString(R.string.wm_order_list_adapter_price, NumberUtils.formatNumber(order.getTotal())));
    }

    /**
     * Used by both forms. The name goes through orderListHelper.highlightText when a helper is
     * set, and is set as plain text otherwise. The same drawable serves as both the placeholder
     * and the error image.
     */
    private static void loadProduct(ImageView imageView, TextView foodNameView, Order.ProductItem product, KeywordHighlighter orderListHelper,
                                    BitmapTransformation[] transformations, String[] transformationKeys) {
        if (orderListHelper != null){
            orderListHelper.highlightText(foodNameView, product.productName, false);
        } else {
            foodNameView.setText(product.productName);
        }
        ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.getInstance().createRequest(transformations, transformationKeys);
        imageLoadRequest.context = imageView.getContext();
        imageLoadRequest.url = product.productPic;
        imageLoadRequest.quality = ImageQualityUtil.getImageQuality();
        imageLoadRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
        imageLoadRequest.errorResId = R.drawable.wm_common_poi_list_poi_icon;
        imageLoadRequest.into(imageView);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_list_item_report_product_img;
    }

    @Override
    public final void onClick(View view) {
        // Reports the block's position in the outer list, not the index of the tapped cell, and
        // does nothing while adapter is null.
        if (adapter != null) {
            adapter.onItemClick(view, position);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter != null) {
            adapter.onItemLongClick(view, position);
        }
        // Returns true even when adapter is null, so the long press is always consumed.
        return true;
    }

    /**
     * An inner class, so it can read the block's context, orderListHelper and the shared
     * transformation arrays.
     */
    public final class ProductImgAdapter extends RecyclerView.Adapter {
        ArrayList<Order.ProductItem> productList;

        public int itemSpacing;
        public int edgeSpacing;

        private ProductImgAdapter() {
            itemSpacing = DisplayUtils.dp2px(context, 8.0F);
            edgeSpacing = DisplayUtils.dp2px(context, 12.0F);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_order_list_item_report_product_img_content_item, null);
            view.setOnClickListener(ReportProductImgBlock.this);
            view.setOnLongClickListener(ReportProductImgBlock.this);
            return new ProductImgViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            return productList == null ? 0 : productList.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // With 3 items, position 0 gets left 12dp and right 0, position 1 gets left 8dp, and
            // position 2 gets left 8dp and right 12dp. A single item gets 12dp on both sides.
            int left = itemSpacing;
            int right = 0;
            if (position == 0) {
                left = edgeSpacing;
            }
            if (position == getItemCount() - 1) {
                right = edgeSpacing;
            }

            // Cells are inflated with a null parent, so the first bind finds no params and creates
            // them with a fixed 86dp width; later binds reuse those params and overwrite only the
            // margins.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(DisplayUtils.dp2px(context, 86.0F),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.setMargins(left, 0, right, 0);
            holder.itemView.setLayoutParams(layoutParams);

            ProductImgViewHolder productImgViewHolder = (ProductImgViewHolder) holder;
            productImgViewHolder.bind(productList.get(position), orderListHelper, transformations, transformationKeys);
        }

        public void setData(ArrayList<Order.ProductItem> productList) {
            // Keeps the caller's list reference, and notifyDataSetChanged then rebinds every cell.
            this.productList = productList;
            notifyDataSetChanged();
        }
    }

    public static final class ProductImgViewHolder extends RecyclerView.ViewHolder {
        ImageView foodImage;
        TextView foodNameView;

        public ProductImgViewHolder(View itemView) {
            super(itemView);
            foodNameView = itemView.findViewById(R.id.txt_food_name);
            foodImage = itemView.findViewById(R.id.food_img);
        }

        public void bind(Order.ProductItem productItem, KeywordHighlighter orderListHelper, BitmapTransformation[] transformations, String[] transformationKeys) {
            loadProduct(foodImage, foodNameView, productItem, orderListHelper, transformations, transformationKeys);
        }
    }
}
