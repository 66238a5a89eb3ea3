/*
 * Sends a prepared order through a submitter and turns the server's answer into toasts, dialogs,
 * listener calls or closing the activity. start() installs the callback built in the constructor,
 * shows a loading dialog and calls submitter.submit. That callback hides the loading dialog, tells
 * submitListener the request ended, and passes a non-null response to handleSubmitResponse. That
 * method tests the response code against a fixed chain of checks and falls back to a toast for
 * unmatched codes; several dialog buttons call start() again, which resubmits the same
 * orderParams. Every method first asks PatchProxy whether a redirect is registered on
 * changeRedirect and, if so, hands the call to accessDispatch instead of running its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.submit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.OrderSubmitHelper;
import com.sankuai.waimai.business.order.submit.SubmitResultDialogs;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.PhoneUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单提交控制逻辑
 */
public final class OrderSubmitController extends BaseOrderConfirm {
    /**
     * Read by every PatchProxy check in the outer class and in the static method; each anonymous
     * listener below declares its own field with this name, which shadows this one inside that
     * listener.
     */
    public static ChangeQuickRedirect changeRedirect;
    public boolean isSubmitting;
    /**
     * 提交订单监听器
     */
    public SubmitListener submitListener;
    /**
     * 提交回调
     */
    private SubmitCallback submitCallback;

    /**
     * Builds the single SubmitCallback that start() registers, so every start() call, including
     * calls made again from result dialogs, reuses this same instance.
     */
    public OrderSubmitController() {
        // When a redirect takes the call, the whole body is skipped, including the creation of
        // submitCallback.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "41d4c6c2d5c4d8f57262c3844e9bc08c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "41d4c6c2d5c4d8f57262c3844e9bc08c");
            return;
        }
        // The anonymous callback holds a reference to the outer controller, so activity and
        // submitListener are read when a result arrives, not when the callback is created; a
        // listener set after construction is still reached.
        this.submitCallback = new SubmitCallback() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeRedirect, false, "54ddc9459d2c08f29869983ac31f4503", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeRedirect, false, "54ddc9459d2c08f29869983ac31f4503");
                    return;
                }
                // When the activity is finishing, the error path hides the loading dialog and
                // returns. The listener is not notified.
                if (OrderSubmitController.this.activity.isFinishing()) {
                    OrderSubmitController.this.hideLoading();
                    return;
                }
                // Without network the error is shown without the throwable; otherwise the
                // throwable is passed on so its details are handled.
                OrderSubmitController.this.hideLoading();
                if (!NetworkUtils.isNetworkAvailable(OrderSubmitController.this.activity.getApplicationContext())) {
                    ErrorHandler.handleError((Context) OrderSubmitController.this.activity, (Throwable) null);
                } else {
                    ErrorHandler.handleError((Context) OrderSubmitController.this.activity, th);
                }
                // onSubmitDone is called here and in onSuccess only when the activity is not
                // finishing, giving the listener one end-of-request call for each result that
                // reaches the UI.
                if (OrderSubmitController.this.submitListener != null) {
                    OrderSubmitController.this.submitListener.onSubmitDone();
                }
            }

            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                if (PatchProxy.isSupport(new Object[]{baseResponse}, this, changeRedirect, false, "4ea5d83e14ca7fba07c50427aed190b8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{baseResponse}, this, changeRedirect, false, "4ea5d83e14ca7fba07c50427aed190b8");
                    return;
                }
                // Loading is hidden before the finishing check, so the dialog is dismissed even
                // when the activity is closing and nothing else is done.
                OrderSubmitController.this.hideLoading();
                if (OrderSubmitController.this.activity.isFinishing()) {
                    return;
                }
                // onSubmitDone comes before the null check and the code dispatch, so the listener
                // learns the request ended before any onSubmitSuccess or other code-specific call.
                if (OrderSubmitController.this.submitListener != null) {
                    OrderSubmitController.this.submitListener.onSubmitDone();
                }
                // A null response ends with the generic submit-error toast, so
                // handleSubmitResponse is never called with null from this path.
                if (baseResponse == null) {
                    ToastUtils.show(OrderSubmitController.this.activity, OrderSubmitController.this.activity.getString(R.string.wm_order_confirm_submit_error));
                    return;
                }
                try {
                    OrderSubmitController.handleSubmitResponse(OrderSubmitController.this, baseResponse);
                    // Writes null under the "cash_coupon_code" key after every response that was
                    // dispatched without an exception, whatever its code, so failure codes clear
                    // it too.
                    SpUtils.putString((Context) OrderSubmitController.this.activity, "cash_coupon_code", (String) null);
                } catch (JSONException e) {
                    LogUtils2.log(e);
                    ToastUtils.show(OrderSubmitController.this.activity, OrderSubmitController.this.activity.getString(R.string.wm_order_confirm_submit_error));
                }
            }
        };
    }

    /**
     * Registers the callback, replaces any loading dialog and starts a submission; it is also the
     * entry point that the code 12 and code 18 dialogs call to resubmit.
     */
    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "5ae3b278386cd668b305c2f96cdca2ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "5ae3b278386cd668b305c2f96cdca2ac");
            return;
        }
        // The callback is set before the null guard, so it is registered even when nothing is
        // submitted.
        setCallback(this.submitCallback);
        hideLoading();
        // Without a submitter or orderParams the method returns silently: no loading dialog, no
        // request and no listener call.
        if (submitter == null || orderParams == null) {
            return;
        }
        // Stored in the inherited loadingDialog field so that hideLoading in the callbacks can
        // reach it.
        this.loadingDialog = DialogUtils2.showLoading(this.activity);
        submitter.submit(orderParams, submitOptions);
    }

    /**
     * Static dispatcher that takes the controller explicitly. baseResponse must be non-null: the
     * hash_id step checks for null, but the code checks read baseResponse.code directly. Each
     * check runs only while handled is false, so the first matching code wins. Handled codes are
     * 0, 1, 3, 4, 7, 8, 9, 10, 5, 11, 12, 13, 15, 16, 17, 18, 19 and 38, tested in that order.
     * Example: code 15 with an empty msg toasts the token-expired string, resets the token and
     * finishes the activity.
     */
    public static void handleSubmitResponse(final OrderSubmitController orderSubmitController, final BaseResponse baseResponse) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a877aca4c8584f8774f4d440330bf9c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a877aca4c8584f8774f4d440330bf9c0");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "fee2c623ff013ac836f0738070257486", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "fee2c623ff013ac836f0738070257486");
            return;
        }
        // Unlike the two checks above it, this redirect replaces only the hash_id logging step,
        // and the code dispatch below still runs.
        if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "36457c2d8bedb2c970a6e91dc28a9c59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "36457c2d8bedb2c970a6e91dc28a9c59");
        } else if (baseResponse != null && baseResponse.data != null && (baseResponse.data instanceof JSONObject)) {
            // The "" default makes a missing hash_id equal to an empty one, and no event is sent
            // in that case; a non-empty value is sent as the order_id parameter.
            String optString = ((JSONObject) baseResponse.data).optString("hash_id", "");
            if (!TextUtils.isEmpty(optString)) {
                JudasLogger.event("c_bROZP").setCategory(EventName.ORDER.name()).withCid("c_ykhs39e").addParam("order_id", optString).send();
            }
        }
        // 按服务端返回码依次处理，已处理则不再继续
        boolean handled;
        if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "c4b370135a9d773ec9e9bd65cb1e05f7", 4611686018427387904L)) {
            handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "c4b370135a9d773ec9e9bd65cb1e05f7");
        } else if (baseResponse.code != 0) {
            handled = false;
        } else {
            if (orderSubmitController.submitListener != null) {
                orderSubmitController.submitListener.onSubmitSuccess((JSONObject) baseResponse.data);
            }
            handled = true;
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "3634cc3d8a98bff9b37d82ac4160b63f", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "3634cc3d8a98bff9b37d82ac4160b63f");
            } else if (baseResponse.code != 1) {
                handled = false;
            } else {
                JSONObject data = (JSONObject) baseResponse.data;
                if (data != null) {
                    if (data.optInt("subcode", -1) == 1) {
                        final Activity activity = orderSubmitController.activity;
                        JSONObject subData = data.optJSONObject("subdata");
                        if (PatchProxy.isSupport(new Object[]{activity, subData}, null, changeRedirect, true, "8bb828e756e3ccbbd91121c74cfba843", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{activity, subData}, null, changeRedirect, true, "8bb828e756e3ccbbd91121c74cfba843");
                        } else if (activity != null && !activity.isFinishing() && subData != null) {
                            String warnDescription = subData.optString("warn_description");
                            final String contactPhone = subData.optString("contact_phone");
                            // The positive button's label is the contact_phone text itself, and
                            // tapping it dials that same number.
                            new CustomDialog.Builder(activity).setMessage(warnDescription).setPositiveButton(contactPhone, new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect changeRedirect;

                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "f2b18dd2455915e29a176062c8656e6a", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "f2b18dd2455915e29a176062c8656e6a");
                                        return;
                                    }
                                    // Devices without telephony get a toast instead of a call; in
                                    // both cases the dialog is dismissed afterwards.
                                    if (NetworkUtils.hasTelephony(activity)) {
                                        PhoneUtils.call(activity, contactPhone);
                                    } else {
                                        ToastUtils.show(activity, R.string.wm_order_confirm_orderProgress_telephonyDisable);
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(R.string.wm_order_base_cancel, null).show();
                        }
                    } else {
                        ToastUtils.show(orderSubmitController.activity, baseResponse.msg);
                    }
                } else if (!TextUtils.isEmpty(baseResponse.msg)) {
                    ToastUtils.show(orderSubmitController.activity, baseResponse.msg);
                } else {
                    ToastUtils.show(orderSubmitController.activity, R.string.wm_order_base_server_error);
                }
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "1c7c106480a2f4e79708d75dc5ef1446", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "1c7c106480a2f4e79708d75dc5ef1446");
            } else if (baseResponse.code != 3) {
                handled = false;
            } else {
                SubmitResultDialogs.showGoBackDialog(orderSubmitController.activity, baseResponse.msg, orderSubmitController.activity.getString(R.string.wm_order_confirm_lack_of_goods));
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "c2f1d1026abc709cb53abd0b576eb5df", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "c2f1d1026abc709cb53abd0b576eb5df");
            } else if (baseResponse.code != 4) {
                handled = false;
            } else {
                // Code 4 passes the inherited extraParams along with msg to the notice dialog.
                SubmitResultDialogs.showNoticeDialog(orderSubmitController.activity, orderSubmitController.extraParams, baseResponse.msg);
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "1e31aae7fbb8aafe11ce5581ceeb6939", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "1e31aae7fbb8aafe11ce5581ceeb6939");
            } else if (baseResponse.code != 7) {
                handled = false;
            } else {
                // Code 7 passes the whole response, not only msg, to the choose-time dialog
                // together with the expected-arrival-time title.
                SubmitResultDialogs.showChooseTimeDialog(orderSubmitController.activity, baseResponse, orderSubmitController.activity.getString(R.string.wm_order_confirm_choose_expect_arrival_time));
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "6ebea8dcfc3f387bb72a3af9023f40c8", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "6ebea8dcfc3f387bb72a3af9023f40c8");
            } else if (baseResponse.code != 8) {
                handled = false;
            } else {
                // optDouble returns NaN when min_price is absent, so the listener must handle NaN.
                // When data is absent, minPrice is NaN as well.
                double minPrice = baseResponse.data instanceof JSONObject ? ((JSONObject) baseResponse.data).optDouble("min_price") : Double.NaN;
                // Both the raw response and minPrice go to the listener; with no listener nothing
                // is shown, but the code still counts as handled.
                if (orderSubmitController.submitListener != null) {
                    orderSubmitController.submitListener.onMinPriceNotReached(baseResponse, minPrice);
                }
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "86bc507a5611b3b87379aec79f8036d5", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "86bc507a5611b3b87379aec79f8036d5");
            } else if (baseResponse.code != 9) {
                handled = false;
            } else {
                // Code 9 hands msg and data, cast to JSONObject, to the tip dialog helper.
                OrderSubmitHelper.showTipDialog(orderSubmitController.activity, baseResponse.msg, (JSONObject) baseResponse.data);
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "4c44c75118246a9642a263e767c7b60e", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "4c44c75118246a9642a263e767c7b60e");
            } else if (baseResponse.code != 10) {
                handled = false;
            } else {
                if (orderSubmitController.submitListener != null) {
                    orderSubmitController.submitListener.onLoginRequired(true);
                }
                if (PatchProxy.isSupport(new Object[0], orderSubmitController, changeRedirect, false, "2444d1f08349a7ccbcff2c4966f6f30c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], orderSubmitController, changeRedirect, false, "2444d1f08349a7ccbcff2c4966f6f30c");
                } else {
                    UserManager.login(orderSubmitController.activity);
                }
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "9f5f984a8ba4ad7693b760e69daef01a", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "9f5f984a8ba4ad7693b760e69daef01a");
            } else if (baseResponse.code != 5) {
                handled = false;
            } else {
                // Code 5 shows msg with a single button that finishes the activity;
                // setCancelable(false) leaves that button as the intended way out.
                new CustomDialog.Builder(orderSubmitController.activity).setMessage(baseResponse.msg).setPositiveButton(R.string.known, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "9dfe405dc2836e2cba01365f94534452", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "9dfe405dc2836e2cba01365f94534452");
                            return;
                        }
                        orderSubmitController.activity.finish();
                    }
                }).setCancelable(false).show();
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "9eac25988769af1fa2536ca0e0d91878", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "9eac25988769af1fa2536ca0e0d91878");
            } else if (baseResponse.code != 11) {
                handled = false;
            } else {
                // For code 11 a missing data object gives subcode 0 and refresh 1; when data is
                // present, a missing "refresh" also defaults to 1 and a missing "subcode" to 0.
                JSONObject data = (JSONObject) baseResponse.data;
                final int subcode;
                int refresh;
                if (data != null) {
                    subcode = data.optInt("subcode");
                    refresh = data.optInt("refresh", 1);
                } else {
                    refresh = 1;
                    subcode = 0;
                }
                // needRefresh is true only when refresh is exactly 1. Example:
                // {"subcode":3,"refresh":0} leads to onRefreshConfirmed(3, false) once the button
                // is tapped. The values are final so the click listener can capture them.
                final boolean needRefresh = refresh == 1;
                new CustomDialog.Builder(orderSubmitController.activity).setMessage(baseResponse.msg).setPositiveButton(R.string.wm_order_base_i_know_1, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "2c0f48949f9af62404cf25c3b04f897d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "2c0f48949f9af62404cf25c3b04f897d");
                            return;
                        }
                        if (orderSubmitController.submitListener != null) {
                            orderSubmitController.submitListener.onRefreshConfirmed(subcode, needRefresh);
                        }
                    }
                }).show();
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "4968fce427faf42b2bdeb8555dbb8c0d", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "4968fce427faf42b2bdeb8555dbb8c0d");
            } else if (baseResponse.code != 12) {
                handled = false;
            } else {
                // Code 12: the positive button resubmits through start(), and the negative button
                // finishes the activity.
                new CustomDialog.Builder(orderSubmitController.activity).setMessage(baseResponse.msg).setPositiveButton(R.string.wm_order_confirm_continue_order, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "e14cfc016e1df57d389ad32f5257dde1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "e14cfc016e1df57d389ad32f5257dde1");
                            return;
                        }
                        // start() registers the same callback again, shows a new loading dialog
                        // and submits the unchanged orderParams, so the result goes through this
                        // dispatcher once more.
                        orderSubmitController.start();
                    }
                }).setNegativeButton(R.string.wm_order_confirm_re_order, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "dcdf789ffa364a2c00715761f6bd22ed", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "dcdf789ffa364a2c00715761f6bd22ed");
                            return;
                        }
                        orderSubmitController.activity.finish();
                    }
                }).show();
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "9e99e996249b1377f6454afe0e782fed", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "9e99e996249b1377f6454afe0e782fed");
            } else if (baseResponse.code != 13) {
                handled = false;
            } else {
                // Code 13 is handed whole to the listener; with no listener the response is
                // dropped but still counts as handled.
                if (orderSubmitController.submitListener != null) {
                    orderSubmitController.submitListener.onHandleResponse(baseResponse);
                }
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a55eb06b3add040e3559ce84699ec49b", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a55eb06b3add040e3559ce84699ec49b");
            } else if (baseResponse.code != 15) {
                handled = false;
            } else {
                // An empty msg falls back to the token-expired string. The steps then run in
                // order: toast, token reset through SubmitOrderManager, and finishing the
                // activity.
                String message = TextUtils.isEmpty(baseResponse.msg) ? orderSubmitController.activity.getString(R.string.wm_order_token_expired) : baseResponse.msg;
                ToastUtils.show(orderSubmitController.activity, message);
                SubmitOrderManager.getInstance().resetToken();
                orderSubmitController.activity.finish();
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "261e34ddab9ef857b47bea8c9f3af48b", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "261e34ddab9ef857b47bea8c9f3af48b");
            } else if (baseResponse.code != 16) {
                handled = false;
            } else {
                // In the code 16 button handler nothing is called on the dialog here; the
                // DialogInterface is passed to onDialogConfirmed with the response, and the
                // listener decides what happens next.
                new CustomDialog.Builder(orderSubmitController.activity).setMessage(baseResponse.msg).setPositiveButton(R.string.wm_order_base_i_know, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "8fe9b07c80bada55f85615b9e0e8e010", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "8fe9b07c80bada55f85615b9e0e8e010");
                            return;
                        }
                        if (orderSubmitController.submitListener != null) {
                            orderSubmitController.submitListener.onDialogConfirmed(baseResponse, dialog);
                        }
                    }
                }).show();
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "37856aac04250848416dd317633d2222", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "37856aac04250848416dd317633d2222");
            } else if (baseResponse.code != 17) {
                handled = false;
            } else {
                JSONObject data = (JSONObject) baseResponse.data;
                if (data != null) {
                    data.optJSONArray("missingfoods");
                }
                // Code 17 shows the go-back dialog with msg and the out-of-stock title.
                SubmitResultDialogs.showGoBackDialog(orderSubmitController.activity, baseResponse.msg, orderSubmitController.activity.getString(R.string.wm_order_confirm_out_of_stock));
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a6b38a27041557e0de622ac14d0742e6", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a6b38a27041557e0de622ac14d0742e6");
            } else if (baseResponse.code != 18) {
                handled = false;
            } else {
                // Code 18 mirrors code 12 with the buttons swapped: the positive button finishes
                // the activity, and the negative button resubmits through start().
                new CustomDialog.Builder(orderSubmitController.activity).setMessage(baseResponse.msg).setPositiveButton(R.string.wm_order_confirm_back_to_prev, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "26371a990edbe1db360a72d599ec41ef", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "26371a990edbe1db360a72d599ec41ef");
                            return;
                        }
                        orderSubmitController.activity.finish();
                    }
                }).setNegativeButton(R.string.wm_order_confirm_still_place_order, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeRedirect, false, "bae74486e67c475775f6a183e9d0f8c2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeRedirect, false, "bae74486e67c475775f6a183e9d0f8c2");
                            return;
                        }
                        orderSubmitController.start();
                    }
                }).show();
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "bb3090ac50132a944333ffd1d4752ea5", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "bb3090ac50132a944333ffd1d4752ea5");
            } else if (baseResponse.code != 19) {
                handled = false;
            } else {
                // Code 19 shows the go-back dialog with msg and the essential_good_not_chose
                // string as its title.
                SubmitResultDialogs.showGoBackDialog(orderSubmitController.activity, baseResponse.msg, orderSubmitController.activity.getString(R.string.wm_order_base_essential_good_not_chose));
                handled = true;
            }
        }
        if (!handled) {
            if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "85b5e308df4e5273531ecced428a9d1a", 4611686018427387904L)) {
                handled = (Boolean) PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "85b5e308df4e5273531ecced428a9d1a");
            } else if (baseResponse.code != 38) {
                handled = false;
            } else {
                // Code 38 is delegated to OrderSubmitHelper along with submitListener, which may
                // be null at this point.
                OrderSubmitHelper.handleResponse(orderSubmitController.activity, baseResponse, orderSubmitController.submitListener);
                handled = true;
            }
        }
        // Any code matched above stops here, so the fallback toast appears only for codes with no
        // handler.
        if (handled) {
            return;
        }
        // A registered redirect can replace the fallback toast as well.
        if (PatchProxy.isSupport(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a6854a3936b31ad10be4bb9d344dd2a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResponse}, orderSubmitController, changeRedirect, false, "a6854a3936b31ad10be4bb9d344dd2a3");
            return;
        }
        // The fallback prefers the server's msg and uses the generic submit-error string when msg
        // is empty; for example, an unknown code 99 with msg "" shows the generic string.
        ToastUtils.show(orderSubmitController.activity, TextUtils.isEmpty(baseResponse.msg) ? orderSubmitController.activity.getString(R.string.wm_order_confirm_submit_error) : baseResponse.msg);
    }
}
