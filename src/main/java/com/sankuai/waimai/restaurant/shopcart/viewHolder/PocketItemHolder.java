/*
 * ViewHolder for one pocket in the shop cart list. It binds the pocket header views, shows the
 * pocket fee and handles taps on the description and fee texts. updatePocketFee decides whether
 * the fee is visible and sets boxFeeEnabled, which the fee click listener reads before opening the
 * box-fee page. A tap on the description logs an event, passes through UserManager.checkLogin and
 * launches ComposeOrderLauncher for the holder's poi. Fee exposure is logged only while the shared
 * ShopCartManager.enabled flag is false. Fee clicks are logged by sendPocketLog before the router
 * opens the page.
 */
package com.sankuai.waimai.restaurant.shopcart.viewHolder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartPocket;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.utils.ShopCartManager;

import java.util.ArrayList;

/**
 * 购物车口袋的 ViewHolder
 */

public final class PocketItemHolder extends ShopCartViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    public static ChangeQuickRedirect changeQuickRedirect;

    public View pocketLayout;
    public TextView clearButton;
    public TextView cartNameText;
    public TextView cartDescText;
    private TextView cartFeeText;
    public TextView selfDeliveryDescText;
    public View pocketDividerLine;
    /**
     * Pocket list serialized to JSON and passed to the box-fee page; it is read only when the fee
     * text is tapped.
     */
    public ArrayList<CartPocket> cartItems;
    /**
     * OrderCartManager singleton set in the constructor; package-private so PocketItemHolder$4 can
     * read it.
     */
    OrderCartManager orderManager;
    public OrderManager orderInfo;
    /**
     * Assigned at the end of the constructor, after the listeners are created; the listeners read
     * it only when clicked.
     */
    Activity activity;
    /**
     * Set true by updatePocketFee for a nonzero fee on an order that is not self-delivery, and
     * false for self-delivery. A zero fee leaves it unchanged, but the fee text is hidden then.
     */
    boolean boxFeeEnabled;

    /**
     * Sets the shared flag before sending, so updatePocketFee skips this call for later pockets
     * while the flag stays true; title and subtitle are added only when non-empty.
     */
    private void markFeeExposed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ShopCartManager.getInstance().enabled = true;
        JudasLogger.JudasEventBuilder b = JudasLogger.view("");
        if (!TextUtils.isEmpty(title)) {
            b.put("", title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            b.put("", subtitle);
        }
        b.send();
    }

    /**
     * Static so the fee listener can pass its holder; it builds a click event with the same title
     * and subtitle rules as markFeeExposed.
     */
    public static void sendPocketLog(PocketItemHolder viewHolder) {
        if (PatchProxy.isSupport(new Object[0], viewHolder, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], viewHolder, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.JudasEventBuilder b = JudasLogger.click("");
        if (!TextUtils.isEmpty(viewHolder.title)) {
            b.put("", viewHolder.title);
        }
        if (!TextUtils.isEmpty(viewHolder.subtitle)) {
            b.put("", viewHolder.subtitle);
        }
        b.send();
    }

    public PocketItemHolder(@NonNull View itemView, final Activity activity, final OrderManager orderInfo, final PageConfig pageConfig) {
        super(itemView);
        // Patch check before any field is set: if it dispatches, the constructor returns with
        // orderManager, orderInfo, views and activity all unset.
        if (PatchProxy.isSupport(new Object[]{itemView, activity, orderInfo, pageConfig}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, activity, orderInfo, pageConfig}, this, changeQuickRedirect, false, "");
            return;
        }
        this.orderManager = OrderCartManager.getInstance();
        this.boxFeeEnabled = false;
        this.orderInfo = orderInfo;
        // This second check covers only the view lookups and listener setup; when it dispatches,
        // orderManager, orderInfo and activity are still assigned.
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "");
        } else {
            this.pocketLayout = itemView.findViewById(R.id.layout_pocket);
            this.pocketDividerLine = itemView.findViewById(R.id.layout_pocket_divider_line);
            this.clearButton = (TextView) itemView.findViewById(R.id.btn_clear);
            this.cartNameText = (TextView) itemView.findViewById(R.id.txt_cart_name);
            this.cartDescText = (TextView) itemView.findViewById(R.id.txt_cart_desc);
            this.cartFeeText = (TextView) itemView.findViewById(R.id.txt_cart_fee);
            this.selfDeliveryDescText = (TextView) itemView.findViewById(R.id.txt_cart_desc_for_self_delivery);

            this.cartDescText.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    // 去凑单
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    final PocketItemHolder holder = PocketItemHolder.this;
                    if (PatchProxy.isSupport(new Object[0], holder, PocketItemHolder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], holder, PocketItemHolder.changeQuickRedirect, false, "");
                        return;
                    }
                    // Without orderInfo there is no poi id to launch for, so the tap does nothing;
                    // the click event is sent only when the host is a WMRestaurantActivity.
                    if (holder.orderInfo != null) {
                        if (holder.activity instanceof WMRestaurantActivity) {
                            JudasLogger.click("").send();
                        }
                        // The launch is wrapped in a Runnable handed to UserManager.checkLogin, so
                        // that check decides whether it runs; holder.orderInfo is read when the
                        // Runnable runs.
                        UserManager.checkLogin(holder.activity, new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                    return;
                                }
                                com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderLauncher.launch(holder.orderInfo.getPoiId(), holder.orderInfo.getPoiIdStr(), holder.activity, 0);
                            }
                        });
                    }
                }
            });

            // 盒费
            this.cartFeeText.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // False for self-delivery orders or before any fee was shown, so the tap
                    // neither logs nor navigates.
                    if (!boxFeeEnabled) {
                        return;
                    }
                    // show box fee detail
                    sendPocketLog(PocketItemHolder.this);

                    // The page scheme comes from a string resource, and the Bundle carries the
                    // whole current cartItems list as JSON.
                    String schemeBoxFee = PocketItemHolder.this.activity.getString(R.string.wm_restaurant_scheme_mrn_boxfee);
                    Bundle param = new Bundle();
                    param.putString("", CartPocket.toJson(PocketItemHolder.this.cartItems));
                    Router.open(PocketItemHolder.this.activity, schemeBoxFee, param);
                }
            });
        }
        this.activity = activity;
    }

    public final void updatePocketFee(CartPocket cart) {
        if (PatchProxy.isSupport(new Object[]{cart}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cart}, this, changeQuickRedirect, false, "");
            return;
        }
        // A zero fee hides the fee text and skips the span work; boxFeeEnabled keeps its previous
        // value.
        if (NumberUtils.isEqual(Double.valueOf(cart.pocketFee), Double.valueOf(0))) {
            cartFeeText.setVisibility(View.GONE);
        } else {
            String fee = "" + NumberUtils.format(cart.pocketFee);
            String feeText = String.format(AppContextHolder.context.getResources().getString(R.string.wm_shopcart_pocket_fee), fee);
            SpannableString s = new SpannableString(feeText);
            // The colour span assumes the fee number starts at index 6 of the formatted template;
            // a fee string of length 3 gets colour over indices 6 to 9.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, 6 + fee.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // 自配送
            if (!orderInfo.selfDelivery) {
                boxFeeEnabled = true;
                // Exposure is logged once: markFeeExposed sets this shared flag, so later pockets
                // skip it.
                if (!ShopCartManager.getInstance().enabled) {
                    markFeeExposed();
                }
                Drawable drawableBoxFee = AppContextHolder.context.getResources().getDrawable(R.drawable.wm_restaurant_goods_detail_ic_price_mark);
                // Bounds are set to the intrinsic size because a Drawable's default bounds are
                // empty and the span would draw nothing.
                drawableBoxFee.setBounds(0, 0, drawableBoxFee.getIntrinsicWidth(), drawableBoxFee.getIntrinsicHeight());
                // The icon replaces the second-to-last character: for a feeText of length 12 it
                // covers index 10 only.
                s.setSpan(new com.sankuai.waimai.business.restaurant.goodsdetail.widget.CenteredImageSpan(drawableBoxFee), feeText.length() - 2, feeText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                boxFeeEnabled = false;
            }
            // The text is set and the view is then shown, which also restores a fee text that an
            // earlier zero fee had hidden.
            cartFeeText.setText(s);
            cartFeeText.setVisibility(View.VISIBLE);
        }
    }
}
