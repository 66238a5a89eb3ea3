/*
 * Shows an order's first product name, a product-count line and the total price inside a
 * RelativeLayout. The count goes either directly right of the name or just before the price,
 * depending on whether the name fits. bindData first applies the before-price arrangement, then,
 * once the name has a Layout, checks its last line for ellipsis and swaps the rules if it fits.
 * bindInfo shows the count only for two or more products.
 */
package com.sankuai.waimai.bussiness.order.list.block;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.utils.ViewLayoutUtils;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.NumberUtils;

/**
 * 订单上的商品展示，样式：单一商品名
 */
public final class ReportSingleProductBlock extends OrderItemBlock {
    TextView nameView;
    TextView infoView;
    private TextView totalPriceView;

    public ReportSingleProductBlock(Context context) {
        super(context);
    }

    @Override
    public final void initView(View view) {
        nameView = view.findViewById(R.id.txt_food_name);
        infoView = view.findViewById(R.id.txt_info);
        totalPriceView = view.findViewById(R.id.txt_total_price);
        Typeface typeface = null;
        // Any failure loading the font asset is swallowed, which leaves the price in the layout's
        // default font.
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception ignored) {
        }

        if (typeface != null) {
            totalPriceView.setTypeface(typeface);
        }
    }

    @Override
    public final void bindData() {
        if (CollectionUtils2.isEmpty(order.productList)) return;

        // Resets a reused view to the before-price arrangement so a RIGHT_OF rule from an earlier
        // order is cleared before the measurement below.
        if (infoView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) infoView.getLayoutParams();
            lp2.addRule(RelativeLayout.LEFT_OF, R.id.txt_total_price);
            lp2.removeRule(RelativeLayout.RIGHT_OF);
            infoView.setLayoutParams(lp2);
        }
        //对商品名称进行布局
        if (nameView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            lp.addRule(RelativeLayout.LEFT_OF, R.id.txt_info);
            nameView.setLayoutParams(lp);
        }
        //对布局做测量
        ViewLayoutUtils.doOnLayout(nameView, new Runnable() {
            @Override
            public void run() {
                // Needs nameView's laid-out Layout and both params objects; it returns without
                // changes if any of them is missing.
                if (infoView.getLayoutParams() == null || null == nameView.getLayout() || nameView.getLayoutParams() == null)
                    return;
                Layout layout = nameView.getLayout();
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) infoView.getLayoutParams();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
                // 商品名称是否省略了(最后一行显示不完)
                if (layout.getEllipsisCount(nameView.getLineCount() - 1) > 0) {
                    // 交换RIGHT_OF和LEFT_OF
                    lp2.removeRule(RelativeLayout.RIGHT_OF);
                    lp2.addRule(RelativeLayout.LEFT_OF, R.id.txt_total_price);
                    lp.addRule(RelativeLayout.LEFT_OF, R.id.txt_info);
                } else {
                    // RIGHT_OF(和商品名称在同一行)
                    lp2.removeRule(RelativeLayout.LEFT_OF);
                    lp.removeRule(RelativeLayout.LEFT_OF);
                    lp2.addRule(RelativeLayout.RIGHT_OF, R.id.txt_food_name);
                }
                nameView.setLayoutParams(lp);
                infoView.setLayoutParams(lp2);
            }
        }, null);

        //初次显示，设置infoView的颜色
        infoView.setTextColor(Color.WHITE);
        // The count is drawn white until this posted runnable runs on a later main-thread message
        // and sets the grey color.
        infoView.post(new Runnable() {
            @Override
            public void run() {
                infoView.setTextColor(0xFF666666);
            }
        });

        // bindData returned early on an empty list, so index 0 exists here.
        Order.ProductItem product = order.productList.get(0);

        if (orderListHelper != null)
            orderListHelper.highlightText(nameView, product.productName, false);
        else
            nameView.setText(product.productName);
    }

    @Override
    public final void bindInfo() {
        // 只显示有用的文案
        if (!CollectionUtils2.isEmpty(order.productList) && order.productCount > 1) {
            infoView.setVisibility(View.VISIBLE);
            String orderCount = context.getString(R.string.wm_order_list_order_count_desc, order.productCount);
            infoView.setText(orderCount);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindPrice() {
        totalPriceView.setText(context.getString(R.string.wm_order_list_adapter_price, NumberUtils.formatNumber(order.getTotal())));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_list_item_report_single_product;
    }
}
