/*
 * Drives a tappable shopping-cart tip row. initView binds the tip and tag text views and makes the
 * whole root view clickable, and the setters fill or size that row. A tap first notifies the
 * listener's onTipClick. It then asks the listener for the lucky action, opens the store's plus
 * scheme, or does nothing, depending on the cart's current tip type, and finally sends a click
 * tracking event. The text setters do nothing until initView has bound the views.
 */
package com.sankuai.waimai.store.shopping.cart.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.ShopCartTip;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;

public final class TryLuckyTipBlock extends BaseBlock implements View.OnClickListener {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tap callbacks: onTipClick fires on every unpatched tap, and onLuckyAction fires only when
     * the cart tip has type 1.
     */
    public interface TipActionListener {
        void onTipClick();

        void onLuckyAction();
    }

    private TipActionListener listener;
    private TextView tipsText;
    private TextView tagText;
    private PoiManager poiManager;
    private SCPageConfig pageConfig;
    /**
     * Set by the owner. Only the value 2 matters: it maps to collect_type "1" in the click event,
     * while any other value, including the default 0, maps to "2".
     */
    public int collectType;

    public TryLuckyTipBlock(@NonNull Context context, TipActionListener listener, PoiManager poiManager, SCPageConfig pageConfig) {
        super(context);
        // When PatchProxy reports a patch for this call, the patched body replaces the field
        // assignments, so these fields stay null.
        if (PatchProxy.isSupport(new Object[]{context, listener, poiManager, pageConfig}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener, poiManager, pageConfig}, this, changeQuickRedirect, false, "");
        } else {
            this.listener = listener;
            this.poiManager = poiManager;
            this.pageConfig = pageConfig;
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.initView();
        tipsText = (TextView) rootView.findViewById(R.id.text_shop_cart_try_lucky_tips);
        tagText = (TextView) rootView.findViewById(R.id.text_shop_cart_try_lucky_tag);
        // A second patch check guards only the click listener, so a patch here leaves the row
        // unclickable while the views stay bound.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }

        // The listener is notified before the tip type is read, so onTipClick runs even when there
        // is no tip.
        if (listener != null) {
            listener.onTipClick();
        }

        // The tip is read from the store's cart at tap time, so the action follows whatever tip
        // the cart holds when the row is tapped.
        ShopCartTip shopCartTip = OrderManager.getInstance().getShopCart(poiManager.getPoiId()).getCartTipHolder().getTipInfo().tip;
        if (shopCartTip != null) {
            int shopCartTipType = shopCartTip.type;
            // Type 1 delegates to the listener and type 2 opens the plus scheme. Any other type
            // takes no action here but is still tracked below.
            if (shopCartTipType == 1) {
                if (listener != null) {
                    listener.onLuckyAction();
                }
            } else if (shopCartTipType == 2) {
                String plusActivityUrl = poiManager.poi.getPlusScheme();
                if (!StringUtils2.isEmpty(plusActivityUrl)) {
                    Router.open(context, plusActivityUrl);
                }
            }
        }

        // Tracking runs after the action on every unpatched tap. For example, collectType 2 sends
        // collect_type "1", and collectType 1 sends "2".
        JudasTracker
                .clickEvent(pageConfig.cid, "")
                .put("", Long.valueOf(poiManager.getPoiId()))
                .put("container_type", Integer.valueOf(poiManager.getContainerType()))
                .put("collect_type", collectType == 2 ? "1" : "2").send();
    }

    public void setTipsText(Spanned spanned) {
        if (PatchProxy.isSupport(new Object[]{spanned}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spanned}, this, changeQuickRedirect, false, "");

            return;
        }
        // The view is null until initView runs, so text set before then is dropped, not kept.
        if (tipsText != null) {
            tipsText.setText(spanned, TextView.BufferType.SPANNABLE);
        }
    }

    public void setTagText(Spanned spanned) {
        if (PatchProxy.isSupport(new Object[]{spanned}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spanned}, this, changeQuickRedirect, false, "");

            return;
        }
        if (tagText != null) {
            // Setting text also forces the tag visible, which undoes an earlier
            // setTagVisible(false).
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(spanned, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Hiding uses GONE, so the tag gives up its layout space instead of leaving a gap.
     */
    public void setTagVisible(boolean visible) {

        // The patch hook receives the flag as a byte
        Object[] args = new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");

            return;
        }
        if (tagText != null) {
            tagText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showMessage(int message) {

        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "");

            return;
        }
        // The value is treated as a height in dp and converted with DensityUtil.dp2px. The width
        // is -1, the Android value for MATCH_PARENT.
        ViewVisibilityUtil.setLayoutSize(rootView, -1, DensityUtil.dp2px(context, message));
    }
}
