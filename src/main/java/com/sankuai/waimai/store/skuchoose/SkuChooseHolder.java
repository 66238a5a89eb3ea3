/*
 * Binds the price, member-price tag, count stepper, add-to-cart text and sold-out or not-sale-time
 * labels found under one root view, and switches which of them show. The constructor looks up the
 * views; updateSku writes the price through a MemberPriceUtil callback. updateStatus picks one
 * state in a fixed order: a missing SKU or SPU, then the SPU status, then the shop state, and
 * otherwise the count controls. setFoodCount stores foodCount, which refreshCount reads to choose
 * between the stepper and the add text. Each method first asks PatchProxy whether a patch replaces
 * it; if so, the patch runs and the body is skipped.
 */
package com.sankuai.waimai.store.skuchoose;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.listener.RemindClickListener;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.MemberPriceUtil;

public final class SkuChooseHolder {
    /**
     * Static hook read by every method of this class; while a patch for a method is loaded,
     * PatchProxy.isSupport returns true and accessDispatch runs the patch in place of that
     * method's body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used to format price strings and as the context for the not-sale-time remind listener, so it
     * must be set before any price or status call.
     */
    Activity activity;
    private View rootView;
    /**
     * Read only by updateStatusShop, which dereferences its poi field with no null check.
     */
    private PoiManager poiController;
    public TextView priceText;
    public TextView priceUnitText;
    public ViewGroup priceUnitContainer;
    public TextView memberPriceTag;
    public TextView foodCountText;
    public TextView saleOutText;
    public TextView saleCantText;
    public TextView addShopcartText;
    public TextView skuFoodCountText;
    public ImageView addButton;
    public ImageView decButton;
    public RelativeLayout foodCountLayout;
    /** What the dialog's add listeners are set on: the add text, the plus button, the count beside it. */
    public View cartSubmitView;
    public View addToCartView;
    public View cartSubmitExtraView;
    /**
     * Count drawn by refreshCount: 0 selects the add-to-cart text, any other value the stepper. It
     * changes only through setFoodCount.
     */
    private int foodCount;

    /**
     * Static, taking the holder explicitly, so the price callbacks can call it. It writes d into
     * priceText using MathUtils.formatPrice inside the wm_sc_common_price string.
     */
    public static void setPrice(SkuChooseHolder holder, double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, holder, changeQuickRedirect, false, "8604af948870417cac308bc059cd8f94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, holder, changeQuickRedirect, false, "8604af948870417cac308bc059cd8f94");
            return;
        }
        holder.priceText.setText(holder.activity.getString(R.string.wm_sc_common_price, new Object[]{MathUtils.formatPrice(d)}));
    }

    public SkuChooseHolder(Activity activity, View view, PoiManager poiManager) {
        Object[] objArr = {activity, view, poiManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6e97dd71455edfb8f72b0733231e94e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6e97dd71455edfb8f72b0733231e94e");
            return;
        }
        this.activity = activity;
        this.rootView = view;
        this.poiController = poiManager;
        // Second patch check, for the view-binding step; when a patch handles it, the constructor
        // returns before any findViewById, and the view fields stay null unless the patch sets
        // them.
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "59509d373acaf7b9baf9fa8b7125b10b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "59509d373acaf7b9baf9fa8b7125b10b");
            return;
        }
        // Each id must exist under the given root, or findViewById returns null and later calls on
        // that field throw.
        this.priceText = (TextView) view.findViewById(R.id.txt_price);
        this.priceUnitText = (TextView) view.findViewById(R.id.txt_price_unit);
        this.priceUnitContainer = (ViewGroup) view.findViewById(R.id.fl_price_unit_container);
        this.memberPriceTag = (TextView) view.findViewById(R.id.tv_member_price_tag);
        this.foodCountText = (TextView) view.findViewById(R.id.txt_foodCount_number);
        this.saleOutText = (TextView) view.findViewById(R.id.txt_sale_out);
        this.saleCantText = (TextView) view.findViewById(R.id.txt_sale_cant);
        this.addShopcartText = (TextView) view.findViewById(R.id.txt_add_shopcart);
        this.skuFoodCountText = (TextView) view.findViewById(R.id.txt_skufood_count);
        this.addButton = (ImageView) view.findViewById(R.id.img_foodCount_add);
        this.decButton = (ImageView) view.findViewById(R.id.img_foodCount_dec);
        this.foodCountLayout = (RelativeLayout) view.findViewById(R.id.ll_foodCount_view);
        // These are aliases, not new views: a listener or state set on cartSubmitView,
        // addToCartView or cartSubmitExtraView lands on addShopcartText, addButton or
        // skuFoodCountText.
        this.cartSubmitView = this.addShopcartText;
        this.addToCartView = this.addButton;
        this.cartSubmitExtraView = this.skuFoodCountText;
    }

    public final void updateSku(boolean z, GoodsSku goodsSku) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), goodsSku};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12fa224ddccc69d882b768ef06db41ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12fa224ddccc69d882b768ef06db41ba");
        } else {
            // z and the SKU go to MemberPriceUtil.dispatchPrice; the price views change only
            // inside the callback it is given, never directly here.
            MemberPriceUtil.dispatchPrice(z, goodsSku, new MemberPriceUtil.PriceCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onNormalPrice(Object sku) {
                    GoodsSku goodsSku = (GoodsSku) sku;
                    Object[] objArr = {goodsSku};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "952bf0238e5ec398fb568f209c3af21a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "952bf0238e5ec398fb568f209c3af21a");
                        return;
                    }
                    // A null SKU is ignored, so the previous price and tag stay as they were.
                    if (goodsSku != null) {
                        SkuChooseHolder.setPrice(SkuChooseHolder.this, goodsSku.price);
                        ViewVisibilityUtil.invisible(SkuChooseHolder.this.memberPriceTag);
                    }
                }

                @Override
                public final void onMemberPrice(Object sku) {
                    GoodsSku goodsSku = (GoodsSku) sku;
                    Object[] objArr = {goodsSku};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd7690d21003e82b4c2048102251b358", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd7690d21003e82b4c2048102251b358");
                        return;
                    }
                    if (goodsSku != null) {
                        SkuChooseHolder.setPrice(SkuChooseHolder.this, goodsSku.price);
                        // On the member path the main price still shows goodsSku.price, and the
                        // tag shows memberPrice in the same price format.
                        SkuChooseHolder.this.setMemberPrice(goodsSku.memberPrice);
                        ViewVisibilityUtil.visible(SkuChooseHolder.this.memberPriceTag);
                    }
                }
            });
        }
    }

    /**
     * Shows the sold-out state without reading the SPU status. Unlike showSoldOut, it leaves
     * saleCantText as it was, so an earlier not-sale-time label can stay on screen.
     */
    public final void updateSpu(GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a75463e913d67c77b96751707bc0ea3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a75463e913d67c77b96751707bc0ea3");
            return;
        }
        ViewVisibilityUtil.gone(this.foodCountLayout, this.addShopcartText);
        ViewVisibilityUtil.visible(this.saleOutText);
        ViewVisibilityUtil.invisible(this.memberPriceTag);
        // A null SPU or an empty status description falls back to the default sold-out string.
        if (goodsSpu == null || TextUtils.isEmpty(goodsSpu.getStatusDescription())) {
            this.saleOutText.setText(R.string.wm_sc_common_sold_out);
        } else {
            this.saleOutText.setText(goodsSpu.getStatusDescription());
        }
    }

    private void setMemberPrice(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a238470c793390f6dacf0864723067d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a238470c793390f6dacf0864723067d");
        } else {
            this.memberPriceTag.setText(this.activity.getString(R.string.wm_sc_common_price, new Object[]{MathUtils.formatPrice(d)}));
        }
    }

    /**
     * refreshCount runs no matter which state is showing, so calling this after a sold-out or
     * not-sale-time state hides those labels and brings back the count controls.
     */
    public final void setFoodCount(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1965875425f68b69b1be6831fe7345aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1965875425f68b69b1be6831fe7345aa");
            return;
        }
        this.foodCount = i;
        refreshCount();
    }

    /**
     * refreshCount re-enables addButton whenever the count is nonzero, so call this after
     * setFoodCount for a disabled state to last.
     */
    public final void setAddEnabled(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "792fb8dc47f7d6bfa082131e9cfa1dc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "792fb8dc47f7d6bfa082131e9cfa1dc1");
        } else {
            this.addButton.setEnabled(z);
        }
    }

    /**
     * Returns true when a blocking state was drawn (sold out, not sale time, shop state 3) and
     * false when the count controls were drawn. The SPU status wins over the shop state: status 3
     * shows not-sale-time and returns true without reading the shop. Status 0 with shop state 3
     * hides everything and returns true. Status 0 with any other shop state calls refreshCount and
     * returns false.
     */
    public final boolean updateStatus(GoodsSku goodsSku, GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSku, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b6f3924ca928d53b9d014a6a08bc184", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b6f3924ca928d53b9d014a6a08bc184")).booleanValue();
        } else if (goodsSku == null || goodsSpu == null) {
            // goodsSpu may still be null here, in which case showSoldOut shows the default
            // sold-out text.
            showSoldOut(goodsSpu);
            return true;
        } else {
            boolean updateStatusSpu = updateStatusSpu(goodsSpu.getStatus(), goodsSpu);
            if (!updateStatusSpu) {
                updateStatusSpu = updateStatusShop();
                if (!updateStatusSpu) {
                    refreshCount();
                }
            }
            return updateStatusSpu;
        }
    }

    /**
     * Status 1 or 2 shows sold out; 3 shows not sale time; any other value changes no view and
     * returns false, so the caller goes on to the shop check.
     */
    private boolean updateStatusSpu(int i, GoodsSpu goodsSpu) {
        Object[] objArr = {Integer.valueOf(i), goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ee7a573fddaefb31ae3892f257dd419", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ee7a573fddaefb31ae3892f257dd419")).booleanValue();
        }
        boolean z = true;
        if (i == 1 || i == 2) {
            showSoldOut(goodsSpu);
        } else if (i == 3) {
            Object[] objArr2 = {goodsSpu};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            // If a patch handles the not-sale-time drawing, z is still true, so the caller stops
            // here either way.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "de2c0b3780ba86e48c588ffc3658138f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "de2c0b3780ba86e48c588ffc3658138f");
            } else {
                ViewVisibilityUtil.gone(this.foodCountLayout, this.addShopcartText, this.saleOutText);
                ViewVisibilityUtil.visible(this.saleCantText);
                ViewVisibilityUtil.invisible(this.memberPriceTag);
                // goodsSpu is non-null on this path because updateStatus checked it. Each call
                // replaces the click listener with a new one built from the SPU's remind list.
                this.saleCantText.setOnClickListener(new RemindClickListener(this.activity, goodsSpu.getmRemindList()));
                this.saleCantText.setText(R.string.wm_sc_common_not_sale_time);
            }
        } else {
            z = false;
        }
        return z;
    }

    private boolean updateStatusShop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "365564d648237409beb3f0f886927969", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "365564d648237409beb3f0f886927969")).booleanValue();
        } else if (this.poiController.poi.getState() == 3) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c5b9df357d63a8105cc5e8194ed0ef5e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c5b9df357d63a8105cc5e8194ed0ef5e");
            } else {
                // Every status label and the tag are hidden, and both the stepper and the add text
                // are gone, so no add control stays on screen.
                ViewVisibilityUtil.invisible(this.saleCantText, this.saleOutText, this.memberPriceTag);
                ViewVisibilityUtil.gone(this.foodCountLayout, this.addShopcartText);
            }
            return true;
        } else {
            return false;
        }
    }

    private void showSoldOut(GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "590cc61db1cd3b2a5353f51527eb1548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "590cc61db1cd3b2a5353f51527eb1548");
            return;
        }
        ViewVisibilityUtil.gone(this.foodCountLayout, this.addShopcartText);
        ViewVisibilityUtil.visible(this.saleOutText);
        // Also hides saleCantText, so a not-sale-time label left by an earlier status is cleared.
        ViewVisibilityUtil.invisible(this.saleCantText, this.memberPriceTag);
        if (goodsSpu == null || TextUtils.isEmpty(goodsSpu.getStatusDescription())) {
            this.saleOutText.setText(R.string.wm_sc_common_sold_out);
            return;
        }
        this.saleOutText.setText(goodsSpu.getStatusDescription());
    }

    private void refreshCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b480fec4fa0428125a615a30e006751b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b480fec4fa0428125a615a30e006751b");
            return;
        }
        // Clears the sold-out and not-sale-time texts a previous state may have left visible.
        ViewVisibilityUtil.gone(this.saleOutText, this.saleCantText);
        // Any nonzero count, negative ones included, takes this branch. For foodCount = 2: the add
        // text goes, the stepper shows with both buttons enabled, and the count text reads "2".
        if (this.foodCount != 0) {
            ViewVisibilityUtil.gone(this.addShopcartText);
            ViewVisibilityUtil.visible(this.foodCountLayout, this.addButton, this.decButton);
            this.addButton.setEnabled(true);
            ImageView imageView = this.decButton;
            boolean z = false;
            if (this.foodCount != 0) {
                z = true;
            }
            // z is true on this path, because the branch was entered only with a nonzero count.
            imageView.setEnabled(z);
            this.foodCountText.setText(String.valueOf(this.foodCount));
            return;
        }
        // Count 0: the stepper is hidden and the add-to-cart text is shown and enabled.
        ViewVisibilityUtil.gone(this.foodCountLayout);
        ViewVisibilityUtil.visible(this.addShopcartText);
        this.addShopcartText.setEnabled(true);
    }
}
