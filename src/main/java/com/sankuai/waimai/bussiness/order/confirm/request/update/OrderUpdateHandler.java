/*
 * Maps the result code of a confirm-order request to a UI reaction. handleOrderUpdate asks a fixed
 * chain of checks in turn and stops at the first that claims the code, returning true, or returns
 * false when none does. Each check in this file compares orderRequest.code with one value, then
 * shows a CustomDialog or clears state, using fields inherited from OrderConfirmHandler: activity,
 * poiId, jumpUrl and jumpExtra. Depending on the code, a dialog button finishes the activity and
 * broadcasts a refresh, resets location and jumps to jumpUrl, or routes to the main page. Each
 * method begins with a PatchProxy check; in the constructor it comes right after super.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.platform.domain.manager.location.LocationManager;
import com.sankuai.waimai.platform.domain.manager.order.OrderCallback;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/**
 * 作用：处理刷新订单逻辑
 */
public final class OrderUpdateHandler extends OrderConfirmHandler {
    /**
     * Static redirect handle passed to PatchProxy.isSupport in each method of this class. When
     * PatchProxy reports support for a method, accessDispatch runs instead and the body below it
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The arguments go to OrderConfirmHandler first, as Java requires, and the PatchProxy check
     * runs only after that, so a dispatched call acts on an object whose superclass state is
     * already set.
     */
    public OrderUpdateHandler(Activity activity, @NonNull ConfirmCallback confirmCallback, OrderCallback emptyActionBarMenuListener) {
        super(activity, confirmCallback, emptyActionBarMenuListener);
        Object[] objArr = {activity, confirmCallback, emptyActionBarMenuListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e574d13c4514b0971ea8fe675e4825d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e574d13c4514b0971ea8fe675e4825d");
        }
    }

    @Override
    public final boolean handleOrderUpdate(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The || chain short-circuits: checks run left to right, and the first one that returns
        // true ends the call, so a later check is asked only when all earlier ones returned false.
        // The checks defined in this file match codes 3, 4, 8, 9, 17, 36 and 37. For example, code
        // 37 reaches showNewCustomerNotDialog only if none of the inherited checks before it
        // claimed the code. False means no check took the code, so the caller has to handle it.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b84defe596ef7406eef90bacc6d1983e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b84defe596ef7406eef90bacc6d1983e")).booleanValue() : handleOrderInvalid(orderRequest) || showRefreshDialog(orderRequest) || showRefreshDialogWithMessage(orderRequest) || handlePoiClosed(orderRequest) || handleLocationChange(orderRequest) || showLocationResetDialog(orderRequest) || handleAddressInvalid(orderRequest) || handleCartChanged(orderRequest) || handlePriceChanged(orderRequest) || handleStockChanged(orderRequest) || showCloseDialogOnRefresh(orderRequest) || showNewCustomerSaleDialog(orderRequest) || showNewCustomerNotDialog(orderRequest);
    }

    private boolean showNewCustomerSaleDialog(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e50d5c36862d516cd93d3a7a51f92772", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e50d5c36862d516cd93d3a7a51f92772")).booleanValue();
        }
        // Only result code 36 is handled here; any other code returns false, so the chain in
        // handleOrderUpdate moves on.
        if (orderRequest.code != 36) {
            return false;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing server message falls back to
        // the local new-customer-sale string.
        String message = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_new_customer_sale);
        // The button listener finishes the activity and broadcasts a page refresh. True is
        // returned as soon as the dialog is shown, before any click.
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_base_i_know, new OrderUpdateDialogClickListener(this)).show();
        return true;
    }

    private boolean showNewCustomerNotDialog(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30e9606832491102d63e2a7f7164fa54", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30e9606832491102d63e2a7f7164fa54")).booleanValue();
        }
        // Only result code 37 is handled here.
        if (orderRequest.code != 37) {
            return false;
        }
        String message = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_new_customer_not);
        // Unlike code 36, the button opens the main page through OrderUpdateRouterClickListener
        // and does not finish the activity itself.
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_base_i_know, new OrderUpdateRouterClickListener(this)).show();
        return true;
    }

    @Override
    public final boolean showRefreshDialog(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5806df4f8ad3534bf1da961ac9c383ef", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5806df4f8ad3534bf1da961ac9c383ef")).booleanValue();
        }
        // Only code 3 is handled here. The server message is shown as it is, with no fallback
        // string.
        if (orderRequest.code != 3) {
            return false;
        }
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(orderRequest.message).setPositiveButton(R.string.wm_order_base_i_know, new DialogInterface.OnClickListener() {
            // Each anonymous listener has its own static redirect handle and hash, so it can be
            // redirected apart from the enclosing method.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr2 = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a2396b369849ecffdd72326e3a806e71", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a2396b369849ecffdd72326e3a806e71");
                    return;
                }
                // Finishing comes before the broadcast, which goes through LocalBroadcastManager
                // to in-process receivers with the activity as context.
                OrderUpdateHandler.this.activity.finish();
                LocalBroadcastManager.getInstance(OrderUpdateHandler.this.activity).sendBroadcast(new Intent("com.sankuai.waimai.business.order.api.action.NEW_CUSTOM_REFRESH_WEB_PAGE"));
            }
        }).show();
        return true;
    }

    @Override
    public final boolean showRefreshDialogWithMessage(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9987cb1e6adf2fed9810cc5b227fb0b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9987cb1e6adf2fed9810cc5b227fb0b")).booleanValue();
        }
        // Code 4 behaves like the code 3 dialog; the two differ only in the code they match.
        if (orderRequest.code != 4) {
            return false;
        }
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(orderRequest.message).setPositiveButton(R.string.wm_order_base_i_know, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr2 = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1e9472bb7cc21135b203461bf67f9f69", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1e9472bb7cc21135b203461bf67f9f69");
                    return;
                }
                OrderUpdateHandler.this.activity.finish();
                LocalBroadcastManager.getInstance(OrderUpdateHandler.this.activity).sendBroadcast(new Intent("com.sankuai.waimai.business.order.api.action.NEW_CUSTOM_REFRESH_WEB_PAGE"));
            }
        }).show();
        return true;
    }

    @Override
    public final boolean handleLocationChange(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa3b50330d66e4440f79ed8471b61275", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa3b50330d66e4440f79ed8471b61275")).booleanValue();
        }
        // Only code 8 is handled here.
        if (orderRequest.code != 8) {
            return false;
        }
        // PoiManager's entry for poiId is cleared before the inherited handleLocationChange runs.
        // True is returned whatever that call returns.
        PoiManager.getInstance().clearPoi(this.poiId);
        super.handleLocationChange(orderRequest);
        return true;
    }

    @Override
    public final boolean showLocationResetDialog(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cab033aff260754a8c5ad5d5ab3a13da", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cab033aff260754a8c5ad5d5ab3a13da")).booleanValue();
        }
        // Only code 9 is handled here.
        if (orderRequest.code != 9) {
            return false;
        }
        // The dialog has no title and is built with setCancelable(false), so its button is the way
        // to leave it.
        new CustomDialog.Builder(this.activity).setMessage(orderRequest.message).setPositiveButton(R.string.wm_order_base_i_know, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr2 = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1e0f10681665efef5d2775658b468ac3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1e0f10681665efef5d2775658b468ac3");
                } else if (TextUtils.isEmpty(OrderUpdateHandler.this.jumpUrl)) {
                    dialogInterface.dismiss();
                } else {
                    // Otherwise the location is reset, jumpUrl opens with jumpExtra, and both
                    // order stores drop the order for poiId. The dialog is not dismissed in this
                    // branch.
                    LocationManager.reset(OrderUpdateHandler.this.activity);
                    OrderActionUtils.jump(OrderUpdateHandler.this.activity, OrderUpdateHandler.this.jumpUrl, true, OrderUpdateHandler.this.jumpExtra);
                    // The source type passed to GlobalCartManager is read from SubmitOrderManager
                    // before SubmitOrderManager clears its own order for poiId on the next line.
                    GlobalCartManager.getInstance().clearOrder(OrderUpdateHandler.this.poiId, SubmitOrderManager.getInstance().getSourceType());
                    SubmitOrderManager.getInstance().clearOrder(OrderUpdateHandler.this.poiId);
                }
            }
        }).setCancelable(false).show();
        return true;
    }

    @Override
    public final boolean showCloseDialogOnRefresh(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2b87f9f32aeca839351221f32cc8fc5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2b87f9f32aeca839351221f32cc8fc5")).booleanValue();
        }
        // Code 17 shows the same finish-and-broadcast dialog as codes 3 and 4.
        if (orderRequest.code != 17) {
            return false;
        }
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(orderRequest.message).setPositiveButton(R.string.wm_order_base_i_know, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr2 = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ea4748c80e4fd35d77f1952c6c594e3d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ea4748c80e4fd35d77f1952c6c594e3d");
                    return;
                }
                OrderUpdateHandler.this.activity.finish();
                LocalBroadcastManager.getInstance(OrderUpdateHandler.this.activity).sendBroadcast(new Intent("com.sankuai.waimai.business.order.api.action.NEW_CUSTOM_REFRESH_WEB_PAGE"));
            }
        }).show();
        return true;
    }
}
