/*
 * Drives the expandable cart list of a store page: it fills a CartAdapter with rows converted from
 * a ShopCart, shows the title and goods count, and controls whether the list is open. initViews
 * must run first, because it finds the views, creates the adapter with this block as its
 * CartItemListener and wires the taps. showCart and hideCart toggle cartLayout, with hideCart also
 * emptying the adapter, and updateCart closes the cart itself when there are no rows. The clear
 * button clears and recalculates the ShopCart before calling OrderManager.onCartCleared, while
 * clearCart only tracks the click and calls onCartCleared.
 */
package com.sankuai.waimai.store.shopping.cart.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.order.OrderDecreaseFoodCallback;
import com.sankuai.waimai.store.platform.domain.core.order.CartOrderItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.manager.order.OrderPlatformManager;
import com.sankuai.waimai.store.platform.domain.manager.order.OrderRequest;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.CartConverter;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.adapter.CartAdapter;

import java.util.List;

public final class ShopCartBlock extends BaseBlock implements CartAdapter.CartItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView cartList;
    /**
     * Its visibility is the cart's open state: isCartVisible, the outside-tap handler, showCart
     * and hideCart all read or set it.
     */
    View cartLayout;
    private TextView cartNameView;
    private TextView hintView;
    private CartAdapter cartAdapter;
    private TextView clearButton;
    PoiManager poi;
    SCPageConfig pageConfig;

    public ShopCartBlock(@NonNull Context context, PoiManager poiManager, SCPageConfig pageConfig) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, poiManager, pageConfig}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poiManager, pageConfig}, this, changeQuickRedirect, false, "");
            return;
        }
        this.poi = poiManager;
        this.pageConfig = pageConfig;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews();
        this.cartLayout = this.rootView.findViewById(R.id.layout_shop_cart);
        this.cartList = (ListView) this.rootView.findViewById(R.id.list_shop_cart);
        this.cartNameView = (TextView) this.rootView.findViewById(R.id.txt_cart_name);
        this.hintView = (TextView) this.rootView.findViewById(R.id.txt_cart_hint);
        this.clearButton = (TextView) this.rootView.findViewById(R.id.btn_clear);
        // The adapter gets this block as its CartItemListener, so its callbacks land in this
        // class.
        this.cartAdapter = new CartAdapter(this, this.poi, this.pageConfig);
        this.cartList.setAdapter(this.cartAdapter);
        // Listener setup
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // cartLayout contains the list, so a tap that reaches this layout rather than a list row
        // counts as a tap outside the list.
        this.cartLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                ShopCartBlock block = ShopCartBlock.this;
                if (PatchProxy.isSupport(new Object[0], block, ShopCartBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], block, ShopCartBlock.changeQuickRedirect, false, "");
                    return;
                }
                // Tapping outside the list closes the visible cart
                if (block.cartLayout.getVisibility() == View.VISIBLE) {
                    // The click is reported before hideCart, which hides the layout and empties
                    // the adapter.
                    JudasTracker.click(block.pageConfig.pageName, "").put("", Long.valueOf(block.poi.getPoiId())).send();
                    block.hideCart();
                }
            }
        });
        this.cartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "");
                    return;
                }
                // A row tap is forwarded to the row's layout_food_item view through performClick,
                // so that view's listener also runs for taps anywhere on the row. Rows without
                // that view ignore the tap.
                View findViewById = view.findViewById(R.id.layout_food_item);
                if (findViewById != null) {
                    findViewById.performClick();
                }
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The tap is tracked first, even when the clearing below is skipped.
                JudasTracker.click(ShopCartBlock.this.pageConfig.pageName, "").put("", Long.valueOf(ShopCartBlock.this.poi.getPoiId())).send();
                OrderManager orderManager = OrderManager.getInstance();
                long poiId = ShopCartBlock.this.poi.getPoiId();
                // If OrderManager's PatchProxy check dispatches, the clearing is handed off.
                // Otherwise it runs only when CartCalculator is not already calculating, so no
                // clear-and-recalculate starts while one is running.
                if (PatchProxy.isSupport(new Object[]{new Long(poiId), null}, orderManager, OrderManager.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(poiId), null}, orderManager, OrderManager.changeQuickRedirect, false, "");
                } else if (!CartCalculator.getInstance().isCalculating()) {
                    // Empty the shop cart and recalculate it
                    OrderPlatformManager platformManager = orderManager.platformManager;
                    // The callback carries the OrderManager and the store id and is wrapped below
                    // in a CartCallback for the same id, which receives the recalculation result.
                    OrderDecreaseFoodCallback callback = new OrderDecreaseFoodCallback(orderManager, null, poiId);
                    if (PatchProxy.isSupport(new Object[]{new Long(poiId), callback}, platformManager, OrderPlatformManager.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{new Long(poiId), callback}, platformManager, OrderPlatformManager.changeQuickRedirect, false, "");
                    } else {
                        // The ShopCart and PoiManager come from OrderPlatformManager by id, not
                        // from this block's poi field.
                        ShopCart shopCart = platformManager.getShopCart(poiId);
                        PoiManager poiManager = platformManager.getPoiManager(poiId);
                        OrderPlatformManager.CartCallback cartCallback = platformManager.new CartCallback(poiId, callback);
                        if (PatchProxy.isSupport(new Object[]{poiManager, cartCallback}, shopCart, ShopCart.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{poiManager, cartCallback}, shopCart, ShopCart.changeQuickRedirect, false, "");
                        } else {
                            // clear runs before calculate so the request carries the emptied cart;
                            // the request has no params.
                            shopCart.clear();
                            OrderRequest request = new OrderRequest();
                            request.shopCart = shopCart;
                            request.params = null;
                            shopCart.calculate(poiManager, request, cartCallback);
                        }
                    }
                }
                // onCartCleared runs after the block above on every branch, including when a
                // calculation was running and nothing was cleared.
                OrderManager.getInstance().onCartCleared(ShopCartBlock.this.poi.getPoiId());
            }
        });
    }

    public final void updateCart(ShopCart shopCart) {
        if (PatchProxy.isSupport(new Object[]{shopCart}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shopCart}, this, changeQuickRedirect, false, "");
            return;
        }
        // The ShopCart is converted to adapter rows on each update, and an empty result closes the
        // cart instead of showing an empty list.
        List<CartOrderItem> convert = new CartConverter().convert(shopCart);
        if (CollectionUtils2.isEmpty(convert)) {
            hideCart();
            return;
        }
        // Title and count are set behind their own PatchProxy check. If it dispatches, the adapter
        // still gets the new rows below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // The count is OrderManager's goods number for this store, not the number of converted
            // rows, and is formatted into the wm_st_shopcart_cart_num string.
            int count = OrderManager.getInstance().getGoodsNum(this.poi.getPoiId());
            this.cartNameView.setText(this.context.getString(R.string.wm_st_shop_cart_title));
            this.hintView.setText(this.context.getString(R.string.wm_st_shopcart_cart_num, new Object[]{Integer.valueOf(count)}));
        }
        this.cartAdapter.setData(convert);
    }

    public final void hideCart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.cartLayout.setVisibility(View.GONE);
        // The null check covers calls made before initViews has created the adapter.
        if (this.cartAdapter != null) {
            this.cartAdapter.clear();
        }
    }

    public final void showCart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // This only changes visibility. The rows must already have been set by updateCart,
            // because hideCart empties the adapter.
            this.cartLayout.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isCartVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        // Open means exactly VISIBLE; INVISIBLE and GONE both count as closed.
        return this.cartLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void clearCart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The click is tracked first. If OrderManager's PatchProxy check then dispatches,
        // onCartCleared below is skipped.
        JudasTracker.click(this.pageConfig.pageName, "").put("", Long.valueOf(this.poi.getPoiId())).send();
        OrderManager orderManager = OrderManager.getInstance();
        long poiId = this.poi.getPoiId();
        if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, orderManager, OrderManager.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, orderManager, OrderManager.changeQuickRedirect, false, "");
            return;
        }
        orderManager.onCartCleared(poiId);
    }
}
