package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车面板的价格栏：合计价、原价、配送费，空购物车的提示，以及“去结算”：登录后按购物车向服务端要订单预览
 * （v7/order/preview），成功就打开提交订单页
 */
public abstract class ButtonEvents {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final Activity activity;
    public final ShopCartPanel panel;
    public final OrderManager orderManager;
    public final PageConfig pageConfig;
    public final String poiId;
    public View priceContainer;
    public View priceContainerContent;
    public View shadow;
    public View mask;
    public View priceBackground;
    public View priceBackgroundIm;
    public View layoutPrice;
    public TextView priceSignView;
    public TextView priceView;
    public TextView originalPriceView;
    public TextView shippingFeeView;
    public TextView originalShippingPriceView;
    public TextView selfDeliverView;
    public ImageView cityDeliveryIcon;
    public FrameLayout emptyCartLayout;
    public TextView emptyCartText;
    public TextView submitView;
    public ImageView submitBgView;

    public ButtonEvents(Activity activity, ShopCartPanel panel, OrderManager orderManager, PageConfig pageConfig, String poiId) {
        this.context = activity;
        this.activity = activity;
        this.panel = panel;
        this.orderManager = orderManager;
        this.pageConfig = pageConfig;
        this.poiId = poiId;
    }

    /** 参与计价的商品 */
    public abstract List<ShopCartItem> getPriceGoods();

    /** 优惠后的合计（含打包费）；没有计价结果时按商品小计相加 */
    public final double calcTotalPrice(OrderManager order) {
        CartData cartData = OrderCartManager.getInstance().getCartData(order.getPoiId());
        if (cartData != null && cartData.price != null && cartData.price.mTotalDiscountedAndBoxPrice > 0) {
            return cartData.price.mTotalDiscountedAndBoxPrice;
        }
        double total = 0;
        for (ShopCartItem item : getPriceGoods()) {
            if (item != null && item.food != null) {
                total += item.food.getSubTotal();
            }
        }
        return total;
    }

    public final void refresh() {
        updatePrice();
    }

    public final void updatePrice() {
        refreshPrice();
        updatePriceBar();
    }

    public final void refreshPrice() {
        double total = calcTotalPrice(orderManager);
        double original = OrderCartManager.getInstance().getTotalPrice(orderManager.getPoiId());
        priceView.setText(NumberUtils.formatPrice(total));
        originalPriceView.setText(NumberUtils.isEqual(Double.valueOf(original), Double.valueOf(total)) ? ""
                : context.getString(R.string.wm_shopcart_shoppingCart_price, NumberUtils.formatPrice(original)));
        String shippingFee = orderManager.getShippingFeeText();
        shippingFeeView.setText(shippingFee == null ? "" : shippingFee);
        selfDeliverView.setVisibility(orderManager.selfDelivery ? View.VISIBLE : View.GONE);
    }

    /** 空购物车显示提示；有商品时显示价格和“去结算”，店铺不能下单时按钮不可点 */
    public final void updatePriceBar() {
        boolean empty = !OrderCartManager.getInstance().hasGoods(orderManager.getPoiId());
        emptyCartLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        layoutPrice.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && orderManager.poi != null && !TextUtils.isEmpty(orderManager.poi.getMinPriceTip())) {
            emptyCartText.setText(orderManager.poi.getMinPriceTip());
        }
        boolean orderable = !empty && orderManager.isOrderable() && !orderManager.closed;
        submitView.setEnabled(orderable);
        submitView.setText(orderable ? R.string.wm_shopcart_submit : R.string.wm_shopcart_rest);
        submitView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** 要订单预览，成功就打开提交订单页 */
    final void submit() {
        final long id = orderManager.getPoiId();
        List<Object> products = new ArrayList<>();
        for (OrderedFood food : OrderCartManager.getInstance().getOrderedFoods(id)) {
            products.add(food.convert2Product());
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("poi_id", String.valueOf(id));
        fields.put("token", String.valueOf(SubmitOrderManager.getInstance().getToken()));
        fields.put("foods", new Gson().toJson(products));
        RetrofitHelper.subscribe(RetrofitHelper.getService(OrderApi.class).previewOrder(fields),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<JsonElement>>() {
                    @Override
                    public void onNext(BaseResponse<JsonElement> response) {
                        if (response != null && response.code == 0 && response.data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(SubmitOrderNavigator.KEY_PREVIEW_DATA, response.data.toString());
                            bundle.putString(SubmitOrderNavigator.KEY_SOURCE, "from_restaurant");
                            Router.open(activity, PageUris.orderConfirm, bundle);
                        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
                            ToastUtils.show(context, response.msg);
                        }
                    }
                }, activity);
    }

    /** “去结算” */
    public static final class SubmitClickListener implements View.OnClickListener {
        private final ButtonEvents part;

        public SubmitClickListener(ButtonEvents part) {
            this.part = part;
        }

        @Override
        public void onClick(View view) {
            UserManager.checkLogin(part.activity, new Runnable() {
                @Override
                public void run() {
                    part.submit();
                }
            });
        }
    }
}
