/*
 * Lets the user add a coupon by typing a code. showAddCouponDialog opens a dialog with a text
 * input, and confirming with a non-empty input calls exchangeCoupon. exchangeCoupon sends the code
 * through OrderCouponService and subscribes with RetrofitHelper. A SubmitCallback shows network
 * errors and non-empty error messages to the user. Only a result with no error message shows the
 * success toast and then calls the subclass's onCouponAdded. The activity field supplies the
 * context for dialogs and toasts, and the code field is the subscription tag.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.coupon.request.CouponCodeParams;
import com.sankuai.waimai.bussiness.order.confirm.coupon.request.CouponCodeSubscriber;
import com.sankuai.waimai.bussiness.order.confirm.service.OrderCouponService;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public abstract class CouponController {
    public static ChangeQuickRedirect quickRedirect;
    Activity activity;
    /**
     * Used as the RetrofitHelper subscription tag, not as the coupon code sent to the server.
     */
    String code;

    /**
     * Called only from onSuccess, after the success toast, when the response carries no error
     * message.
     */
    public abstract void onCouponAdded();

    public CouponController(Activity activity2, String code2) {
        Object[] objArr = {activity2, code2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports support, the call is dispatched and the fields stay unset here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87df382919f6e0477357f371ac388309", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87df382919f6e0477357f371ac388309");
            return;
        }
        this.activity = activity2;
        this.code = code2;
    }

    public final void showAddCouponDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e1b202f4bbb1a3c0f9440faa871fe86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e1b202f4bbb1a3c0f9440faa871fe86");
            return;
        }
        // The confirm listener reads the typed text from the dialog it receives, and the cancel
        // button has no listener of its own.
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_confirm_coupon_add_dialog_title).setMessage(R.string.wm_order_confirm_coupon_add_dialog_msg).setInput(0, 0).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                String content;
                Object[] objArr = {dialog, Integer.valueOf(which)};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4997ce2cdbe390c34c083d2c9f7df50c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4997ce2cdbe390c34c083d2c9f7df50c");
                    return;
                }
                // instanceof is already false for null. Any dialog that is not a CustomDialog
                // leaves content null and leads to the empty-code toast.
                if (dialog == null || !(dialog instanceof CustomDialog)) {
                    content = null;
                } else {
                    content = ((CustomDialog) dialog).getInputText();
                }
                // Null and zero-length input both show the toast; input made only of spaces is not
                // empty and is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(CouponController.this.activity, R.string.wm_order_confirm_coupon_add_empty_code);
                } else {
                    CouponController.this.exchangeCoupon(content);
                }
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    public final void exchangeCoupon(String code2) {
        Object[] objArr = {code2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2de17a6ba45b6f40a608a7628455cc17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2de17a6ba45b6f40a608a7628455cc17");
            return;
        }
        CouponCodeParams couponParams = new CouponCodeParams(code2);
        // Captured before the request so the callback and the subscription share the same tag.
        String tag = this.code;
        SubmitCallback callback = new SubmitCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onError(Throwable error) {
                Object[] objArr = {error};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "621571d66a366bb4be9a450b46b9cf05", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "621571d66a366bb4be9a450b46b9cf05");
                    return;
                }
                // Shows the error with the add-failed text as the fallback message.
                NetworkErrorHandler.showError((Context) CouponController.this.activity, error, R.string.wm_order_confirm_coupon_add_failed);
            }

            @Override
            public final void onSuccess(BaseResponse response) {
                Object[] objArr = {response};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37fa3796aedaf319e2f1fbc80d8c6b9a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37fa3796aedaf319e2f1fbc80d8c6b9a");
                    return;
                }
                // A non-empty message from getErrorMessage is treated as a failure and shown. Only
                // an empty result counts as success.
                String errorMessage = NetworkErrorHandler.getErrorMessage(CouponController.this.activity, response, R.string.wm_order_confirm_coupon_add_failed);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.showMessage(CouponController.this.activity, errorMessage);
                    return;
                }
                ToastUtils.show(CouponController.this.activity, R.string.wm_order_confirm_coupon_add_success);
                CouponController.this.onCouponAdded();
            }
        };
        Object[] requestArgs = {tag, callback};
        ChangeQuickRedirect requestRedirect = CouponCodeParams.patchRedirect;
        // A second guard uses CouponCodeParams' redirect and couponParams as the target, so a
        // dispatch here replaces the request step while the callback above is still used.
        if (PatchProxy.isSupport(requestArgs, couponParams, requestRedirect, false, "bbe2bea2c06ad0e833bffbfb092c783f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(requestArgs, couponParams, requestRedirect, false, "bbe2bea2c06ad0e833bffbfb092c783f");
            return;
        }
        // Sends only the "code" entry of the map built from code2. Results reach the callback
        // through CouponCodeSubscriber.
        RetrofitHelper.subscribe(RetrofitHelper.getService(OrderCouponService.class)
                        .exchangeCoupon(couponParams.params.get("code")),
                new CouponCodeSubscriber(couponParams, callback), tag);
    }
}
