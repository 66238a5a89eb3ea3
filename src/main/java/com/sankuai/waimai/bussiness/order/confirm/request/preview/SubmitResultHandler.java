/*
 * Turns the server's result code for an order submit into the next UI step: opening the confirm
 * page, showing a toast, or showing a dialog whose buttons open the store's goods or restaurant
 * page, clear the order or select a tag. handleResponse tests the codes in a fixed sequence and
 * stops at the first block that reports the result as handled. Inside this class, openGoodsPage,
 * openRestaurantPage and showOrderDialog are reached only from dialog buttons. Inherited fields
 * such as activity, source, requestId, orderToken, count, type and userService drive the routing,
 * and the source string decides which dialog or page is chosen. Every method and button listener
 * first asks PatchProxy whether a replacement is registered; if one is, it forwards its arguments
 * through accessDispatch and skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.business.order.api.submit.constants.SubmitSourceConstants;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.model.GetVerifyCodeResponse;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.GoodsListUri;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.manager.order.OrderCallback;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class SubmitResultHandler extends BaseOrderPreview {
    /**
     * Passed to PatchProxy.isSupport at the top of each method of this class; a method's own body
     * runs only when that check returns false.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Last dialog kept by handleResponse. Code 8 and code 19 store their dialog here, and a code-3
     * result overwrites it with null unless a patched block supplies a dialog. The constructor
     * starts it at null.
     */
    private Dialog dialog;
    /**
     * View handed to the constructor. While it is non-null, a keep-page source can take the first
     * showOrderDialog branch of a code-3 result.
     */
    protected View contentView;

    /**
     * Opens the store's goods list. j is stored as "poiId" and str as "poiName". Pass-through
     * sources open the goods list route directly; every other source goes through
     * SubmitOrderNavigator.openRestaurant with this handler's count.
     */
    public static void openGoodsPage(SubmitResultHandler submitResultHandler, Context context, long j, String str, String str2) {
        // The arguments are boxed into an array so that PatchProxy can pass them unchanged to a
        // replacement; when it does, this method opens no page.
        Object[] objArr = {context, new Long(j), str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, submitResultHandler, changeQuickRedirect, false, "79ebdabaa67841868eb336de24b77b9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, submitResultHandler, changeQuickRedirect, false, "79ebdabaa67841868eb336de24b77b9b");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("poiId", j);
        bundle.putString("poiName", str);
        // source and count are read from the handler when this runs, which for dialog buttons is
        // click time, not the moment the dialog was built.
        if (SubmitSourceConstants.isPassThroughSource(submitResultHandler.source)) {
            Router.open(context, GoodsListUri.goodsList, bundle);
        } else {
            SubmitOrderNavigator.openRestaurant(context, bundle, submitResultHandler.count);
        }
    }

    /**
     * Opens the restaurant page with j as "poiId", str as "poiName" and str2 as "spu_tag_id". It
     * uses the handler's own activity as the context, not one passed in. The code-19 button calls
     * it with requestId, orderToken and the response's spuTagId, so those three values end up in
     * the bundle under these keys.
     */
    public static void openRestaurantPage(SubmitResultHandler submitResultHandler, long j, String str, String str2) {
        Object[] objArr = {new Long(j), str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, submitResultHandler, changeQuickRedirect, false, "388be27f2a3a56629cf04b0235d7adc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, submitResultHandler, changeQuickRedirect, false, "388be27f2a3a56629cf04b0235d7adc1");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("poiId", j);
        bundle.putString("poiName", str);
        bundle.putString("spu_tag_id", str2);
        Router.open(submitResultHandler.activity, PageUris.restaurant, bundle);
    }

    /**
     * Java requires super to run first, so the patch check comes after it. A patched constructor
     * returns before dialog and contentView are assigned, which leaves both at their default null.
     */
    public SubmitResultHandler(Activity activity, @NonNull ConfirmCallback confirmCallback, OrderCallback orderCallback, View view) {
        super(activity, confirmCallback, orderCallback);
        Object[] objArr = {activity, confirmCallback, orderCallback, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e00f94c4188aa3f8a1a2014f3fd5691c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e00f94c4188aa3f8a1a2014f3fd5691c");
            return;
        }
        this.dialog = null;
        this.contentView = view;
    }

    // Each block handles one result code; returns true once a block has handled the result.
    @Override
    public final boolean handleResponse(OrderRequest orderRequest) {
        // z records whether some block has handled the response. Each later block runs only while
        // z is still false, so codes are tested in the order 0, 1, 3, 4, 7, 8, 10, 5, 14, 19. Any
        // other code returns false.
        boolean z;
        Object[] objArr = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // This check replaces the whole method. The checks inside replace a single code block, and
        // a patched block's boolean decides whether the blocks after it still run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0d87214842cf3800ae7acb2837d2426", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0d87214842cf3800ae7acb2837d2426")).booleanValue();
        }
        Object[] objArr2 = {orderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ba5d64058ab84e6cfa517d007e421859", 4611686018427387904L)) {
            z = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ba5d64058ab84e6cfa517d007e421859")).booleanValue();
        } else if (orderRequest.code == 0) {
            // Pass-through sources hand their own source string on to the confirm page. Every
            // other source is reported as "from_restaurant" together with requestId and enabled.
            if (SubmitSourceConstants.isPassThroughSource(this.source)) {
                SubmitOrderNavigator.openOrderConfirm(this.activity, orderRequest, this.source, this.requestId, enabled);
            } else {
                SubmitOrderNavigator.openOrderConfirm(this.activity, orderRequest, "from_restaurant", this.requestId, enabled);
            }
            // Only this success path resets the global source type to NONE; every other result
            // code leaves OrderSourceHolder.sourceType as it was.
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.NONE;
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            Object[] objArr3 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "6923c537e5cd643fa60ee3561f77fbc0", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "6923c537e5cd643fa60ee3561f77fbc0")).booleanValue();
            } else if (orderRequest.code == 1) {
                // The server message takes priority. TextUtils.isEmpty treats both null and "" as
                // empty, so either one falls back to the generic server-error string; the blocks
                // below follow the same pattern.
                if (!TextUtils.isEmpty(orderRequest.message)) {
                    ToastUtils.show(this.activity, orderRequest.message);
                } else {
                    ToastUtils.show(this.activity, R.string.wm_order_base_server_error);
                }
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr4 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "12d8185b483ce0a0a13b7b9fe63fdf21", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "12d8185b483ce0a0a13b7b9fe63fdf21")).booleanValue();
            } else if (orderRequest.code == 3) {
                // These values are copied into final locals, and the code-3 button listeners
                // capture the copies. Reassigning activity, requestId or orderToken after the
                // dialog is shown does not change what its buttons open or clear.
                final Activity activity = this.activity;
                String str = orderRequest.message;
                final long j = this.requestId;
                final String str2 = this.orderToken;
                final String str3 = "";
                View view = this.contentView;
                Object[] objArr5 = {activity, orderRequest, str, new Long(j), str2, "", view};
                ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                Dialog resultDialog;
                // A patch of this inner step returns the dialog to store. The unpatched path shows
                // its own dialogs without keeping them and ends with null.
                if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "60351da6a9f7c49d16166f707eaacc07", 4611686018427387904L)) {
                    resultDialog = (Dialog) PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "60351da6a9f7c49d16166f707eaacc07");
                } else {
                    // The dialog path needs both a list of rejected foods and a non-empty message.
                    // Otherwise only a toast appears: the message when it is present, the
                    // out-of-stock string when it is empty. For example, a null errorFoods with
                    // message "x" toasts "x".
                    if (orderRequest != null && orderRequest.errorFoods != null && !TextUtils.isEmpty(str)) {
                        // Rejected goods are cleared for requestId before any dialog is shown, so
                        // they are gone whichever button the user later picks.
                        SubmitOrderManager.clearErrorGoods(j, orderRequest.errorFoods);
                        // Keep-page sources take this branch only while contentView is set.
                        // Because shouldKeepPage is true for them, the showOrderDialog button then
                        // leaves the activity open.
                        if (SubmitSourceConstants.shouldKeepPage(this.source) && view != null) {
                            showOrderDialog(activity, str, j, str2, "");
                        } else {
                            // Each source comparison goes through its own PatchProxy check against
                            // SubmitSourceConstants.changeQuickRedirect. A patch can therefore
                            // replace any one equality test with a different boolean.
                            String sourceValue = this.source;
                            Object[] objArr6 = {sourceValue};
                            ChangeQuickRedirect sourceRedirect = SubmitSourceConstants.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr6, null, sourceRedirect, true, "1e61de3f330088e9a31efbdfc5d2a36d", 4611686018427387904L)
                                    ? ((Boolean) PatchProxy.accessDispatch(objArr6, null, sourceRedirect, true, "1e61de3f330088e9a31efbdfc5d2a36d")).booleanValue()
                                    : "from_search_in_shop".equals(sourceValue)) {
                                // Search-in-shop, goods-detail and poi-productset sources use the
                                // one-button notice, which finishes the activity on click unless
                                // shouldKeepPage holds for the source. Example: a keep-page source
                                // whose contentView is already null reaches these tests, and if it
                                // matches one of the three strings, its button opens the goods
                                // page without finishing.
                                showOrderDialog(activity, str, j, str2, "");
                            } else {
                                String sourceValue2 = this.source;
                                Object[] objArr7 = {sourceValue2};
                                ChangeQuickRedirect sourceRedirect2 = SubmitSourceConstants.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr7, null, sourceRedirect2, true, "e14c46de675145dec994c9946e34ed43", 4611686018427387904L)
                                        ? ((Boolean) PatchProxy.accessDispatch(objArr7, null, sourceRedirect2, true, "e14c46de675145dec994c9946e34ed43")).booleanValue()
                                        : "from_goods_detail".equals(sourceValue2)) {
                                    showOrderDialog(activity, str, j, str2, "");
                                } else {
                                    String sourceValue3 = this.source;
                                    Object[] objArr8 = {sourceValue3};
                                    ChangeQuickRedirect sourceRedirect3 = SubmitSourceConstants.changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr8, null, sourceRedirect3, true, "4a2e1b9319834602314fc7aeacff8f6e", 4611686018427387904L)
                                            ? ((Boolean) PatchProxy.accessDispatch(objArr8, null, sourceRedirect3, true, "4a2e1b9319834602314fc7aeacff8f6e")).booleanValue()
                                            : "from_poi_productset".equals(sourceValue3)) {
                                        showOrderDialog(activity, str, j, str2, "");
                                    } else {
                                        // Every remaining source gets a two-button dialog. It
                                        // never finishes the activity, and it is not stored in
                                        // this.dialog.
                                        Object[] objArr9 = {activity, str, new Long(j), str2, ""};
                                        ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
                                        if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "9430aadf63f717cf69bb0c2df3404c28", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "9430aadf63f717cf69bb0c2df3404c28");
                                        } else {
                                            new CustomDialog.Builder(activity).setTitle(R.string.wm_order_base_remind).setMessage(str).setPositiveButton(R.string.wm_order_submit_ok, new OnClickListener() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public final void onClick(DialogInterface dialogInterface, int i) {
                                                    Object[] objArr = {dialogInterface, new Integer(i)};
                                                    ChangeQuickRedirect redirect = changeQuickRedirect;
                                                    if (PatchProxy.isSupport(objArr, this, redirect, false, "522bdb63a3b9aeb35d2d534d52c7ba9f", 4611686018427387904L)) {
                                                        PatchProxy.accessDispatch(objArr, this, redirect, false, "522bdb63a3b9aeb35d2d534d52c7ba9f");
                                                        return;
                                                    }
                                                    // The goods page opens only when the captured
                                                    // orderToken is non-empty. Otherwise this click
                                                    // triggers nothing from this listener.
                                                    if (!TextUtils.isEmpty(str2) && str3 != null) {
                                                        SubmitResultHandler.openGoodsPage(SubmitResultHandler.this, activity, j, str2, str3);
                                                    }
                                                }
                                            }).setNegativeButton(R.string.wm_order_base_that_is_ok, new OnClickListener() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public final void onClick(DialogInterface dialogInterface, int i) {
                                                    Object[] objArr = {dialogInterface, new Integer(i)};
                                                    ChangeQuickRedirect redirect = changeQuickRedirect;
                                                    if (PatchProxy.isSupport(objArr, this, redirect, false, "0184916dc9af14531ccb79859892d476", 4611686018427387904L)) {
                                                        PatchProxy.accessDispatch(objArr, this, redirect, false, "0184916dc9af14531ccb79859892d476");
                                                        return;
                                                    }
                                                    // Only orders started from the order list or order detail are cleared
                                                    String orderSource = SubmitResultHandler.this.source;
                                                    Object[] objArr1 = {orderSource};
                                                    ChangeQuickRedirect sourceRedirect = SubmitSourceConstants.changeQuickRedirect;
                                                    // Example trace: for "from_order_list" the first
                                                    // test is false, so the clear runs. For
                                                    // "from_order_detail" the first test is true and the
                                                    // second false, so it also clears. Any other source
                                                    // hits the early return.
                                                    if (PatchProxy.isSupport(objArr1, null, sourceRedirect, true, "ffa2e73e2768e5cbae86c503eb800da6", 4611686018427387904L)
                                                            ? !((Boolean) PatchProxy.accessDispatch(objArr1, null, sourceRedirect, true, "ffa2e73e2768e5cbae86c503eb800da6")).booleanValue()
                                                            : !"from_order_list".equals(orderSource)) {
                                                        String orderSource2 = SubmitResultHandler.this.source;
                                                        Object[] objArr2 = {orderSource2};
                                                        ChangeQuickRedirect sourceRedirect2 = SubmitSourceConstants.changeQuickRedirect;
                                                        if (PatchProxy.isSupport(objArr2, null, sourceRedirect2, true, "22a951e4e564a9927dbb45b22b0152a5", 4611686018427387904L)
                                                                ? !((Boolean) PatchProxy.accessDispatch(objArr2, null, sourceRedirect2, true, "22a951e4e564a9927dbb45b22b0152a5")).booleanValue()
                                                                : !"from_order_detail".equals(orderSource2)) {
                                                            return;
                                                        }
                                                    }
                                                    // The order is cleared by the captured requestId,
                                                    // not by the field's value at click time.
                                                    SubmitOrderManager.getInstance().clearOrder(j);
                                                }
                                            }).show();
                                        }
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.isEmpty(str)) {
                        ToastUtils.show(activity, R.string.wm_order_base_some_good_out_of_stock);
                    } else {
                        ToastUtils.show(activity, str);
                    }
                    resultDialog = null;
                }
                // Whatever the inner step produced replaces the stored dialog reference, including
                // an earlier code-8 or code-19 dialog.
                this.dialog = resultDialog;
                // contentView is dropped after the first code-3 result. A second code-3 result on
                // the same handler therefore skips the keep-page branch and goes straight to the
                // source-string checks.
                this.contentView = null;
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr6 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
            if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "7e26da87b48c6367f2e93e9f333a106a", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "7e26da87b48c6367f2e93e9f333a106a")).booleanValue();
            } else if (orderRequest.code == 4) {
                // This is a notice only: its button has no listener, and unlike codes 8 and 19,
                // the dialog is not kept in this.dialog.
                String message = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_poi_not_open);
                new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_base_i_know, null).show();
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr7 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
            if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "c447ad89103cddc6708a57fd715b5143", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "c447ad89103cddc6708a57fd715b5143")).booleanValue();
            } else if (orderRequest.code == 7) {
                // When the message is empty, the fallback is the arrival-time string.
                if (!TextUtils.isEmpty(orderRequest.message)) {
                    ToastUtils.show(this.activity, orderRequest.message);
                } else {
                    ToastUtils.show(this.activity, R.string.wm_order_base_arrival_time_is_null);
                }
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr8 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect8 = patchRedirect;
            if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect8, false, "b967a4a3cbde868b1ab7b13bb26a924e", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect8, false, "b967a4a3cbde868b1ab7b13bb26a924e")).booleanValue();
            } else if (orderRequest.code == 8) {
                String message = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_order_base_order_not_reach_min_price);
                // This dialog is kept in this.dialog. Its OK button reads requestId and orderToken
                // from the handler at click time, not from snapshots, and passes them to
                // openGoodsPage as the store id and store name.
                this.dialog = new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_order_submit_ok, new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        Object[] objArr = {dialogInterface, new Integer(i)};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "9d9a08c04655ee1864e9e56fd5f64651", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "9d9a08c04655ee1864e9e56fd5f64651");
                        } else {
                            SubmitResultHandler.openGoodsPage(SubmitResultHandler.this, SubmitResultHandler.this.activity, SubmitResultHandler.this.requestId, SubmitResultHandler.this.orderToken, "");
                        }
                    }
                }).setNegativeButton(R.string.wm_order_base_that_is_ok, null).show();
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr9 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
            if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "3b339ca3cc3c2cf501cfb36c9a00ebb8", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "3b339ca3cc3c2cf501cfb36c9a00ebb8")).booleanValue();
            } else if (orderRequest.code == 10) {
                // The login state is set to LOGOUT first, and then showLogin is given the
                // activity, requestId and userService.
                UserManager.getInstance().updateLoginState(LoginListener.LoginState.LOGOUT);
                SubmitOrderManager.getInstance().showLogin(this.activity, this.requestId, this.userService);
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr10 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect10 = patchRedirect;
            if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect10, false, "6da4168571ad3523af3706bcb0e89d30", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect10, false, "6da4168571ad3523af3706bcb0e89d30")).booleanValue();
            } else if (orderRequest.code == 5) {
                if (orderRequest != null) {
                    // The verify screen opens only when a response exists and its requestCode is
                    // non-empty; it gets requestId, type and a trailing 0. A missing response or
                    // an empty requestCode shows the retry toast instead.
                    GetVerifyCodeResponse getVerifyCodeResponse = orderRequest.verifyCodeResponse;
                    if (getVerifyCodeResponse == null || TextUtils.isEmpty(getVerifyCodeResponse.requestCode)) {
                        ToastUtils.show(this.activity, R.string.wm_order_base_upload_failed_retry);
                    } else {
                        SubmitOrderNavigator.showVerifyCode(this.activity, getVerifyCodeResponse, this.requestId, this.type, 0);
                    }
                } else {
                    ToastUtils.show(this.activity, R.string.wm_order_base_upload_failed_retry);
                }
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr11 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect11 = patchRedirect;
            if (PatchProxy.isSupport(objArr11, this, changeQuickRedirect11, false, "657fc7d16f1ea4036b940df4eeb25181", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr11, this, changeQuickRedirect11, false, "657fc7d16f1ea4036b940df4eeb25181")).booleanValue();
            } else if (orderRequest.code == 14) {
                // No message is shown here; the bind-phone flow receives requestId and
                // userService.
                SubmitOrderManager.getInstance().showBindPhone(this.activity, this.requestId, this.userService);
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            Object[] objArr12 = {orderRequest};
            ChangeQuickRedirect changeQuickRedirect12 = patchRedirect;
            if (PatchProxy.isSupport(objArr12, this, changeQuickRedirect12, false, "fc1665314890261ed72be22fc620e632", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr12, this, changeQuickRedirect12, false, "fc1665314890261ed72be22fc620e632")).booleanValue();
            } else if (orderRequest.code == 19) {
                OnClickListener onClickListener;
                // The OK button gets a listener only when spuTagId is non-empty. Without one, it
                // is built with a null listener.
                if (orderRequest != null && !TextUtils.isEmpty(orderRequest.spuTagId)) {
                    final String spuTagId = orderRequest.spuTagId;
                    onClickListener = new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            Object[] objArr = {dialogInterface, new Integer(i)};
                            ChangeQuickRedirect redirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, redirect, false, "24fb352ab284d35cbfc52921dd1c21d1", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, redirect, false, "24fb352ab284d35cbfc52921dd1c21d1");
                            } else if ("from_restaurant".equals(SubmitResultHandler.this.source)) {
                                PoiManager.getInstance().selectSpuTag(SubmitResultHandler.this.requestId, spuTagId);
                            } else if ("from_goods_detail".equals(SubmitResultHandler.this.source) && !PoiManager.getInstance().restaurantOpened) {
                                SubmitResultHandler.openRestaurantPage(SubmitResultHandler.this, SubmitResultHandler.this.requestId, SubmitResultHandler.this.orderToken, spuTagId);
                            }
                        }
                    };
                } else {
                    onClickListener = null;
                }
                String message = !TextUtils.isEmpty(orderRequest.message) ? orderRequest.message : this.activity.getString(R.string.wm_loading_fail_try_afterwhile);
                // This dialog is kept in this.dialog. An empty message falls back to the
                // try-again-later loading string.
                this.dialog = new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(message).setPositiveButton(R.string.wm_dialog_common_ok, onClickListener).show();
                z = true;
            } else {
                z = false;
            }
        }
        // In the unpatched path, an unmatched code returns false without touching dialog or
        // contentView.
        return z;
    }

    /**
     * Shows a one-button notice with message str. On click, it finishes the activity unless
     * shouldKeepPage is true for the handler's current source, and then opens the goods page with
     * j, str2 and str3 through openGoodsPage. handleResponse passes requestId as j and orderToken
     * as str2, so these become "poiId" and "poiName" in the bundle. The dialog it shows is not
     * returned or stored.
     */
    private void showOrderDialog(final Activity activity, String str, final long j, final String str2, final String str3) {
        Object[] objArr = {activity, str, new Long(j), str2, str3};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a1f3937ee2635989985c4aea4aabb70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a1f3937ee2635989985c4aea4aabb70");
            return;
        }
        new CustomDialog.Builder(activity).setTitle(R.string.wm_order_base_remind).setMessage(str).setPositiveButton(R.string.wm_order_base_i_know, new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr = {dialogInterface, new Integer(i)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "30091289cf2f8cb702102de91020d8ea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "30091289cf2f8cb702102de91020d8ea");
                    return;
                }
                // finish is requested before the navigation call, and the same activity then
                // serves as the context for openGoodsPage.
                if (!SubmitSourceConstants.shouldKeepPage(SubmitResultHandler.this.source)) {
                    activity.finish();
                }
                SubmitResultHandler.openGoodsPage(SubmitResultHandler.this, activity, j, str2, str3);
            }
        }).show();
    }
}
