/*
 * Holds what the IM page's order list needs: the activity, the chat session, the shop id, name and
 * logo, and an order list dialog helper built with this object as its host. requestOrderList sends
 * the request with a callback that fills the helper's list and shows its dialog. The host getters
 * hand the helper the activity, the session and the state field as its type.
 */
package com.sankuai.waimai.store.im.wm.ordersimplelist.delegate;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;
import com.sankuai.waimai.store.im.wm.ImSessionInfo;
import com.sankuai.waimai.store.im.wm.ordersimplelist.OrderListDialog;
import com.sankuai.waimai.store.im.wm.ordersimplelist.OrderListHost;

public final class SimpleListDialogDelegate implements OrderListHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    /**
     * Written by the request callback with the helper's dialog just before it is shown.
     */
    public Dialog dialog;
    OrderListDialog dialogHelper;
    private ImSessionInfo imSession;
    /**
     * Returned by getType. This class never writes it, and requestOrderList sends its own type
     * argument rather than this value.
     */
    public int state;
    public long shopId;
    /**
     * Package-visible so the callback can stamp these onto every returned order.
     */
    String poiName;
    String poiLogo;
    private String tag;

    public SimpleListDialogDelegate(Activity activity, ImSessionInfo imSession, long shopId, String poiName, String poiLogo) {
        Object[] objArr = {activity, imSession, new Long(shopId), poiName, poiLogo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a redirect the constructor returns before any field is set, so all fields keep their
        // defaults of null or zero.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.tag = "SimpleListDialogDelegateImpl";
        this.activity = activity;
        this.imSession = imSession;
        // The helper receives this delegate as its OrderListHost, so it can call the getters
        // below.
        this.dialogHelper = new OrderListDialog(this);
        this.shopId = shopId;
        this.poiName = poiName;
        this.poiLogo = poiLogo;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final ImSessionInfo getBridge() {
        return this.imSession;
    }

    @Override
    public final int getType() {
        return this.state;
    }

    /**
     * Asks the shop's orders of the type (1 to send, 2 to remind); the list dialog shows them.
     */
    public final void requestOrderList(long shopId, int type) {
        // The shopId argument, not the stored field, goes into the request. The tag picks the
        // WmStoreApi instance used for every request.
        WmStoreApi.getInstance(this.tag).getOrderSimpleList(shopId, type, new SimpleListDialogDelegate$1(this, type));
    }
}
