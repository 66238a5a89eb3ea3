/*
 * Static binders that copy a GoodsSpu's name, rating, prices and cart count into item views, and
 * wire the add, spec and item taps to a GoodsActionListener. Several methods share one split: a
 * spu has specs when it has more than one sku or any attribute group. Such items use the spec
 * entry, while single-sku items use the direct add button unless isMinOrderTipNeeded asks for a
 * minimum-count tip. Visibility further depends on the spu status, a shop state of 3, and
 * OrderManager's readOnly and cart-disabled flags; OrderManager is dereferenced without a null
 * check wherever it is used. clampToStock and isAddDisabled share one stock test in which a stock
 * of -1 is not limited.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;
import java.util.Map;

public final class GoodsSpuViewHelper {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Patch hook read by PatchProxy at the start of each method; a reported patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callbacks for taps bound below; onAddToCart also receives the view that was tapped, either
     * the add button or the minimum-count tip text.
     */
    public interface GoodsActionListener {
        void onAddToCart(GoodsSpu goodsSpu, View anchorView);

        void onChooseSku(GoodsSpu goodsSpu);

        void onGoodsClick(GoodsSpu goodsSpu);
    }

    /**
     * Does nothing when either argument is null.
     */
    public static void setSpuName(TextView view, GoodsSpu goodsSpu) {
        Object[] objArr = {view, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (view != null && goodsSpu != null) {
            view.setText(goodsSpu.getName());
        }
    }

    /**
     * Shows the like-ratio text when present and fills the praise view from one of two sources;
     * any null argument leaves all views untouched.
     */
    public static void bindLikeRatioAndPraise(TextView likeRatio, TextView praiseView, GoodsSpu spu) {
        Object[] objArr = {likeRatio, praiseView, spu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (likeRatio != null && praiseView != null && spu != null) {
            if (TextUtils.isEmpty(spu.likeRatioDesc)) {
                likeRatio.setVisibility(View.GONE);
            } else {
                likeRatio.setVisibility(View.VISIBLE);
                likeRatio.setText(spu.likeRatioDesc);
            }
            // The praise view hides only when both sources are empty.
            if (TextUtils.isEmpty(spu.getFriendPraiseContent()) && TextUtils.isEmpty(spu.getDPRecommend())) {
                praiseView.setVisibility(View.GONE);
                return;
            }
            praiseView.setVisibility(View.VISIBLE);
            // Friend praise wins over getDPRecommend when both are set, and is wrapped in a
            // formatted string resource rather than shown raw.
            if (!TextUtils.isEmpty(spu.getFriendPraiseContent())) {
                praiseView.setText(praiseView.getContext().getString(R.string.wm_restaurant_friend_praise_content, spu.getFriendPraiseContent()));
            } else {
                praiseView.setText(spu.getDPRecommend());
            }
        }
    }

    public static void setBasePrice(TextView view, GoodsSpu goodsSpu) {
        Object[] objArr = {view, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (view != null && goodsSpu != null) {
            // Statuses 1 and 2 grey the price; every other status, including 3, uses the money
            // color, and the min price is shown regardless.
            switch (goodsSpu.getStatus()) {
                case 1:
                case 2:
                    view.setTextColor(view.getContext().getResources().getColor(R.color.ceres_all_9));
                    break;
                default:
                    view.setTextColor(view.getContext().getResources().getColor(R.color.wm_common_text_money));
                    break;
            }
            view.setText(view.getContext().getString(R.string.wm_restaurant_base_price, NumberUtils.formatPrice(goodsSpu.getMinPrice())));
        }
    }

    public static void setOriginPrice(TextView view, GoodsSpu goodsSpu) {
        Object[] objArr = {view, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (view != null && goodsSpu != null) {
            // The origin price shows only when it is strictly above minPrice: 12.0 against 9.9
            // shows, 9.9 against 9.9 hides.
            if (goodsSpu.getOriginPrice() < 0.0d || goodsSpu.getOriginPrice() <= goodsSpu.minPrice) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);
            double originPrice = goodsSpu.getOriginPrice();
            // This catches a zero origin price, which passes the first test only when minPrice is
            // negative. It also catches NaN, since comparisons with NaN are false and slip through
            // the test above.
            if (!(originPrice > 0.0d)) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setText(view.getContext().getString(R.string.wm_restaurant_origin_price, NumberUtils.formatPrice(originPrice)));
        }
    }

    public static void setCartCountText(TextView countView, GoodsSpu goodsSpu, int cartCount, OrderManager orderManager) {
        Object[] objArr = {countView, goodsSpu, Integer.valueOf(cartCount), orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (countView != null && goodsSpu != null) {
            countView.setText(String.valueOf(cartCount));
            // Status 3, shop state 3 or readOnly hide the count whatever its value; otherwise a
            // count of zero or less hides it. orderManager and its poi must be non-null here.
            if (goodsSpu.getStatus() == 3 || orderManager.poi.getState() == 3 || orderManager.readOnly) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setVisibility(cartCount <= 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Taps call onAddToCart with addView as the anchor; a null listener makes taps do nothing.
     */
    public static void bindAddClick(View addView, GoodsSpu goodsSpu, boolean disableAdd, final GoodsActionListener listener) {
        Object[] objArr = {addView, goodsSpu, Byte.valueOf(disableAdd ? (byte) 1 : 0), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (addView != null && goodsSpu != null) {
            final GoodsSpu spu = goodsSpu;
            addView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    } else if (listener != null) {
                        listener.onAddToCart(spu, addView);
                    }
                }
            });
            // Both branches set the flag so the state left by an earlier call on the same view
            // never carries over.
            if (disableAdd) {
                addView.setEnabled(false);
            } else {
                addView.setEnabled(true);
            }
        }
    }

    /**
     * Shows the direct add button only when all of these hold: the item has status 0, no specs and
     * no pending minimum-count tip; the cart is enabled and not read-only; and its single sku, if
     * any, reports isMinOrderCountEnough.
     */
    public static void updateAddButtonVisibility(View addButton, GoodsSpu spu, OrderManager orderManager, int cartCount) {
        boolean minOrderEnough;
        Object[] objArr = {addButton, spu, orderManager, Integer.valueOf(cartCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (addButton != null && spu != null) {
            List<GoodsSku> skuList = spu.getSkuList();
            Map<String, List<GoodsAttr>> attrList = spu.getAttrList();
            boolean containSpec = false;
            // More than one sku or any attribute group counts as having specs; those items are
            // added through the spec entry of bindSkuEntry instead.
            if ((skuList != null && skuList.size() > 1) || (attrList != null && attrList.size() > 0)) {
                containSpec = true;
            }
            if (spu.getStatus() != 0) {
                addButton.setVisibility(View.GONE);
            } else if (containSpec || isMinOrderTipNeeded(spu, cartCount)) {
                addButton.setVisibility(View.GONE);
            } else {
                // A null or empty sku list skips the minimum-count check and counts as enough;
                // only an exactly-one-sku list consults the sku.
                if (skuList == null || skuList.size() != 1) {
                    minOrderEnough = true;
                } else {
                    minOrderEnough = skuList.get(0).isMinOrderCountEnough();
                }
                if (orderManager.isCartDisabled() || orderManager.readOnly || !minOrderEnough) {
                    addButton.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Taps report onGoodsClick rather than onAddToCart; visibility uses the same rule as
     * setCartCountText, so the button appears only with a positive count.
     */
    public static void bindCartButton(View addToCartButton, GoodsSpu goodsSpu, int cartCount, final GoodsActionListener clickListener, OrderManager orderManager) {
        Object[] objArr = {addToCartButton, goodsSpu, Integer.valueOf(cartCount), clickListener, orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (addToCartButton != null && goodsSpu != null) {
            final GoodsSpu spu = goodsSpu;
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    } else if (clickListener != null) {
                        clickListener.onGoodsClick(spu);
                    }
                }
            });
            if (goodsSpu.getStatus() == 3 || orderManager.poi.getState() == 3 || orderManager.readOnly) {
                addToCartButton.setVisibility(View.GONE);
            } else {
                addToCartButton.setVisibility(cartCount <= 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Turns the text in skuEntryContainer into either a spec chooser or a minimum-count tip, then
     * decides its visibility and enabled state. In the plain single-sku case it sets no text or
     * listener and only hides the text.
     */
    public static void bindSkuEntry(ViewGroup skuEntryContainer, TextView skuEntryText, GoodsSpu goodsSpu, boolean disableAdd, final GoodsActionListener listener, OrderManager orderManager, int cartCount) {
        boolean containSpec;
        Object[] objArr = {skuEntryContainer, skuEntryText, goodsSpu, Byte.valueOf(disableAdd ? (byte) 1 : 0), listener, orderManager, Integer.valueOf(cartCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (skuEntryContainer != null && skuEntryText != null && goodsSpu != null) {
            boolean visible = true;
            Map<String, List<GoodsAttr>> attrList = goodsSpu.getAttrList();
            List<GoodsSku> skuList = goodsSpu.getSkuList();
            // Same spec test as in updateAddButtonVisibility, written in negated form.
            if ((skuList == null || skuList.size() <= 1) && (attrList == null || attrList.size() <= 0)) {
                containSpec = false;
            } else {
                containSpec = true;
            }
            // Computed before the branches because both the text branch and the visibility rule
            // below use it.
            boolean minOrderTipNeeded = isMinOrderTipNeeded(goodsSpu, cartCount);
            // Spec chooser: fixed text, no drawables, and taps open sku choice through
            // onChooseSku.
            if (containSpec) {
                skuEntryText.setText(R.string.wm_restaurant_shop_choose_sku);
                skuEntryText.setCompoundDrawables(null, null, null, null);
                skuEntryText.setTextColor(skuEntryText.getContext().getResources().getColor(R.color.wm_common_theme_dark));
                final GoodsSpu spu = goodsSpu;
                skuEntryContainer.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        } else if (listener != null) {
                            listener.onChooseSku(spu);
                        }
                    }
                });
            } else if (minOrderTipNeeded) {
                // get(0) is safe here because isMinOrderTipNeeded returns true only for a list of
                // exactly one sku; a minimum of 3 fills the tip string with 3.
                int minOrderCount = skuList.get(0).getMinOrderCount();
                String string = AppContextHolder.appContext.getString(R.string.wm_restaurant_min_order_count_tip, Integer.valueOf(minOrderCount));
                skuEntryText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wm_restaurant_goods_card_add_icon, 0, 0, 0);
                skuEntryText.setTextColor(skuEntryText.getContext().getResources().getColor(R.color.wm_common_theme_dark));
                skuEntryText.setText(string);
                final GoodsSpu spu2 = goodsSpu;
                final TextView textView = skuEntryText;
                // Tapping the tip adds to cart directly, passing the tip text as anchor.
                skuEntryContainer.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        } else if (listener != null) {
                            listener.onAddToCart(spu2, textView);
                        }
                    }
                });
            }
            // Only the text's visibility changes here, not the container's: a status other than 0
            // hides it, and a spec or tip item shows it unless the cart is disabled or read-only.
            if (goodsSpu.getStatus() != 0) {
                skuEntryText.setVisibility(View.GONE);
            } else if (containSpec || minOrderTipNeeded) {
                if (orderManager.isCartDisabled() || orderManager.readOnly) {
                    visible = false;
                }
                skuEntryText.setVisibility(visible ? View.VISIBLE : View.GONE);
            } else {
                skuEntryText.setVisibility(View.GONE);
            }
            // Runs after the color set above, so a disabled entry ends greyed and disabled
            // whichever branch set its text.
            if (disableAdd) {
                skuEntryText.setTextColor(skuEntryText.getContext().getResources().getColor(R.color.wm_restaurant_B0));
                skuEntryText.setEnabled(false);
                return;
            }
            skuEntryText.setEnabled(true);
        }
    }

    /**
     * True only when the spu has exactly one sku and no attribute groups, the cart count is below
     * that sku's minimum, the minimum is above 1 and isMinOrderCountEnough is true. With minimum
     * 3, cart 1 gives true and cart 3 gives false; a minimum of 1 never needs a tip.
     */
    public static boolean isMinOrderTipNeeded(@NonNull GoodsSpu spu, int cartCount) {
        Object[] objArr = {spu, Integer.valueOf(cartCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).booleanValue();
        }
        List<GoodsSku> skuList = spu.getSkuList();
        Map<String, List<GoodsAttr>> attrList = spu.getAttrList();
        // The size check runs before get(0), so a null or multi-sku list returns false without
        // indexing.
        if (skuList == null || skuList.size() != 1 || ((attrList != null && attrList.size() != 0) || cartCount >= skuList.get(0).getMinOrderCount())) {
            return false;
        }
        GoodsSku goodsSku = skuList.get(0);
        if (goodsSku.getMinOrderCount() <= 1 || !goodsSku.isMinOrderCountEnough()) {
            return false;
        }
        return true;
    }

    /**
     * Shows the count badge only for spec items with a nonzero count; when the cart is disabled or
     * read-only it turns INVISIBLE, keeping its layout space, rather than GONE.
     */
    public static void setCartCountLabel(TextView cartCountLabel, GoodsSpu spu, int count, OrderManager orderManager) {
        boolean containSpec;
        Object[] objArr = {cartCountLabel, spu, Integer.valueOf(count), orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (cartCountLabel != null && spu != null) {
            Map<String, List<GoodsAttr>> attrList = spu.getAttrList();
            List<GoodsSku> skuList = spu.getSkuList();
            if ((skuList == null || skuList.size() <= 1) && (attrList == null || attrList.size() <= 0)) {
                containSpec = false;
            } else {
                containSpec = true;
            }
            if (containSpec && count != 0) {
                cartCountLabel.setText(String.valueOf(count));
                if (orderManager.isCartDisabled() || orderManager.readOnly) {
                    cartCountLabel.setVisibility(View.INVISIBLE);
                } else {
                    cartCountLabel.setVisibility(View.VISIBLE);
                }
            } else {
                cartCountLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caps a proposed quantity at the single sku's stock when that sku's status is above 0 and
     * stock is not -1; multi-sku or sku-less spus pass through. With stock 5, proposed 8 gives 5
     * and proposed 3 stays 3; stock -1 leaves 8. spu must be non-null.
     */
    public static int clampToStock(GoodsSpu spu, int proposed) {
        Object[] objArr = {spu, Integer.valueOf(proposed)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).intValue();
        }
        int clamped = proposed;
        List<GoodsSku> skuList = spu.getSkuList();
        if (skuList != null && skuList.size() == 1) {
            GoodsSku goodsSku = skuList.get(0);
            // Equal quantities also take the stock value, which changes nothing; the clamp only
            // takes effect above it.
            if (goodsSku.getStatus() > 0 && clamped >= goodsSku.getStock() && goodsSku.getStock() != -1) {
                clamped = goodsSku.getStock();
            }
        }
        return clamped;
    }

    /**
     * Returns true in any of these cases: a single sku with status above 0 has a limited stock
     * already reached by cartCount, the spu status is not 0, the shop state is 3, or the manager
     * is read-only. Stock 2 with cart 2 disables; stock -1 never does by itself.
     */
    public static boolean isAddDisabled(GoodsSpu spu, int cartCount, OrderManager orderManager) {
        boolean addDisabled;
        Object[] objArr = {spu, Integer.valueOf(cartCount), orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).booleanValue();
        }
        addDisabled = false;
        List<GoodsSku> skuList = spu.getSkuList();
        if (skuList != null && skuList.size() == 1) {
            GoodsSku sku = skuList.get(0);
            if (sku.getStatus() > 0 && cartCount >= sku.getStock() && sku.getStock() != -1) {
                addDisabled = true;
            }
        }
        if (spu.getStatus() != 0) {
            addDisabled = true;
        }
        if (orderManager.poi.getState() == 3) {
            addDisabled = true;
        }
        // readOnly returns at once; the other checks only accumulate into addDisabled, so their
        // order does not matter.
        if (orderManager.readOnly) {
            return true;
        }
        return addDisabled;
    }
}
