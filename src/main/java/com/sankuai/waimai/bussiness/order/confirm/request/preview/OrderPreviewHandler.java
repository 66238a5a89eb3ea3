/*
 * Turns an order preview response into a single UI action chosen by OrderRequest.code. Code 0
 * opens the order confirm page. The other known codes show a toast, show a reminder dialog, start
 * the login or bind-phone flow, or open the verify-code page. handleResponse tries the private
 * handlers in a fixed order through a short-circuit OR. Each handler returns false unless the code
 * matches, so at most one acts. Dialog buttons use the OrderPreviewHandler$1 to $6 listeners,
 * which read the inherited activity, requestId, orderToken and source fields. Every method first
 * offers the call to PatchProxy and returns the patched result if one claims it.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.business.order.api.submit.constants.SubmitSourceConstants;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.business.order.submit.model.GetVerifyCodeResponse;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.GoodsListUri;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.manager.order.OrderCallback;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/**
 * Handles the result codes of an order preview request.
 */
public final class OrderPreviewHandler extends BaseOrderPreview {
    /**
     * Static hook shared by every method here. When PatchProxy.isSupport accepts a call, the
     * patched implementation replaces the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by the code 8 and code 19 handlers. Each new dialog overwrites the previous
     * reference, and the dialogs for other codes are not kept.
     */
    private Dialog dialog;

    /**
     * The PatchProxy check comes after super(...) because Java requires the super call first.
     * There is no return after dispatch because nothing follows it.
     */
    public OrderPreviewHandler(final Activity activity, @NonNull final ConfirmCallback confirmCallback, OrderCallback orderCallback) {
        super(activity, confirmCallback, orderCallback);
        Object[] objArr = {activity, confirmCallback, orderCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0fdc222eb33902cf4d58a7d5fd3c7ff6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0fdc222eb33902cf4d58a7d5fd3c7ff6");
        }
    }

    @Override
    public final boolean handleResponse(final OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b179fb978a8ba070d4cb7f340160a7d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b179fb978a8ba070d4cb7f340160a7d")).booleanValue();
        }
        // The codes handled are distinct (0, 1, 3, 4, 7, 8, 10, 5, 14, 19, 36, 37), so evaluation
        // stops at the one matching handler. For example, code 8 fails the first five checks, and
        // then handleMinPriceNotReached shows its dialog and returns true. Any other code, such as
        // 2, makes every handler return false, and the method returns false.
        if (handleSuccess(orderRequest) || handleServerError(orderRequest) || handleRemind(orderRequest) || handlePoiNotOpen(orderRequest) || handleArrivalTimeEmpty(orderRequest) || handleMinPriceNotReached(orderRequest) || handleLogout(orderRequest) || handleVerifyCode(orderRequest) || handleBindPhone(orderRequest) || handleLoadFail(orderRequest) || handleNewCustomerSale(orderRequest) || handleNotNewCustomer(orderRequest)) {
            return true;
        }
        return false;
    }

    /**
     * Code 0 opens the order confirm page. This is the only path that resets
     * OrderSourceHolder.sourceType.
     */
    private boolean handleSuccess(OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "376969d785469f2bc21556eeec8bb74b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "376969d785469f2bc21556eeec8bb74b")).booleanValue();
        } else if (request.code != 0) {
            return false;
        } else {
            // A source that isSupportedSource accepts is passed through. Any other value is
            // replaced by "from_restaurant" when the confirm page is opened.
            if (SubmitSourceConstants.isSupportedSource(this.source)) {
                SubmitOrderNavigator.openOrderConfirm(this.activity, request, this.source, this.requestId, this.enabled);
            } else {
                SubmitOrderNavigator.openOrderConfirm(this.activity, request, "from_restaurant", this.requestId, this.enabled);
            }
            // The source type is cleared only after openOrderConfirm has been called, so that call
            // still sees the previous value.
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.NONE;
            return true;
        }
    }

    /**
     * Code 1 shows a toast and no dialog. The server's text is preferred over the generic error
     * string.
     */
    private boolean handleServerError(OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c75336f066c2011ab314b238838bbd5f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c75336f066c2011ab314b238838bbd5f")).booleanValue();
        } else if (request.code != 1) {
            return false;
        } else {
            // TextUtils.isEmpty is true for null as well as "", so a missing message also falls
            // back to wm_order_base_server_error.
            if (!TextUtils.isEmpty(request.message)) {
                ToastUtils.show(this.activity, request.message);
            } else {
                ToastUtils.show(this.activity, R.string.wm_order_base_server_error);
            }
            return true;
        }
    }

    /**
     * Code 3 shows a reminder dialog whose single button sends the refresh broadcast through
     * OrderPreviewHandler$1.
     */
    private boolean handleRemind(final OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcce7c9298bdd0289aba53f3a852a885", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcce7c9298bdd0289aba53f3a852a885")).booleanValue();
        } else if (request.code != 3) {
            return false;
        } else {
            // No fallback text is supplied for this code; request.message is passed to setMessage
            // as it is. The dialog reference is not stored in the dialog field.
            new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(request.message).setPositiveButton(R.string.wm_order_base_i_know, new OrderPreviewHandler$1(this)).show();
            return true;
        }
    }

    /**
     * Code 4 shows a reminder dialog for a store that is not open. Its button sends the refresh
     * broadcast through OrderPreviewHandler$2.
     */
    private boolean handlePoiNotOpen(final OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "934ad4fdda987159118e66e8cecd2af2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "934ad4fdda987159118e66e8cecd2af2")).booleanValue();
        } else if (request.code != 4) {
            return false;
        } else {
            // The server message is preferred. A null or empty one falls back to
            // wm_order_base_poi_not_open.
            String message = !TextUtils.isEmpty(request.message) ? request.message : this.activity.getString(R.string.wm_order_base_poi_not_open);
            new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_base_i_know, new OrderPreviewHandler$2(this)).show();
            return true;
        }
    }

    /**
     * Code 7 shows only a toast, using the server message or, when that is empty,
     * wm_order_base_arrival_time_is_null.
     */
    private boolean handleArrivalTimeEmpty(OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f579e2fd53dc48f89aede82676ed4770", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f579e2fd53dc48f89aede82676ed4770")).booleanValue();
        } else if (request.code != 7) {
            return false;
        } else {
            if (!TextUtils.isEmpty(request.message)) {
                ToastUtils.show(this.activity, request.message);
            } else {
                ToastUtils.show(this.activity, R.string.wm_order_base_arrival_time_is_null);
            }
            return true;
        }
    }

    /**
     * Code 8 shows a two-button dialog. Positive opens the store page through
     * OrderPreviewHandler$3. Negative has a null listener, so no extra code runs on that click.
     */
    private boolean handleMinPriceNotReached(final OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45b30f885ce3fbec154fd24bb3f02a1a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45b30f885ce3fbec154fd24bb3f02a1a")).booleanValue();
        } else if (request.code != 8) {
            return false;
        } else {
            String message = !TextUtils.isEmpty(request.message) ? request.message : this.activity.getString(R.string.wm_order_base_order_not_reach_min_price);
            // Kept in the dialog field, replacing any earlier stored dialog.
            this.dialog = new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_submit_ok, new OrderPreviewHandler$3(this)).setNegativeButton(R.string.wm_order_base_that_is_ok, null).show();
            return true;
        }
    }

    /**
     * Code 10 first marks the user as logged out, then opens the login flow with the current
     * requestId and the inherited userService.
     */
    private boolean handleLogout(OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fbf4795678ac7aace839ad6589c2c4c8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fbf4795678ac7aace839ad6589c2c4c8")).booleanValue();
        } else if (request.code != 10) {
            return false;
        } else {
            // The state is updated before showLogin, so the login flow starts with the user
            // already recorded as LOGOUT.
            UserManager.getInstance().updateLoginState(LoginListener.LoginState.LOGOUT);
            SubmitOrderManager.getInstance().showLogin(this.activity, this.requestId, this.userService);
            return true;
        }
    }

    /**
     * Code 5 opens the verify-code page only when the response carries a usable request code.
     * Otherwise it shows a retry toast. It returns true in both cases.
     */
    private boolean handleVerifyCode(final OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5059e992876bd61ba0bfeb5ef76ae223", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5059e992876bd61ba0bfeb5ef76ae223")).booleanValue();
        } else if (request.code != 5) {
            return false;
        } else {
            if (request != null) {
                GetVerifyCodeResponse getVerifyCodeResponse = request.verifyCodeResponse;
                // A null verifyCodeResponse, or one whose requestCode is null or empty, gets the
                // upload-failed retry toast instead of the verify page.
                if (getVerifyCodeResponse == null || TextUtils.isEmpty(getVerifyCodeResponse.requestCode)) {
                    ToastUtils.show(this.activity, R.string.wm_order_base_upload_failed_retry);
                } else {
                    // Passes the inherited type and a fixed 0 with the response and requestId to
                    // SubmitOrderNavigator.
                    SubmitOrderNavigator.showVerifyCode(this.activity, getVerifyCodeResponse, this.requestId, this.type, 0);
                }
            } else {
                ToastUtils.show(this.activity, R.string.wm_order_base_upload_failed_retry);
            }
            return true;
        }
    }

    /**
     * Code 14 hands off to SubmitOrderManager's bind-phone flow, using the same requestId and
     * userService as the login flow.
     */
    private boolean handleBindPhone(OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffb78216c60c07dbf2a3038b464feb14", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffb78216c60c07dbf2a3038b464feb14")).booleanValue();
        } else if (request.code != 14) {
            return false;
        } else {
            SubmitOrderManager.getInstance().showBindPhone(this.activity, this.requestId, this.userService);
            return true;
        }
    }

    /**
     * Code 19 shows a load-failure dialog. Its OK button reports a store change only in the
     * restaurant flow.
     */
    private boolean handleLoadFail(final OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8f29f3d2ac4e69e73dc57e9c264f2b8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8f29f3d2ac4e69e73dc57e9c264f2b8")).booleanValue();
        } else if (request.code != 19) {
            return false;
        } else {
            // The listener stays null unless every condition below holds. For example, source
            // "from_restaurant" with poiName "A" gets OrderPreviewHandler$4, while any other
            // source, or a null poiName, gets a button with no listener.
            DialogInterface.OnClickListener onClickListener = null;
            // Calling equals on the literal keeps this check from failing when source is null.
            if ("from_restaurant".equals(this.source) && request != null && request.poiName != null) {
                final String poiName = request.poiName;
                onClickListener = new OrderPreviewHandler$4(this, poiName);
            }
            // The server message is preferred. A null or empty one falls back to
            // wm_loading_fail_try_afterwhile.
            String message = !TextUtils.isEmpty(request.message) ? request.message : this.activity.getString(R.string.wm_loading_fail_try_afterwhile);
            this.dialog = new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_dialog_common_ok, onClickListener).show();
            return true;
        }
    }

    /**
     * Code 36 shows a reminder dialog. Its button sends the refresh broadcast through
     * OrderPreviewHandler$5, the same action used for codes 3 and 4.
     */
    private boolean handleNewCustomerSale(final OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3860a343c0cd65a3c580911e83db90d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3860a343c0cd65a3c580911e83db90d")).booleanValue();
        } else if (request.code != 36) {
            return false;
        } else {
            // The server message is preferred. A null or empty one falls back to
            // wm_order_base_new_customer_sale.
            String message = !TextUtils.isEmpty(request.message) ? request.message : this.activity.getString(R.string.wm_order_base_new_customer_sale);
            new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_base_i_know, new OrderPreviewHandler$5(this)).show();
            return true;
        }
    }

    /**
     * Code 37 shows a reminder dialog whose button routes to the main page through
     * OrderPreviewHandler$6.
     */
    private boolean handleNotNewCustomer(OrderRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29f62c388224bfd7a8bc2eb461ac2a90", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29f62c388224bfd7a8bc2eb461ac2a90")).booleanValue();
        } else if (request.code != 37) {
            return false;
        } else {
            // The server message is preferred. A null or empty one falls back to
            // wm_order_base_new_customer_not.
            String message = !TextUtils.isEmpty(request.message) ? request.message : this.activity.getString(R.string.wm_order_base_new_customer_not);
            new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_base_i_know, new OrderPreviewHandler$6(this)).show();
            return true;
        }
    }

    /**
     * Static, with the handler passed in explicitly so that OrderPreviewHandler$3 can call it. The
     * handler is the PatchProxy target, and the other four arguments form the patch arguments.
     */
    public static void openPoiPage(OrderPreviewHandler orderPreviewHandler, Context context, long poiId, String poiName, String extra) {
        Object[] objArr = {context, Long.valueOf(poiId), poiName, extra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, orderPreviewHandler, changeQuickRedirect, false, "6b5888fbaf6b0c9b15e5eba93fdeaa17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, orderPreviewHandler, changeQuickRedirect, false, "6b5888fbaf6b0c9b15e5eba93fdeaa17");
            return;
        }
        // The bundle carries poiId under "poiId" and poiName under "poiName"; extra is not placed
        // in it.
        Bundle bundle = new Bundle();
        bundle.putLong("poiId", poiId);
        bundle.putString("poiName", poiName);
        // A supported source routes to the goods list through Router. Any other source opens the
        // restaurant page with the inherited count.
        if (SubmitSourceConstants.isSupportedSource(orderPreviewHandler.source)) {
            Router.open(context, GoodsListUri.goodsList, bundle);
        } else {
            SubmitOrderNavigator.openRestaurant(context, bundle, orderPreviewHandler.count);
        }
    }
}
