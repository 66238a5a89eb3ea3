/*
 * Reacts to the result code of an order preview request. Code 0 opens the order confirm page, and
 * other codes that it recognises show a reminder dialog, start a login or phone-binding flow, or
 * open a verify-code screen. handleResponse calls the check methods in a fixed order, and each one
 * returns false unless orderRequest.code equals its single value, so the result tells the caller
 * whether the code was handled. The dialogs for codes 3, 4 and 8 use the OrderPreviewChecker$1 to
 * $3 listeners, which end in refreshCart. Fields such as activity, requestId, enabled, type,
 * userService and orderManager are inherited.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.manager.order.OrderCallback;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderPreviewChecker extends com.sankuai.waimai.bussiness.order.confirm.request.preview.BaseOrderPreview {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; each method passes it
     * together with its own identifier string, so a patch can target one method.
     */
    public static ChangeQuickRedirect patchRedirect;

    public OrderPreviewChecker(Activity activity, @NonNull ConfirmCallback confirmCallback, OrderCallback orderCallback) {
        super(activity, confirmCallback, orderCallback);
        // The super call has already run before the patch check, so BaseOrderPreview is set up
        // even when a patch is dispatched.
        Object[] objArr = {activity, confirmCallback, orderCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc48357724773ce0de51a452959b2ef9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc48357724773ce0de51a452959b2ef9");
        }
    }

    // Each handler deals with one preview status code; the first one that matches ends the check.
    @Override
    public final boolean handleResponse(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31a74947033f2ddf80965f582d3d083d", 4611686018427387904L)) {
            // A patch can supply the whole result; its Boolean is unboxed and returned without
            // running any check.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31a74947033f2ddf80965f582d3d083d")).booleanValue();
        }
        // The eight codes 0, 3, 4, 8, 10, 5, 14 and 19 are all different, so at most one check can
        // match. Example: for code 8, the first three checks return false, checkMinPrice shows its
        // dialog and returns true, and the last four are never called. For an unlisted code such
        // as 7, every check returns false, and so does handleResponse.
        return checkPreviewSuccess(orderRequest) || checkInvalidFood(orderRequest) || checkBusinessClosed(orderRequest) || checkMinPrice(orderRequest) || checkLoginExpired(orderRequest) || checkVerifyCode(orderRequest) || checkBindPhone(orderRequest) || checkEssentialGoods(orderRequest);
    }

    private boolean checkPreviewSuccess(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38792ae46b4ed3575f4bf24e722bf2d7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38792ae46b4ed3575f4bf24e722bf2d7")).booleanValue();
        }
        // Only code 0 counts as a successful preview.
        if (orderRequest.code != 0) {
            return false;
        }
        // extraData is copied from the preview response onto the request before navigating, so it
        // travels with the request that is handed to openOrderConfirm.
        orderRequest.extraData = orderRequest.previewResponse.extraData;
        // Passes the fixed origin tag from_shopcart along with this checker's requestId and
        // enabled flag.
        SubmitOrderNavigator.openOrderConfirm(this.activity, orderRequest, "from_shopcart", this.requestId, this.enabled);
        // The source type is a shared static value, so it stays NONE for any later reader until
        // something sets it again.
        OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.NONE;
        return true;
    }

    private boolean checkInvalidFood(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c396453b44e632c5bd172752be0527df", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c396453b44e632c5bd172752be0527df")).booleanValue();
        }
        // Only code 3 is handled here; the dialog shows the server message as it is, with no
        // fallback text, unlike the handlers for codes 4, 8 and 19.
        if (orderRequest.code != 3) {
            return false;
        }
        // OrderPreviewChecker$1 gets the request so that, on tap, it can read errorFoods before
        // refreshing the cart.
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(orderRequest.message).setPositiveButton(R.string.wm_order_base_i_know, new OrderPreviewChecker$1(this, orderRequest)).show();
        return true;
    }

    private boolean checkBusinessClosed(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e3da8add7ee0a3cfa66c902dfaa5386", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e3da8add7ee0a3cfa66c902dfaa5386")).booleanValue();
        }
        if (orderRequest.code != 4) {
            return false;
        }
        // Falls back to a local string when message is null or empty, since TextUtils.isEmpty is
        // true for both.
        String string = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_poi_not_open);
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(string).setPositiveButton(R.string.wm_order_base_i_know, new OrderPreviewChecker$2(this)).show();
        return true;
    }

    private boolean checkMinPrice(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0631493a368d5304550635ac69ac8b1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0631493a368d5304550635ac69ac8b1")).booleanValue();
        }
        // Code 8 follows the same dialog pattern as code 4, with a different fallback string and
        // OrderPreviewChecker$3 as the listener.
        if (orderRequest.code != 8) {
            return false;
        }
        String string = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_order_not_reach_min_price);
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(string).setPositiveButton(R.string.wm_order_base_i_know, new OrderPreviewChecker$3(this)).show();
        return true;
    }

    private boolean checkLoginExpired(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4409880a4d0c62a545162f7d8c437931", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4409880a4d0c62a545162f7d8c437931")).booleanValue();
        }
        if (orderRequest.code != 10) {
            return false;
        }
        // For code 10, the local login state is set to LOGOUT before the login flow is shown.
        UserManager.getInstance().updateLoginState(LoginListener.LoginState.LOGOUT);
        SubmitOrderManager.getInstance().showLogin(this.activity, this.requestId, this.userService);
        return true;
    }

    private boolean checkVerifyCode(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2934b9624e6b7ce7974fe9a3977d0e9a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2934b9624e6b7ce7974fe9a3977d0e9a")).booleanValue();
        }
        if (orderRequest.code != 5) {
            return false;
        }
        // For code 5, when there is no verifyCodeResponse or its requestCode is empty, only a
        // retry toast appears; either way true is returned, so no later check runs.
        if (orderRequest == null || orderRequest.verifyCodeResponse == null || TextUtils.isEmpty(orderRequest.verifyCodeResponse.requestCode)) {
            ToastUtils.show(this.activity, R.string.wm_order_base_upload_failed_retry);
        } else {
            SubmitOrderNavigator.showVerifyCode(this.activity, orderRequest.verifyCodeResponse, this.requestId, this.type, 0);
        }
        return true;
    }

    private boolean checkBindPhone(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fa6e0c1f708c00c7782694b287a9b3d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fa6e0c1f708c00c7782694b287a9b3d")).booleanValue();
        }
        if (orderRequest.code != 14) {
            return false;
        }
        // Code 14 opens phone binding; unlike code 10, the login state is left unchanged.
        SubmitOrderManager.getInstance().showBindPhone(this.activity, this.requestId, this.userService);
        return true;
    }

    private boolean checkEssentialGoods(OrderRequest orderRequest) {
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7560136e7e37fee1a588cb313a58365e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7560136e7e37fee1a588cb313a58365e")).booleanValue();
        }
        if (orderRequest.code != 19) {
            return false;
        }
        String string = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_essential_good_not_chose);
        // The button listener is null, so tapping it only closes the dialog; this is the one
        // reminder dialog that does not lead to refreshCart.
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(string).setPositiveButton(R.string.wm_order_base_i_know, null).show();
        return true;
    }

    /**
     * Static, so the three listener classes can call it with the checker they stored; a patch
     * receives the checker as its target and an empty argument array.
     */
    public static void refreshCart(OrderPreviewChecker orderPreviewChecker) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, orderPreviewChecker, changeQuickRedirect, false, "b2b94a20a2fb4ee426baafc2fbef04e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, orderPreviewChecker, changeQuickRedirect, false, "b2b94a20a2fb4ee426baafc2fbef04e5");
        } else if (orderPreviewChecker.orderManager != null) {
            orderPreviewChecker.orderManager.onDone();
        } else {
            try {
                // Without an order manager, a global-cart refresh action is published as JSON
                // instead.
                JsHandlerRegistry.publish(new JSONObject().put("action", "com.sankuai.meituan.globalcart.action_refresh"));
            } catch (JSONException e) {
                // JSONObject.put declares JSONException, so it has to be caught; on failure the
                // stack trace is printed and no refresh action is published.
                e.printStackTrace();
            }
        }
    }
}
