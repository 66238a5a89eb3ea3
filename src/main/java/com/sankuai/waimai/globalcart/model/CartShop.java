package com.sankuai.waimai.globalcart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop's cart as the cart requests send it: the shop, its products, and the check state asked
 * for (changecheckstatus); needToast asks the page to show the answer's message.
 */
public class CartShop implements Serializable {
    @SerializedName("wm_poi_id")
    public long poiId;
    @SerializedName("last_update_time")
    public long lastUpdateTime;
    @SerializedName("products")
    public List<CartProduct> products = new ArrayList<>();
    @SerializedName("checked")
    public boolean checked;
    public transient boolean needToast;

    /** Every product of the cart. */
    public static CartShop fromCart(GlobalCart cart) {
        CartShop shop = new CartShop();
        shop.poiId = cart.poiId;
        if (cart.productList != null) {
            for (GlobalCart.Product product : cart.productList) {
                if (product != null) {
                    shop.products.add(CartProduct.from(product));
                }
            }
        }
        shop.checked = cart.isAllSelect();
        return shop;
    }

    /** The whole shop checked or unchecked (its box in the shop row). */
    public static CartShop create(GlobalCart cart, boolean checked) {
        CartShop shop = fromCart(cart);
        shop.checked = checked;
        for (CartProduct product : shop.products) {
            product.checked = checked;
        }
        return shop;
    }

    /** One product of the cart, at index (its box in the product row). */
    public static CartShop from(GlobalCart cart, int index) {
        CartShop shop = new CartShop();
        shop.poiId = cart.poiId;
        if (cart.productList != null && index >= 0 && index < cart.productList.size() && cart.productList.get(index) != null) {
            shop.products.add(CartProduct.from(cart.productList.get(index)));
        }
        shop.needToast = true;
        return shop;
    }

    /**
     * Adds the cart to the list: with checkReal only its checked products, else all; with
     * countOrder the answer's message is shown.
     */
    public static void addFromCart(List<CartShop> result, GlobalCart cart, boolean checkReal, boolean countOrder) {
        CartShop shop = fromCart(cart);
        if (checkReal) {
            List<CartProduct> checked = new ArrayList<>();
            for (CartProduct product : shop.products) {
                if (product.checked) {
                    checked.add(product);
                }
            }
            shop.products = checked;
        }
        shop.needToast = countOrder;
        if (!shop.products.isEmpty()) {
            result.add(shop);
        }
    }
}
