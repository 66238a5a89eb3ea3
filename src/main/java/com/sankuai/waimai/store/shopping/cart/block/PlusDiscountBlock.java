/*
 * Shows the cart's plus-discount bar from two inputs: the ShopCart decides whether the bar may
 * appear at all, which needs plusPockets, and the CartTipHolder's tip supplies the icon, title and
 * tag. initViews finds the views in rootView and must run before updatePlusBar. Each update
 * rebuilds the icon, texts and tag arrow. It also sets a listener on the tag area that opens the
 * store's plus scheme, read from PoiManager when the user taps.
 */
package com.sankuai.waimai.store.shopping.cart.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.CartTip;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.CartTipHolder;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.shopping.cart.util.CartTextUtil;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory.ArrowDirection;

import java.util.Collection;

public final class PlusDiscountBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout plusBar;
    private ImageView plusIcon;
    private TextView plusTag;
    private LinearLayout plusArea;
    private TextView plusTips;
    /**
     * Read only at click time, so the scheme comes from the store data current at the tap, not
     * from when the bar was built.
     */
    PoiManager poi;

    public PlusDiscountBlock(@NonNull Context context, PoiManager poiManager) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, poiManager}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poiManager}, this, changeQuickRedirect, false, "");
            return;
        }
        this.poi = poiManager;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews();
        this.plusBar = (RelativeLayout) this.rootView.findViewById(R.id.layout_plus_discount_bar);
        this.plusIcon = (ImageView) this.rootView.findViewById(R.id.img_shop_cart_plus_icon);
        this.plusArea = (LinearLayout) this.rootView.findViewById(R.id.ll_plus_area);
        this.plusTag = (TextView) this.rootView.findViewById(R.id.text_plus_tag);
        this.plusTips = (TextView) this.rootView.findViewById(R.id.text_plus_tips);
    }

    public final void updatePlusBar(CartTipHolder cartTipHolder, ShopCart shopCart) {
        if (PatchProxy.isSupport(new Object[]{cartTipHolder, shopCart}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartTipHolder, shopCart}, this, changeQuickRedirect, false, "");
            return;
        }
        // The tip is fetched first, but an empty plusPockets collection hides the bar even when
        // the tip has a title.
        CartTip tip = cartTipHolder.getTip();
        if (CollectionUtils2.isEmpty((Collection) shopCart.plusPockets)) {
            this.plusBar.setVisibility(View.GONE);
            return;
        }
        // A tip without a title also hides the bar; both checks must pass before the bar becomes
        // VISIBLE.
        if (tip == null || StringUtils2.isEmpty(tip.title)) {
            this.plusBar.setVisibility(View.GONE);
            return;
        }
        this.plusBar.setVisibility(View.VISIBLE);
        String iconUrl = tip.iconUrl;
        // A server icon URL is loaded with ImageLoader. Otherwise the bundled plus drawable is
        // set, replacing any icon from an earlier update.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.load(iconUrl).into(this.plusIcon);
        } else {
            this.plusIcon.setImageResource(R.drawable.wm_st_shopcart_plus);
        }
        this.plusTips.setText(CartTextUtil.highlight(tip.title, this.context.getString(R.string.wm_st_shop_cart_high_light_color)));
        // Like the title, the tag is highlighted with the same colour, and an empty tag becomes an
        // empty string.
        this.plusTag.setText(CartTextUtil.highlight(StringUtils2.isEmpty(tip.tag) ? "" : tip.tag, this.context.getString(R.string.wm_st_shop_cart_high_light_color)));
        // A new arrow is built on every update and placed to the right of the tag text with a
        // 4-pixel gap. This overload takes one more dimension resource than the arrow in the
        // member bar.
        ArrowDrawableFactory create = ArrowDrawableFactory.create(getContext(), R.dimen.wm_sc_common_dimen_4, R.dimen.wm_sc_common_dimen_7, R.color.wm_sg_color_FF6D27, R.dimen.wm_sc_common_dimen_1, ArrowDirection.RIGHT);
        this.plusTag.setCompoundDrawablesWithIntrinsicBounds(null, null, create, null);
        this.plusTag.setCompoundDrawablePadding(4);
        this.plusArea.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                String plusScheme = PlusDiscountBlock.this.poi.poi.getPlusScheme();
                // An empty scheme makes the tap do nothing, and unlike the member bar no click
                // event is tracked here.
                if (!StringUtils2.isEmpty(plusScheme)) {
                    Router.open(PlusDiscountBlock.this.context, plusScheme);
                }
            }
        });
    }
}
