/*
 * Maps an order preview response to a reaction chosen by its code. handleResponse tests codes 0,
 * 1, 3, 4, 7, 8, 10, 5, 14 and 19 in that order, returns true at the first match and false if none
 * match. A match opens the confirm, verify-code, login or bind-phone screen, shows a toast, or
 * shows a CustomDialog. Each dialog button is wired to one of the listener classes in this
 * package, and each of them calls back into submitCallback.onDialogConfirmed(). PatchProxy may
 * redirect any single step, and a redirected step's boolean then decides the result in its place.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.model.GetVerifyCodeResponse;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.manager.order.OrderCallback;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.business.order.api.submit.SubmitCallback;

/**
 * Uses activity, requestId, orderToken, enabled, type and userService inherited from
 * BaseOrderPreview; this class itself adds only the submit callback and the last dialog it kept.
 */
public final class OrderPreviewResultHandler extends BaseOrderPreview {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private so that the listener classes in this package can read it when a button is
     * clicked.
     */
    SubmitCallback submitCallback;
    /**
     * Set by codes 8 and 19 to the dialog they show, and by code 3 to that step's result, which is
     * null unless the step is redirected; every other code leaves it unchanged.
     */
    private Dialog dialog;

    public OrderPreviewResultHandler(Activity activity, @NonNull ConfirmCallback confirmCallback, OrderCallback orderCallback, SubmitCallback submitCallback) {
        // Java requires the super call first, so the base state is set up before the redirect
        // check; if PatchProxy redirects, this body does not assign submitCallback.
        super(activity, confirmCallback, orderCallback);
        Object[] objArr = {activity, confirmCallback, orderCallback, submitCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d6dab477051f44720ff78d282c544a8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d6dab477051f44720ff78d282c544a8");
        } else {
            this.submitCallback = submitCallback;
        }
    }

    /**
     * Example: code 7 with an empty message toasts wm_order_base_arrival_time_is_null and returns
     * true, while code 2 or 6 fails every equality check and returns false without any visible
     * reaction.
     */
    @Override
    public final boolean handleResponse(OrderRequest orderRequest) {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        boolean z6;
        boolean z7;
        boolean z8;
        boolean z9;
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A redirect of the whole method replaces every code check below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db31f888854ca9f54eef7b7edecf3d4c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db31f888854ca9f54eef7b7edecf3d4c")).booleanValue();
        }
        Object[] objArr2 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bf6e6e2f41d85e8d52912fc2bc3051df", 4611686018427387904L)) {
            z = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bf6e6e2f41d85e8d52912fc2bc3051df")).booleanValue();
        } else {
            // Code 0 opens the order confirm page tagged "from_today_recommend" with the current
            // requestId and enabled flag.
            if (orderRequest.code != 0) {
                z = false;
            } else {
                com.sankuai.waimai.business.order.submit.SubmitOrderNavigator.openOrderConfirm(this.activity, orderRequest, "from_today_recommend", this.requestId, this.enabled);
                // Only code 0 resets the order source to NONE; every other code leaves
                // OrderSourceHolder.sourceType as it was.
                OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.NONE;
                z = true;
            }
        }
        // True ends the method here, so no later check runs once a step has reported the response
        // handled.
        if (z) {
            return true;
        }
        Object[] objArr3 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "88da13d594c791cdac254696ecd21767", 4611686018427387904L)) {
            z2 = ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "88da13d594c791cdac254696ecd21767")).booleanValue();
        } else {
            // Code 1 shows the server message as a toast, or the generic server-error string when
            // the message is empty.
            if (orderRequest.code != 1) {
                z2 = false;
            } else {
                if (!TextUtils.isEmpty(orderRequest.message)) {
                    ToastUtils.show(this.activity, orderRequest.message);
                } else {
                    ToastUtils.show(this.activity, R.string.wm_order_base_server_error);
                }
                z2 = true;
            }
        }
        if (z2) {
            return true;
        }
        Object[] objArr4 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "d6ad038bd897982080209e43619f849b", 4611686018427387904L)) {
            z3 = ((Boolean) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "d6ad038bd897982080209e43619f849b")).booleanValue();
        } else {
            // Code 3 carries per-item errors; activity, message, requestId and orderToken are
            // copied into locals and passed to a nested redirect check.
            if (orderRequest.code != 3) {
                z3 = false;
            } else {
                Activity activity = this.activity;
                String str = orderRequest.message;
                long j = this.requestId;
                String str2 = this.orderToken;
                Object[] objArr5 = {activity, orderRequest, str, new Long(j), str2, ""};
                ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                Dialog dialog;
                if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "9f52603a6c8d0a28fda5c4c76a33cbad", 4611686018427387904L)) {
                    dialog = (Dialog) PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "9f52603a6c8d0a28fda5c4c76a33cbad");
                } else {
                    // The remind dialog appears only when errorFoods is non-null and the message
                    // is non-empty; otherwise a toast shows the message or, if it is empty, the
                    // out-of-stock string.
                    if (orderRequest != null && orderRequest.errorFoods != null && !TextUtils.isEmpty(str)) {
                        Object[] objArr6 = {activity, str, new Long(j), str2, ""};
                        ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
                        if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "d6ed7e94c464561c5c7742611efceddc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "d6ed7e94c464561c5c7742611efceddc");
                        } else {
                            new CustomDialog.Builder(activity).setTitle(R.string.wm_order_base_remind).setMessage(str).setPositiveButton(R.string.wm_order_base_i_know, new AcknowledgeOnClickListener(this)).show();
                        }
                    } else if (TextUtils.isEmpty(str)) {
                        ToastUtils.show(activity, R.string.wm_order_base_some_good_out_of_stock);
                    } else {
                        ToastUtils.show(activity, str);
                    }
                    // The dialog built above is shown but not returned, so on this path
                    // this.dialog is overwritten with null.
                    dialog = null;
                }
                this.dialog = dialog;
                z3 = true;
            }
        }
        if (z3) {
            return true;
        }
        Object[] objArr7 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
        if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "37ede9d720b4295d84531abd900b31fc", 4611686018427387904L)) {
            z4 = ((Boolean) PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "37ede9d720b4295d84531abd900b31fc")).booleanValue();
        } else if (orderRequest.code != 4) {
            z4 = false;
        } else {
            // Falls back to the poi-not-open string when the server message is empty.
            String string = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_poi_not_open);
            new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(string).setPositiveButton(R.string.wm_order_base_i_know, new BackOnClickListener(this)).show();
            z4 = true;
        }
        if (z4) {
            return true;
        }
        Object[] objArr8 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect8 = patchRedirect;
        if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect8, false, "1bbdd8751d695f48a6538d358eb1e087", 4611686018427387904L)) {
            z5 = ((Boolean) PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect8, false, "1bbdd8751d695f48a6538d358eb1e087")).booleanValue();
        } else {
            // Code 7 toasts the message, or the arrival-time-null string when the message is
            // empty.
            if (orderRequest.code != 7) {
                z5 = false;
            } else {
                if (!TextUtils.isEmpty(orderRequest.message)) {
                    ToastUtils.show(this.activity, orderRequest.message);
                } else {
                    ToastUtils.show(this.activity, R.string.wm_order_base_arrival_time_is_null);
                }
                z5 = true;
            }
        }
        if (z5) {
            return true;
        }
        Object[] objArr9 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
        if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "10459353cdec904637869cd916ef616f", 4611686018427387904L)) {
            z6 = ((Boolean) PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "10459353cdec904637869cd916ef616f")).booleanValue();
        } else {
            // Code 8 means the order is below the minimum price; the dialog is built with create()
            // so that it can be stored before it is shown.
            if (orderRequest.code != 8) {
                z6 = false;
            } else {
                String string2 = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_order_not_reach_min_price);
                // The positive button calls back through ConfirmOnClickListener; the negative
                // button gets a null listener.
                this.dialog = new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(string2).setPositiveButton(R.string.wm_order_submit_ok, new ConfirmOnClickListener(this)).setNegativeButton(R.string.wm_order_base_that_is_ok, null).create();
                this.dialog.show();
                z6 = true;
            }
        }
        if (z6) {
            return true;
        }
        Object[] objArr10 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect10 = patchRedirect;
        if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect10, false, "273541bbdd9809fb8d62223003fd0e8b", 4611686018427387904L)) {
            z7 = ((Boolean) PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect10, false, "273541bbdd9809fb8d62223003fd0e8b")).booleanValue();
        } else {
            // Code 10 first sets the local login state to LOGOUT and only then calls showLogin
            // with this requestId and userService.
            if (orderRequest.code != 10) {
                z7 = false;
            } else {
                UserManager.getInstance().updateLoginState(LoginListener.LoginState.LOGOUT);
                SubmitOrderManager.getInstance().showLogin(this.activity, this.requestId, this.userService);
                z7 = true;
            }
        }
        if (z7) {
            return true;
        }
        Object[] objArr11 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect11 = patchRedirect;
        if (PatchProxy.isSupport(objArr11, this, changeQuickRedirect11, false, "ea29fd574052b30e0c79bedac4cb2fa3", 4611686018427387904L)) {
            z8 = ((Boolean) PatchProxy.accessDispatch(objArr11, this, changeQuickRedirect11, false, "ea29fd574052b30e0c79bedac4cb2fa3")).booleanValue();
        } else if (orderRequest.code != 5) {
            z8 = false;
        } else {
            if (orderRequest != null) {
                GetVerifyCodeResponse getVerifyCodeResponse = orderRequest.verifyCodeResponse;
                // The verify-code screen opens only when the response has a non-empty requestCode;
                // a missing response or an empty code shows the upload-failed toast instead.
                if (getVerifyCodeResponse != null && !TextUtils.isEmpty(getVerifyCodeResponse.requestCode)) {
                    com.sankuai.waimai.business.order.submit.SubmitOrderNavigator.showVerifyCode(this.activity, getVerifyCodeResponse, this.requestId, this.type, 0);
                } else {
                    ToastUtils.show(this.activity, R.string.wm_order_base_upload_failed_retry);
                }
            } else {
                ToastUtils.show(this.activity, R.string.wm_order_base_upload_failed_retry);
            }
            z8 = true;
        }
        if (z8) {
            return true;
        }
        Object[] objArr12 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect12 = patchRedirect;
        if (PatchProxy.isSupport(objArr12, this, changeQuickRedirect12, false, "d381206426eb2b8ce3855d9b9eaaf531", 4611686018427387904L)) {
            z9 = ((Boolean) PatchProxy.accessDispatch(objArr12, this, changeQuickRedirect12, false, "d381206426eb2b8ce3855d9b9eaaf531")).booleanValue();
        } else {
            // Code 14 opens the bind-phone flow with the same requestId and userService that the
            // login flow uses.
            if (orderRequest.code != 14) {
                z9 = false;
            } else {
                SubmitOrderManager.getInstance().showBindPhone(this.activity, this.requestId, this.userService);
                z9 = true;
            }
        }
        if (z9) {
            return true;
        }
        Object[] objArr13 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect13 = patchRedirect;
        // This last redirect check returns its result directly, since no step follows it.
        if (PatchProxy.isSupport(objArr13, this, changeQuickRedirect13, false, "a6a43204ee93d6f53a52ed63e25b81ea", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr13, this, changeQuickRedirect13, false, "a6a43204ee93d6f53a52ed63e25b81ea")).booleanValue();
        }
        // Any code other than the ten listed ends here with false.
        if (orderRequest.code != 19) {
            return false;
        }
        RetryOnClickListener retryOnClickListener = new RetryOnClickListener(this);
        // Code 19 uses the server message, falling back to the try-again-later string; the dialog
        // is stored in this.dialog after show().
        String string3 = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_loading_fail_try_afterwhile);
        this.dialog = new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(string3).setPositiveButton(R.string.wm_order_base_i_know, retryOnClickListener).show();
        return true;
    }
}
