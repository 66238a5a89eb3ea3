/*
 * Handles the reply to the order-list request. When the reply has orders, it stamps the shop name
 * and logo onto each order and swaps them into the dialog helper's adapter. It then stores the
 * helper's dialog on the delegate, shows it, and logs an event with the order count and requested
 * type. A reply without orders only shows a toast with the reply's message. Failure and finish do
 * nothing. Each method first checks PatchProxy.isSupport; when that reports a redirect, the call
 * goes to accessDispatch and the local body is skipped.
 */
package com.sankuai.waimai.store.im.wm.ordersimplelist.delegate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.business.im.utils.ImJudasConstants;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.waimai.store.im.wm.ordersimplelist.OrderListDialog;
import com.sankuai.waimai.store.im.wm.ordersimplelist.OrderSimpleListAdapter;
import com.sankuai.waimai.store.im.wm.ordersimplelist.SimpleListResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.List;

/**
 * Keeps the delegate and the requested type, so the response handler can reach the activity, the
 * shop fields and the dialog helper, and can log which type was asked for.
 */
public final class SimpleListDialogDelegate$1 extends ApiCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SimpleListDialogDelegate delegate;
    /**
     * The type passed to requestOrderList. It is only echoed into the logged event under "type".
     */
    public final int type;

    public SimpleListDialogDelegate$1(SimpleListDialogDelegate simpleListDialogDelegate, int type) {
        this.delegate = simpleListDialogDelegate;
        this.type = type;
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // onStart has no body of its own; only a redirect, when one is reported, runs anything.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast is unchecked, so any other object type throws ClassCastException here. A null
        // passes the cast and is stopped by the null check below.
        SimpleListResponse response = (SimpleListResponse) o;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (response != null) {
            // Missing or empty orders end here with a toast of response.message. No dialog is
            // shown and no event is logged in that case.
            if (CollectionUtils2.isEmpty(response.orders)) {
                ToastUtils.show(this.delegate.activity, response.message);
                return;
            }
            // Attach the shop's name and logo to every order
            SimpleListDialogDelegate fillTarget = this.delegate;
            List<ImOrderInfo> orders = response.orders;
            String poiName = this.delegate.poiName;
            String poiLogo = this.delegate.poiLogo;
            Object[] fillArgs = {orders, poiName, poiLogo};
            ChangeQuickRedirect fillRedirect = SimpleListDialogDelegate.changeQuickRedirect;
            // This check uses the delegate's redirect and the delegate as target, so a redirect on
            // the delegate side takes over the stamping.
            if (PatchProxy.isSupport(fillArgs, fillTarget, fillRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fillArgs, fillTarget, fillRedirect, false, "");
            } else if (!CollectionUtils2.isEmpty(orders)) {
                // Orders are changed in place, so the same objects added to the adapter below
                // carry the name and logo.
                for (ImOrderInfo info : orders) {
                    info.poiName = poiName;
                    info.poiLogo = poiLogo;
                }
            }
            SimpleListDialogDelegate dialogOwner = this.delegate;
            OrderListDialog dialogHelper = this.delegate.dialogHelper;
            Object[] helperArgs = {response};
            ChangeQuickRedirect helperRedirect = OrderListDialog.patchRedirect;
            CustomDialog dialog;
            // When redirected, the dialog comes from the dispatch result and the adapter refresh
            // is skipped.
            if (PatchProxy.isSupport(helperArgs, dialogHelper, helperRedirect, false, "", 4611686018427387904L)) {
                dialog = (CustomDialog) PatchProxy.accessDispatch(helperArgs, dialogHelper, helperRedirect, false, "");
            } else {
                // Refresh the dialog's order list before handing the dialog out
                Object[] bindArgs = {response};
                ChangeQuickRedirect bindRedirect = OrderListDialog.patchRedirect;
                if (PatchProxy.isSupport(bindArgs, dialogHelper, bindRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(bindArgs, dialogHelper, bindRedirect, false, "");
                } else if (response != null) {
                    OrderSimpleListAdapter adapter = dialogHelper.adapter;
                    List<ImOrderInfo> newOrders = response.orders;
                    Object[] adapterArgs = {newOrders};
                    ChangeQuickRedirect adapterRedirect = OrderSimpleListAdapter.patchRedirect;
                    if (PatchProxy.isSupport(adapterArgs, adapter, adapterRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(adapterArgs, adapter, adapterRedirect, false, "");
                    } else {
                        // Clearing before addAll replaces the rows instead of appending them. For
                        // example, 3 old orders and 2 new ones leave 2 rows, so repeated requests
                        // do not pile up duplicates.
                        adapter.orderList.clear();
                        adapter.orderList.addAll(newOrders);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The dialog is the one the helper already holds; nothing on this path creates it.
                dialog = dialogHelper.dialog;
            }
            // Stored on the delegate first because the show call reads it back from the delegate's
            // field.
            dialogOwner.dialog = dialog;
            DialogUtils2.show(this.delegate.dialog);
            // num is the size of the same list that passed the emptiness check. The shop id logged
            // is the delegate's stored field, not the id the request was sent with.
            JudasLogger.event("").setCid(ImJudasConstants.CID).put("", this.delegate.shopId).put("num", CollectionUtils2.size(response.orders)).put("type", this.type).send();
        }
    }

    /**
     * Failures are dropped: no toast, no dialog and no event.
     */
    @Override
    public final void onFailure(SCApiException sCApiException) {
    }
}
