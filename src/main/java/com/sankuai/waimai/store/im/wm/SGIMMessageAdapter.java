package com.sankuai.waimai.store.im.wm;

import android.content.Context;

import com.sankuai.waimai.business.im.common.message.UnreplyMessageRenderer;
import com.sankuai.waimai.business.im.prepare.UnreplyActionHandler;
import com.sankuai.waimai.store.im.GeneralMsgAdapter;
import com.sankuai.waimai.store.im.wm.imcoupon.CouponClickListener;
import com.sankuai.waimai.store.im.wm.imcoupon.CouponMessageRenderer;
import com.sankuai.waimai.store.im.wm.order.ImOrderSentViewProvider;
import com.sankuai.waimai.store.im.wm.order.ImSendOrderViewProvider;
import com.sankuai.waimai.store.im.wm.poistatus.PoiStatusMessageProvider;

import java.util.Collections;

/**
 * The store chat's own messages, by their "type": 6 the order offered to send (with its send
 * and remind buttons), 101 a reminded order, 102 a sent order, 103 the shop's coupons, 7 a tip,
 * 8 the note that the shop has not replied (type chosen here), any other the default text.
 */
public class SGIMMessageAdapter extends GeneralMsgAdapter {
    private final UnreplyActionHandler unreplyActionHandler;
    private final ImSessionInfo sessionInfo;
    private final CouponClickListener couponClickListener;

    public SGIMMessageAdapter(UnreplyActionHandler unreplyActionHandler, ImSessionInfo sessionInfo, CouponClickListener couponClickListener) {
        super(null);
        this.unreplyActionHandler = unreplyActionHandler;
        this.sessionInfo = sessionInfo;
        this.couponClickListener = couponClickListener;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.renderers.keySet().retainAll(Collections.singleton(0));
        this.renderers.put(6, new ImSendOrderViewProvider(this.sessionInfo));
        ImOrderSentViewProvider sentViewProvider = new ImOrderSentViewProvider();
        this.renderers.put(101, sentViewProvider);
        this.renderers.put(102, sentViewProvider);
        this.renderers.put(103, new CouponMessageRenderer(this.couponClickListener));
        this.renderers.put(7, new PoiStatusMessageProvider());
        this.renderers.put(8, new UnreplyMessageRenderer(this.unreplyActionHandler));
    }
}
