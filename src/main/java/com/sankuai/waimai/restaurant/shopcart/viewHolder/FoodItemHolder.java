package com.sankuai.waimai.restaurant.shopcart.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;

/**
 * 购物车商品行的 ViewHolder：图片、名称、规格描述、价格、数量和加减按钮（绑定见 ShopCartAdapter）
 */
public final class FoodItemHolder extends ShopCartViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    public Context context;
    public OrderManager orderManager;
    public PageConfig pageConfig;
    public View itemLayout;
    public ImageView foodImage;
    public TextView foodName;
    public TextView descView;
    public TextView priceView;
    public TextView originalPriceView;
    public TextView countView;
    public View addButton;
    public View reduceButton;
    public View dividerLine;
    public View lastItemSpace;
    /** 图片加载失败时换成默认图 */
    public ImageConfig.ImageLoadCallback imageLoadCallback;
    /** 点击商品行（页面类型 1 时设置，tag 为该商品） */
    public View.OnClickListener itemClickListener;

    public FoodItemHolder(@NonNull View itemView, Activity activity, OrderManager orderManager, PageConfig pageConfig, Typeface typeface) {
        super(itemView);
        this.context = activity;
        this.orderManager = orderManager;
        this.pageConfig = pageConfig;
        this.itemLayout = itemView.findViewById(R.id.layout_food_item);
        this.foodImage = (ImageView) itemView.findViewById(R.id.img_food_pic);
        this.foodName = (TextView) itemView.findViewById(R.id.txt_food_name);
        this.descView = (TextView) itemView.findViewById(R.id.txt_food_attrs);
        this.priceView = (TextView) itemView.findViewById(R.id.txt_food_price);
        this.originalPriceView = (TextView) itemView.findViewById(R.id.txt_food_original_price);
        this.countView = (TextView) itemView.findViewById(R.id.txt_foodCount_number);
        this.addButton = itemView.findViewById(R.id.img_foodCount_add);
        this.reduceButton = itemView.findViewById(R.id.img_foodCount_dec);
        this.dividerLine = itemView.findViewById(R.id.view_food_divider);
        this.lastItemSpace = itemView.findViewById(R.id.view_food_divider_bottom);
        if (typeface != null) {
            this.priceView.setTypeface(typeface);
        }
        this.imageLoadCallback = new ImageLoadFailure(this);
    }

    static final class ImageLoadFailure implements ImageConfig.ImageLoadCallback {
        private final FoodItemHolder holder;

        ImageLoadFailure(FoodItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onFailed() {
            holder.foodImage.setImageResource(R.drawable.wm_common_good_img_default);
        }
    }
}
