/*
 * Binds one SKU choice block inside an Activity: each setter writes prices, unit, promotion text
 * and icon, coupon hint and a purchase control onto child views that the constructor finds once in
 * the given root view. The purchase area is a set of mutually exclusive states (count stepper, add
 * or choose button, sold-out text, cannot-sell text), and each state method sets the visibility of
 * all of its views itself, so the last state call wins. Price methods share priceStartView with
 * setDiscount, so the order of calls decides whether that marker shows. Every method first asks
 * PatchProxy whether a replacement is registered and, if so, runs it and skips its own body.
 */
package com.sankuai.waimai.business.restaurant.base.skuchoose;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.store.listener.RemindClickListener;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsPromotion;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

public final class SkuChooseBlock extends SkuChooseItemView {
    /**
     * Redirect slot that PatchProxy.isSupport reads in each method below; while it has no
     * replacement for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView addShopCartView;
    /**
     * Used for formatted strings, resource colors, as the image request context and to build the
     * remind click listener.
     */
    private Activity activity;
    public ImageView addCountView;
    public TextView couponPriceHintView;
    public ImageView decCountView;
    public RelativeLayout foodCountLayout;
    public TextView foodCountView;
    public TextView originPriceView;
    public ViewGroup promotionContainer;
    public ImageView promotionIconView;
    public TextView promotionInfoView;
    public TextView priceStartView;
    public TextView priceUnitView;
    public TextView priceView;
    public TextView rmbTotalView;
    public TextView saleCantView;
    public TextView saleOutView;
    public TextView skuFoodCountView;
    /**
     * The whole block: its screen position and height feed getQuantity and getMaxCount, and
     * setSelected toggles its visibility.
     */
    private View rootView;

    /**
     * The root view must hold all the looked-up ids, because most setters call methods on these
     * fields without a null check.
     */
    public SkuChooseBlock(Activity activity, View view) {
        Object[] objArr = {activity, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "948720513195f8ed679f748536c4348a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "948720513195f8ed679f748536c4348a");
            return;
        }
        // activity and rootView are stored before the second redirect check, so they are set even
        // when the view lookups below are replaced.
        this.activity = activity;
        this.rootView = view;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0bb62f152232efbc82a25562c2d82dc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0bb62f152232efbc82a25562c2d82dc9");
            return;
        }
        this.priceView = (TextView) view.findViewById(R.id.txt_price);
        this.rmbTotalView = (TextView) view.findViewById(R.id.tv_rmb_total);
        this.priceStartView = (TextView) view.findViewById(R.id.txt_price_start);
        // A TextStyleHelper is applied to the price view once here, not again on later price
        // updates.
        new TextStyleHelper().apply(this.priceView);
        this.priceUnitView = (TextView) view.findViewById(R.id.txt_price_unit);
        this.originPriceView = (TextView) view.findViewById(R.id.txt_origin_price);
        this.foodCountView = (TextView) view.findViewById(R.id.txt_foodCount_number);
        this.saleOutView = (TextView) view.findViewById(R.id.txt_sale_out);
        this.saleCantView = (TextView) view.findViewById(R.id.txt_sale_cant);
        this.promotionInfoView = (TextView) view.findViewById(R.id.txt_promotion_info);
        this.addShopCartView = (TextView) view.findViewById(R.id.txt_add_shopcart);
        this.skuFoodCountView = (TextView) view.findViewById(R.id.txt_skufood_count);
        this.addCountView = (ImageView) view.findViewById(R.id.img_foodCount_add);
        this.decCountView = (ImageView) view.findViewById(R.id.img_foodCount_dec);
        this.promotionIconView = (ImageView) view.findViewById(R.id.img_promotion_icon);
        this.foodCountLayout = (RelativeLayout) view.findViewById(R.id.ll_foodCount_view);
        this.promotionContainer = (ViewGroup) view.findViewById(R.id.ll_promotion_container);
        this.couponPriceHintView = (TextView) view.findViewById(R.id.tv_coupon_price_hint);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final int getQuantity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9df366ca481ceb4b7e516edf29eff74", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9df366ca481ceb4b7e516edf29eff74")).intValue();
        }
        // getLocationOnScreen writes x into index 0 and y into index 1; only the vertical screen
        // coordinate of the block's top edge is returned.
        int[] iArr = new int[2];
        this.rootView.getLocationOnScreen(iArr);
        return iArr[1];
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final int getMaxCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c447f213b05e7bb86211ffb2ee4b94e7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c447f213b05e7bb86211ffb2ee4b94e7")).intValue();
        }
        // Top screen y plus current height gives the bottom edge on screen, e.g. top 600 and
        // height 120 give 720; before layout the height is 0, so this equals getQuantity.
        return getQuantity() + this.rootView.getHeight();
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setSelected(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ba93b03f2b24f292cd787f1cdd52037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ba93b03f2b24f292cd787f1cdd52037");
            return;
        }
        LogUtils2.debug("NewStyleContentBlock", " priceController setVisible " + z);
        // Uses INVISIBLE rather than GONE, so the block keeps its place in the layout when
        // it is not selected.
        this.rootView.setVisibility(!z ? View.INVISIBLE : View.VISIBLE);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setPrices(double d, double d2) {
        Object[] objArr = {Double.valueOf(d), Double.valueOf(d2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbed08ead9cd3cf7b401047dd07b5b9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbed08ead9cd3cf7b401047dd07b5b9b");
            return;
        }
        // The current price is always written first, which also hides priceStartView through
        // setOriginalPrice.
        setOriginalPrice(d);
        // The struck-out price shows only when it is positive and above the current price: (12.0,
        // 15.0) shows it formatted from 15.0, while (15.0, 12.0) or (12.0, 0.0) hide it.
        if (!(d2 > 0.0d && d < d2)) {
            this.originPriceView.setVisibility(View.GONE);
            return;
        }
        this.originPriceView.setText(this.activity.getString(R.string.wm_restaurant_origin_price, NumberUtils.formatPrice(d2)));
        this.originPriceView.setVisibility(View.VISIBLE);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setPrice(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f4e77f26b86a8d3465dc902e94e75e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f4e77f26b86a8d3465dc902e94e75e6");
            return;
        }
        // Same as setPrices without a comparison price, so any earlier original price line is
        // hidden.
        setOriginalPrice(d);
        this.originPriceView.setVisibility(View.GONE);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29cd12ad257a4ae8b82cc504eae89176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29cd12ad257a4ae8b82cc504eae89176");
        } else if (TextUtils.isEmpty(str)) {
            this.priceUnitView.setVisibility(View.GONE);
        } else {
            // The unit is shown as a suffix after the price, e.g. "kg" becomes "/kg".
            this.priceUnitView.setText("/" + str);
            this.priceUnitView.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setSubtitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c79f0b28e3b36747e418ee1c80ff6418", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c79f0b28e3b36747e418ee1c80ff6418");
        } else if (TextUtils.isEmpty(str)) {
            this.promotionContainer.setVisibility(View.GONE);
        } else {
            this.promotionContainer.setVisibility(View.VISIBLE);
            this.promotionInfoView.setText(str);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setPromotion(GoodsPromotion goodsPromotion, TextView textView, String str, boolean z) {
        int color;
        Object[] objArr = {goodsPromotion, textView, str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6f5dcc4d2d5186e39c3d9ec8797550f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6f5dcc4d2d5186e39c3d9ec8797550f");
        } else if (goodsPromotion == null) {
        } else {
            // With no promotion text, only the plain text str goes to the caller's textView and
            // the in-block container is hidden; textView may be null, in which case nothing is
            // shown for str.
            if (TextUtils.isEmpty(goodsPromotion.promotionTxt)) {
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(str);
                }
                this.promotionContainer.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(goodsPromotion.labelPic) || z) {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                this.promotionContainer.setVisibility(View.VISIBLE);
                // Promotion text and str are joined by one space, e.g. "2 for 1" and "limited"
                // give "2 for 1 limited".
                this.promotionInfoView.setText(goodsPromotion.promotionTxt + " " + str);
                if (!TextUtils.isEmpty(goodsPromotion.skuInfoColor)) {
                    // Color.parseColor throws on text it cannot parse, e.g. "red-ish"; the catch
                    // falls back to the emphasize color so a bad server value does not crash the
                    // bind.
                    try {
                        color = Color.parseColor(goodsPromotion.skuInfoColor);
                    } catch (Exception e) {
                        color = this.activity.getResources().getColor(R.color.wm_common_text_emphasize);
                    }
                    this.promotionInfoView.setTextColor(color);
                } else {
                    this.promotionInfoView.setTextColor(this.activity.getResources().getColor(R.color.wm_common_text_emphasize));
                }
                // Default width-to-height ratio for the icon, used when the promotion carries no
                // positive width and height.
                float ratio = 2.175f;
                if (goodsPromotion.width > 0 && goodsPromotion.height > 0) {
                    // Example: width 87 and height 40 give 87.0 / 40 = 2.175; the float multiply
                    // avoids integer division that would give 2.
                    ratio = (goodsPromotion.width * 1.0f) / goodsPromotion.height;
                }
                ViewGroup.LayoutParams layoutParams = this.promotionIconView.getLayoutParams();
                if (layoutParams != null) {
                    // Only the width is recomputed from the existing layout height; with height 20
                    // and ratio 2.175 the width becomes (int) 43.5 = 43.
                    layoutParams.width = (int) (layoutParams.height * ratio);
                    this.promotionIconView.setLayoutParams(layoutParams);
                }
                // FIT_XY stretches the image to the computed box, so the picture follows the ratio
                // set above.
                this.promotionIconView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                request.context = this.activity;
                request.loadMode = 1;
                request.url = goodsPromotion.labelPic;
                // The callback decides the icon's final visibility once the load ends, shown on
                // success and removed from layout on failure.
                request.callback = new ImageConfig.LoadCallback() { // from class: com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseBlock.1
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                    public final void onSuccess() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3e3e314bec4a853958606ba9544d1ba0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3e3e314bec4a853958606ba9544d1ba0");
                        } else {
                            // The icon's visibility is only changed here and in onFailed.
                            // Until the load finishes, it keeps whatever visibility it had before.
                            SkuChooseBlock.this.promotionIconView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                    public final void onFailed() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8c45e85b77ca17aed615d018c4267aca", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8c45e85b77ca17aed615d018c4267aca");
                        } else {
                            SkuChooseBlock.this.promotionIconView.setVisibility(View.GONE);
                        }
                    }
                };
                // The load starts here and finishes later; the text and color above are already
                // applied while the icon is still loading.
                request.into(this.promotionIconView);
            } else {
                // No picture and no forced container: the icon and container are both hidden and
                // the combined text appears only in the external textView, if one was given.
                this.promotionIconView.setVisibility(View.GONE);
                this.promotionContainer.setVisibility(View.GONE);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(goodsPromotion.promotionTxt + " " + str);
                }
            }
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setOriginalPrice(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef200384646fd62ce9583a4495932668", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef200384646fd62ce9583a4495932668");
            return;
        }
        // NumberUtils.formatPrice turns the double into the displayed text; no currency sign is
        // added here.
        this.priceView.setText(NumberUtils.formatPrice(d));
        // Any price write hides priceStartView, so setDiscount has to run after the price setters
        // for the marker to stay visible.
        if (this.priceStartView != null) {
            this.priceStartView.setVisibility(View.GONE);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setDiscount(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09f9949746f9bd8c1d19b3f0ebedaf35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09f9949746f9bd8c1d19b3f0ebedaf35");
        } else {
            // Only priceStartView's visibility changes; the argument is not written to any view,
            // and priceStartView is used without the null check that setOriginalPrice has.
            this.priceStartView.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setSpu(GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44da2c93e0d6b6d4b363b690cc1e8d53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44da2c93e0d6b6d4b363b690cc1e8d53");
            return;
        }
        // Sold-out state: the stepper keeps its space but is hidden, and the add button is hidden
        // too.
        this.foodCountLayout.setVisibility(View.INVISIBLE);
        this.addShopCartView.setVisibility(View.INVISIBLE);
        this.saleOutView.setVisibility(View.VISIBLE);
        // A null SPU or one with an empty status description falls back to the default sold-out
        // string.
        if (goodsSpu == null || TextUtils.isEmpty(goodsSpu.getStatusDescription())) {
            this.saleOutView.setText(R.string.wm_restaurant_foodList_adapter_sold_out);
        } else {
            this.saleOutView.setText(goodsSpu.getStatusDescription());
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setClickListeners(View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        Object[] objArr = {onClickListener, onClickListener2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd8a8d2e4e94914f2a41a30f27129e37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd8a8d2e4e94914f2a41a30f27129e37");
            return;
        }
        // The stepper listeners are set only here; setCount shows the buttons but does not attach
        // listeners, so this must be called for taps to do anything.
        this.addCountView.setOnClickListener(onClickListener);
        this.decCountView.setOnClickListener(onClickListener2);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setVisible(boolean z) {
        // Enables or disables the add button according to the argument.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94e882eef23ed4e9999feef3bf2bbffb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94e882eef23ed4e9999feef3bf2bbffb");
        } else {
            this.addCountView.setEnabled(z);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcf97911f5e7c26d881e24c0feb2ef95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcf97911f5e7c26d881e24c0feb2ef95");
        } else if (this.foodCountLayout == null || this.addShopCartView == null || this.skuFoodCountView == null) {
        } else {
            // The stepper is made INVISIBLE so it keeps its space, while the add button and count
            // badge are removed from layout.
            this.foodCountLayout.setVisibility(View.INVISIBLE);
            this.addShopCartView.setVisibility(View.GONE);
            this.skuFoodCountView.setVisibility(View.GONE);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setTag(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "026b5aa684d5771aa8534ee7aab26b3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "026b5aa684d5771aa8534ee7aab26b3a");
        } else if (this.couponPriceHintView != null) {
            if (StringUtils2.isEmpty(str)) {
                this.couponPriceHintView.setVisibility(View.GONE);
                return;
            }
            this.couponPriceHintView.setVisibility(View.VISIBLE);
            this.couponPriceHintView.setText(str);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setButtons(int i, boolean z, int i2, boolean z2, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i2), Byte.valueOf(z2 ? (byte) 1 : (byte) 0), onClickListener, onClickListener2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dcc9c0e4c33cb5d0a170ea6bdd07dc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dcc9c0e4c33cb5d0a170ea6bdd07dc0");
        } else if (z) {
            setCountClickListener(i, onClickListener);
        } else if (z2) {
            // i2 is the minimum order count formatted into the tip string, and onClickListener2
            // handles taps on that label.
            setLabelClickListener(AppContextHolder.context.getString(R.string.wm_restaurant_min_order_count_tip, Integer.valueOf(i2)), onClickListener2);
        } else if (i != 0) {
            setCount(i);
        } else {
            setLabelClickListener(AppContextHolder.context.getString(R.string.wm_shop_add_good_to_shopping_cart), onClickListener2);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setButtonsWithTag(int i, boolean z, int i2, boolean z2, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, String str) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i2), Byte.valueOf(z2 ? (byte) 1 : (byte) 0), onClickListener, onClickListener2, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63bb30201ee863da6ab3a22950344570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63bb30201ee863da6ab3a22950344570");
        } else if (z) {
            setCountClickListener(i, onClickListener);
        } else if (z2) {
            setLabelClickListener(AppContextHolder.context.getString(R.string.wm_restaurant_min_order_count_tip, Integer.valueOf(i2)), onClickListener2);
        } else {
            if (i != 0) {
                setCount(i);
            } else {
                setSubtitleClickListener(str, onClickListener2);
            }
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setCount(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a218affbe04f6e48798b6cba1ff2a44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a218affbe04f6e48798b6cba1ff2a44");
            return;
        }
        // Stepper state: every other purchase view is hidden so only the count controls show.
        this.saleOutView.setVisibility(View.GONE);
        this.saleCantView.setVisibility(View.GONE);
        this.addShopCartView.setVisibility(View.GONE);
        this.skuFoodCountView.setVisibility(View.GONE);
        this.foodCountLayout.setVisibility(View.VISIBLE);
        this.foodCountView.setVisibility(View.VISIBLE);
        this.addCountView.setVisibility(View.VISIBLE);
        this.decCountView.setVisibility(View.VISIBLE);
        // Adding is always enabled here, even if setVisible had disabled it before this call.
        this.addCountView.setEnabled(true);
        // The minus button is enabled only for a non-zero count, e.g. 0 disables it and 3 enables
        // it.
        this.decCountView.setEnabled(i != 0);
        this.foodCountView.setText(String.valueOf(i));
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setCountClickListener(int i, View.OnClickListener onClickListener) {
        Object[] objArr = {Integer.valueOf(i), onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "154f7b67da9d3d6c426a58a4509b44cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "154f7b67da9d3d6c426a58a4509b44cd");
            return;
        }
        // Choose state: the button shows the fixed choose text with no icon, and the stepper stays
        // INVISIBLE to keep its space.
        this.saleOutView.setVisibility(View.GONE);
        this.saleCantView.setVisibility(View.GONE);
        this.foodCountLayout.setVisibility(View.INVISIBLE);
        this.addShopCartView.setVisibility(View.VISIBLE);
        this.addShopCartView.setText(R.string.wm_restaurant_choose_sku);
        // Drawables are cleared because the label states put a cart icon on this same view.
        this.addShopCartView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        this.addShopCartView.setOnClickListener(onClickListener);
        // The badge shows only for a positive count, e.g. 3 shows "3", while 0 or a negative value
        // hides it.
        if (i <= 0) {
            this.skuFoodCountView.setVisibility(View.GONE);
            return;
        }
        this.skuFoodCountView.setVisibility(View.VISIBLE);
        this.skuFoodCountView.setText(String.valueOf(i));
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setLabelClickListener(String str, View.OnClickListener onClickListener) {
        Object[] objArr = {str, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "400876298fe5620e0b91e54b507ea42b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "400876298fe5620e0b91e54b507ea42b");
            return;
        }
        this.saleOutView.setVisibility(View.GONE);
        this.saleCantView.setVisibility(View.GONE);
        // Label state: the button carries the given text with a cart icon on its left, 6dp from
        // the text.
        this.foodCountLayout.setVisibility(View.INVISIBLE);
        this.addShopCartView.setVisibility(View.VISIBLE);
        this.addShopCartView.setText(str);
        // AppContextHolder.context is used for the icon and padding, not the stored activity.
        Drawable drawable = ContextCompat.getDrawable(AppContextHolder.context, R.drawable.takeout_icon_shopping_cart);
        this.addShopCartView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        this.addShopCartView.setCompoundDrawablePadding(DisplayUtils.dp2px(AppContextHolder.context, 6.0f));
        this.addShopCartView.setOnClickListener(onClickListener);
        this.skuFoodCountView.setVisibility(View.GONE);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setReminds(@Nullable List<GoodsRemind> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5744008628a5bf215e5c884f5d07cbd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5744008628a5bf215e5c884f5d07cbd6");
            return;
        }
        this.saleCantView.setVisibility(View.VISIBLE);
        // A new RemindClickListener is built on every call from the activity and list, which may
        // be null.
        this.saleCantView.setOnClickListener(new RemindClickListener(this.activity, list));
        // Cannot-sell state: only saleCantView stays visible among the purchase views.
        this.saleOutView.setVisibility(View.GONE);
        this.foodCountLayout.setVisibility(View.INVISIBLE);
        this.addShopCartView.setVisibility(View.GONE);
        this.skuFoodCountView.setVisibility(View.GONE);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void refresh(@Nullable String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90e1a9f9ecab1f23392f9c97b4bcaaad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90e1a9f9ecab1f23392f9c97b4bcaaad");
            return;
        }
        // Sold-out state with custom text; unlike setSpu, the cannot-sell view is also hidden
        // here.
        this.saleCantView.setVisibility(View.GONE);
        this.saleOutView.setVisibility(View.VISIBLE);
        this.foodCountLayout.setVisibility(View.INVISIBLE);
        this.addShopCartView.setVisibility(View.GONE);
        this.skuFoodCountView.setVisibility(View.GONE);
        // Null or empty text falls back to the default sold-out string.
        if (!StringUtils2.isEmpty(str)) {
            this.saleOutView.setText(str);
        } else {
            this.saleOutView.setText(R.string.wm_restaurant_foodList_adapter_sold_out);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e2e89ac09e429e2fb5c254a3d67df78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e2e89ac09e429e2fb5c254a3d67df78");
            return;
        }
        // Clears every purchase state, including the count text, and disables the add button.
        this.addShopCartView.setVisibility(View.GONE);
        this.foodCountLayout.setVisibility(View.GONE);
        this.saleOutView.setVisibility(View.GONE);
        this.saleCantView.setVisibility(View.GONE);
        this.addCountView.setVisibility(View.INVISIBLE);
        this.addCountView.setEnabled(false);
        this.decCountView.setVisibility(View.INVISIBLE);
        this.foodCountView.setText("");
        // clear() runs last, so when its three views exist it replaces the GONE on foodCountLayout
        // with INVISIBLE and hides the count badge.
        clear();
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final void setSubtitleClickListener(String str, View.OnClickListener onClickListener) {
        Object[] objArr = {str, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4aee731c6462b7ac84a6e86dfd5040d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4aee731c6462b7ac84a6e86dfd5040d9");
            return;
        }
        // Sets the same view state as setLabelClickListener, showing the given text with the cart
        // icon.
        this.saleOutView.setVisibility(View.GONE);
        this.saleCantView.setVisibility(View.GONE);
        this.foodCountLayout.setVisibility(View.INVISIBLE);
        this.addShopCartView.setVisibility(View.VISIBLE);
        this.addShopCartView.setText(str);
        Drawable drawable = ContextCompat.getDrawable(AppContextHolder.context, R.drawable.takeout_icon_shopping_cart);
        this.addShopCartView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        this.addShopCartView.setCompoundDrawablePadding(DisplayUtils.dp2px(AppContextHolder.context, 6.0f));
        this.addShopCartView.setOnClickListener(onClickListener);
        this.skuFoodCountView.setVisibility(View.GONE);
    }

    @Override // com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView
    public final String getText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d580015fde068caff527269890d2efa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d580015fde068caff527269890d2efa");
        }
        // Returns the text last written to promotionInfoView by setSubtitle or setPromotion, or
        // null when the view was not found.
        if (this.promotionInfoView != null) {
            return this.promotionInfoView.getText().toString();
        }
        return null;
    }
}
