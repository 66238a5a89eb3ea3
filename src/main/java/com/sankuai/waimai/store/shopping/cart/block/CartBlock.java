package com.sankuai.waimai.store.shopping.cart.block;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.manager.order.OrderHelper;
import com.sankuai.waimai.store.order.OrderInfo;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.pre.DirectPreHandler;
import com.sankuai.waimai.store.shopping.cart.pre.PreCallback;
import com.sankuai.waimai.store.shopping.cart.pre.PreHandler;
import com.sankuai.waimai.store.shopping.cart.pre.drug.DrugAuthPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar at the bottom of a store page's cart: the cart icon with the number of goods, the total
 * price and the delivery fee or what is still missing to the minimum order. A click on the icon
 * opens or closes the cart list (CartBlockCallback); the submit button checks the cart out. Subclasses
 * give its sizes.
 */
public abstract class CartBlock extends BaseBlock {

    public interface CartBlockCallback {
        /** The cart icon was clicked: the cart list opens or closes. */
        void reportCartStatus();

        /** The tip line was clicked. */
        void onTipClick();
    }

    public final Activity activity;
    public PoiManager cart;
    public final SCPageConfig pageConfig;
    public final String source;
    public final CartBlockCallback callback;
    private ImageView cartIcon;
    private TextView countText;
    private TextView priceText;
    private TextView tipText;
    private TextView submitText;

    public CartBlock(@NonNull Activity activity, PoiManager poiManager, SCPageConfig pageConfig, String source,
                     CartBlockCallback callback) {
        super(activity);
        this.activity = activity;
        this.cart = poiManager;
        this.pageConfig = pageConfig;
        this.source = source;
        this.callback = callback;
    }

    public abstract int getTopPadding();

    public abstract int getBottomPadding();

    public abstract int getLineHeight();

    public abstract float getIconSize();

    public abstract float getTitleTextSize();

    public abstract float getSubtitleTextSize();

    @Override
    public void initView() {
        cartIcon = (ImageView) blockView.findViewById(R.id.img_shop_cart);
        countText = (TextView) blockView.findViewById(R.id.txt_food_count);
        priceText = (TextView) blockView.findViewById(R.id.txt_cart_price);
        tipText = (TextView) blockView.findViewById(R.id.txt_cart_hint);
        submitText = (TextView) blockView.findViewById(R.id.txt_cart_submit);
        // the page's panel holds a bar for each kind of block; the bound one is shown
        blockView.setVisibility(View.VISIBLE);
        blockView.setPadding(blockView.getPaddingLeft(), DensityUtil.dp2px(context, getTopPadding()),
                blockView.getPaddingRight(), DensityUtil.dp2px(context, getBottomPadding()));
        ViewGroup.LayoutParams iconParams = cartIcon.getLayoutParams();
        iconParams.width = iconParams.height = DensityUtil.dp2px(context, getIconSize());
        cartIcon.setLayoutParams(iconParams);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTitleTextSize());
        priceText.setMinHeight(DensityUtil.dp2px(context, getLineHeight()));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getSubtitleTextSize());
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.reportCartStatus();
                }
            }
        });
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTipClick();
                }
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks the cart out: the store's check before an order (a drug store's notice), then the
     * cart's goods go as an order to the checkout (OrderHelper.dispatchOrder).
     */
    public void submit() {
        final long poiId = cart.getPoiId();
        PreHandler check = cart.useImShopCart() ? new DrugAuthPresenter(activity, cart, pageConfig) : new DirectPreHandler();
        check.handle(new PreCallback() {
            @Override
            public void onReady() {
                OrderInfo order = new OrderInfo();
                order.poiId = poiId;
                List<Product> products = new ArrayList<>();
                for (OrderedFood food : OrderManager.getInstance().getShopCart(poiId).getOrderedFoods()) {
                    Product product = new Product();
                    product.spuId = food.getSpuId();
                    product.skuId = food.getSkuId();
                    product.name = food.getName();
                    product.price = food.getPrice();
                    product.count = food.getCount();
                    products.add(product);
                }
                order.productList = products;
                OrderHelper.dispatchOrder(order);
            }
        });
    }

    public void bindPoi(PoiManager poiManager) {
        updatePoi(poiManager);
        refreshView();
    }

    public void updatePoi(@NonNull PoiManager poiManager) {
        this.cart = poiManager;
    }

    /** Shows the cart's count and price, and the fee or the amount missing to the minimum order. */
    public void refreshView() {
        if (blockView == null || cart == null) {
            return;
        }
        ShopCart shopCart = OrderManager.getInstance().getShopCart(cart.getPoiId());
        int count = shopCart.getFoodCount();
        double total = 0;
        for (OrderedFood food : shopCart.getOrderedFoods()) {
            total += food.getPrice() * food.getCount();
        }
        countText.setText(String.valueOf(count));
        countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        cartIcon.setEnabled(count > 0);
        priceText.setText(context.getString(R.string.wm_sc_shop_cart_price, MathUtils.formatPrice(total)));
        double missing = cart.getMinPrice() - total;
        tipText.setText(missing > 0
                ? context.getString(R.string.wm_sc_shop_cart_min_price_missing, MathUtils.formatPrice(missing))
                : cart.getShippingFeeText());
        submitText.setEnabled(count > 0 && missing <= 0);
    }

    public void show() {
        if (blockView != null) {
            blockView.setVisibility(View.VISIBLE);
        }
        refreshView();
    }

    public void onShowCart() {
        refreshView();
    }

    /** The store takes no order now: the bar stays, without a price. */
    public void onCartUnavailable() {
        if (blockView == null) {
            return;
        }
        countText.setVisibility(View.GONE);
        cartIcon.setEnabled(false);
        submitText.setEnabled(false);
        priceText.setText(null);
        tipText.setText(R.string.wm_sc_shop_cart_unavailable);
    }

    /** The entry to the store's own page (a subclass shows it). */
    public void showPoiEntry() {
    }

    /** Moves the bar's view into parent (another part of the page holds it then). */
    public static void attachView(View parent, View content) {
        if (!(parent instanceof ViewGroup) || content == null || content.getParent() == parent) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        ((ViewGroup) parent).addView(content);
    }

    /** A dot flies from the clicked view to the cart icon (anchor), inside container. */
    public static void playAddAnimation(View from, View anchor, ViewGroup container) {
        if (from == null || anchor == null || container == null) {
            return;
        }
        int[] base = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        container.getLocationInWindow(base);
        from.getLocationInWindow(start);
        anchor.getLocationInWindow(end);
        final View dot = new View(container.getContext());
        dot.setBackgroundResource(R.drawable.wm_sc_shop_cart_add_dot);
        int size = DensityUtil.dp2px(container.getContext(), 16);
        container.addView(dot, new ViewGroup.LayoutParams(size, size));
        final ViewGroup parent = container;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(start[0] - base[0], end[0] - base[0], start[1] - base[1], end[1] - base[1]));
        set.addAnimation(new ScaleAnimation(1f, 0.5f, 1f, 0.5f));
        set.setDuration(400);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dot.setVisibility(View.GONE);
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(dot);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dot.startAnimation(set);
    }
}
