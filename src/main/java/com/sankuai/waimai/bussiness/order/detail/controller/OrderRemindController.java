/*
 * Drives the remind feature of an order screen. bindOrder stores the order and starts a one-second
 * countdown, posted on a Handler, that reports each tick and whether it is over to
 * RemindCallback.onTick. remind sends a one-key remind request behind a loading dialog; on success
 * it may open a pop-up whose buttons come from the reply, mapped by createClickListener to
 * listener classes that read orderDetail and phone back through this controller. isCountingDown
 * and isRemindExpired read orderDetail without a null check, so bindOrder must supply an order
 * first.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.PopUpInfo;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.utils.time.SntpTime;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class OrderRemindController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    /**
     * Posts countdownTask; it is created in the constructor and belongs to that thread's looper.
     */
    public Handler handler;
    /**
     * Self-reposting tick task; bindOrder removes any pending copy before starting it again.
     */
    public Runnable countdownTask;
    /**
     * Order bound by bindOrder; null until then, which isRemindable, getOrderId and
     * tickRemindCount handle.
     */
    public OrderDetailResponse orderDetail;
    /**
     * Phone from bindOrder, handed to the call and service actions by the button listeners.
     */
    String phone;
    RemindCallback callback;
    /**
     * Tag attached to remind requests through RetrofitHelper.request.
     */
    private String requestTag;

    /**
     * True only when an order is bound and its bizType is 1; the call and share listeners use it
     * to choose the order-linked action over the plain one. orderCommonInfo itself is not
     * null-checked.
     */
    public static boolean isRemindable(OrderRemindController orderRemindController) {
        return orderRemindController.orderDetail != null && orderRemindController.orderDetail.orderCommonInfo.bizType == 1;
    }

    /**
     * Gives empty text instead of null when no order is bound, so callers can pass the result
     * straight on.
     */
    public static String getOrderId(OrderRemindController orderRemindController) {
        return orderRemindController.orderDetail != null ? orderRemindController.orderDetail.orderIdText : "";
    }

    public OrderRemindController(Activity activity, String requestTag, RemindCallback remindCallback) {
        // If a redirect handles construction, none of the fields below are set.
        if (PatchProxy.isSupport(new Object[]{activity, requestTag, remindCallback}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, requestTag, remindCallback}, this, changeQuickRedirect, false, "");
            return;
        }
        // The no-argument Handler binds to the constructing thread's Looper and throws on a thread
        // that has none.
        this.handler = new Handler();
        // Ticks once per second while the remind countdown is running.
        this.countdownTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else if (OrderRemindController.this.isCountingDown()) {
                    OrderRemindController.this.tickRemindCount();
                    OrderRemindController.this.handler.postDelayed(OrderRemindController.this.countdownTask, 1000L);
                } else {
                    // Removing the callbacks also drops any other pending copy of the task, so the
                    // loop ends here.
                    OrderRemindController.this.handler.removeCallbacks(OrderRemindController.this.countdownTask);
                }
            }
        };
        this.activity = activity;
        this.requestTag = requestTag;
        this.callback = remindCallback;
    }

    /**
     * Counts as running while remindTimeRemain is 0 or more, so a value of 0 still gets one last
     * tick.
     */
    boolean isCountingDown() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "") : this.orderDetail.orderRemindInfo != null && this.orderDetail.orderRemindInfo.remindTimeRemain >= 0;
    }

    /**
     * Replaces the bound order and phone and restarts the countdown from the new order's remaining
     * time.
     */
    public final void bindOrder(OrderDetailResponse orderDetailResponse, String phone) {
        if (PatchProxy.isSupport(new Object[]{orderDetailResponse, phone}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailResponse, phone}, this, changeQuickRedirect, false, "");
            return;
        }
        this.orderDetail = orderDetailResponse;
        this.phone = phone;
        // Clearing the pending task first keeps two loops from running at once when an order is
        // bound again.
        this.handler.removeCallbacks(this.countdownTask);
        if (isCountingDown()) {
            this.handler.post(this.countdownTask);
        } else {
            // With no countdown due, a single tick still reports the current state to the callback
            // right away.
            tickRemindCount();
        }
    }

    /**
     * Returns false unless nextCanRemindTime equals deadlineTime. In that case the cut-off is
     * orderTime plus remindEscapeTime times 60, and it reports expiry once the current time passes
     * either that cut-off or the deadline. For example, orderTime 1000 and remindEscapeTime 5 give
     * a cut-off of 1300, so at 1301 it returns true.
     */
    public boolean isRemindExpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        } else if (this.orderDetail.orderRemindInfo.nextCanRemindTime != this.orderDetail.orderCommonInfo.deadlineTime) {
            return false;
        } else {
            long remindLimitTime = this.orderDetail.orderCommonInfo.orderTime + (this.orderDetail.orderRemindInfo.remindEscapeTime * 60);
            // The SNTP time is divided by 1000 before being compared with the order's time fields.
            long currentTime = SntpTime.currentTime() / 1000;
            return currentTime > remindLimitTime || currentTime > this.orderDetail.orderCommonInfo.deadlineTime;
        }
    }

    /**
     * Reports one tick and then counts down by one. finished is true when the remaining count is 0
     * or the remind window has expired, and false otherwise. Nothing happens when the order, its
     * remind info or the callback is missing.
     */
    void tickRemindCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.orderDetail != null && this.orderDetail.orderRemindInfo != null && this.callback != null) {
            long remainingSeconds = this.orderDetail.orderRemindInfo.remindTimeRemain;
            RemindCallback remindCallback = this.callback;
            int itemType = 2004;
            boolean finished = true;
            if (remainingSeconds != 0 && !isRemindExpired()) {
                finished = false;
            }
            remindCallback.onTick(itemType, finished);
            // Lowering the count after the report is what lets the next countdownTask run see a
            // negative value and stop.
            this.orderDetail.orderRemindInfo.remindTimeRemain--;
        }
    }

    /**
     * Sends a one-key remind for orderId, with remindSource passed as text; a null or empty
     * orderId does nothing.
     */
    public void remind(String orderId, int remindSource) {
        if (PatchProxy.isSupport(new Object[]{orderId, Integer.valueOf(remindSource)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, Integer.valueOf(remindSource)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            // The loading dialog is captured so both the success and error handlers can dismiss
            // it.
            final Dialog loadingDialog = DialogUtils2.showLoading(this.activity);
            final int source = remindSource;
            RetrofitHelper.request(RetrofitHelper.getApi(OrderApi.class).onekeyremind(orderId, String.valueOf(remindSource), 0), new RetrofitHelper.ResponseSubscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onNext(Object obj) {
                    BaseResponse baseResponse = (BaseResponse) obj;
                    if (PatchProxy.isSupport(new Object[]{baseResponse}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{baseResponse}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // The loading dialog closes and onFinished fires before the reply is
                    // inspected.
                    DialogUtils2.dismissLoading(loadingDialog);
                    OrderRemindController.this.callback.onFinished();
                    // Success needs code 0 and a data payload; code 0 with null data goes to the
                    // toast path below.
                    if (baseResponse.code == 0 && baseResponse.data != null) {
                        // No pop-up when the remind came from the pop-up itself.
                        if (!ActivityUtils2.isInvalid(OrderRemindController.this.activity) && source != 1) {
                            // data is cast to PopUpInfo, so any other payload type would throw
                            // ClassCastException.
                            PopUpInfo popUpInfo = (PopUpInfo) baseResponse.data;
                            String content = popUpInfo.popUpContent;
                            if (OrderRemindController.this.orderDetail != null && OrderRemindController.this.orderDetail.orderOperateArea != null) {
                                JudasLogger.create("").put("order_id", OrderRemindController.this.orderDetail.orderIdText).put("reminder_status", 2).send();
                            }
                            // Only one- or two-button pop-ups are built; a null list, an empty
                            // list or three or more buttons show no dialog.
                            if (popUpInfo.btnInfos != null) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(OrderRemindController.this.activity).setCancelable(false);
                                if (popUpInfo.btnInfos.size() == 1) {
                                    PopUpInfo.PopUpButton popUpButton = popUpInfo.btnInfos.get(0);
                                    // createClickListener returns null for type 1 and unknown
                                    // types, so such a button gets none of this package's
                                    // listeners.
                                    builder.setMessage(content).setPositiveButton(popUpButton.btnContent, OrderRemindController.createClickListener(OrderRemindController.this, popUpButton.btnType, popUpButton.callPhoneNum, popUpInfo.sceneCode)).show();
                                } else if (popUpInfo.btnInfos.size() == 2) {
                                    PopUpInfo.PopUpButton firstButton = popUpInfo.btnInfos.get(0);
                                    PopUpInfo.PopUpButton secondButton = popUpInfo.btnInfos.get(1);
                                    String firstText = firstButton.btnContent;
                                    String secondText = secondButton.btnContent;
                                    DialogInterface.OnClickListener createClickListener = OrderRemindController.createClickListener(OrderRemindController.this, firstButton.btnType, firstButton.callPhoneNum, popUpInfo.sceneCode);
                                    DialogInterface.OnClickListener createClickListener2 = OrderRemindController.createClickListener(OrderRemindController.this, secondButton.btnType, secondButton.callPhoneNum, popUpInfo.sceneCode);
                                    // The first server button becomes the positive button and the
                                    // second the negative one.
                                    builder.setMessage(content).setPositiveButton(firstText, createClickListener).setNegativeButton(secondText, createClickListener2).show();
                                }
                            }
                        }
                        // Returning here skips the failure toast, also when the activity is
                        // invalid or source is 1 and no pop-up is shown.
                        return;
                    }
                    // Failure path: the server message is shown when present, otherwise the fixed
                    // wm_order_push_failed text.
                    String message = baseResponse.msg;
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(OrderRemindController.this.activity, message);
                    } else {
                        ToastUtils.show(OrderRemindController.this.activity, OrderRemindController.this.activity.getResources().getString(R.string.wm_order_push_failed));
                    }
                    OrderRemindController.this.callback.onFinished();
                }

                @Override
                public final void onError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Network errors close the loading dialog, show the fixed failure text and
                    // still report onFinished.
                    DialogUtils2.dismissLoading(loadingDialog);
                    ToastUtils.show(OrderRemindController.this.activity, OrderRemindController.this.activity.getString(R.string.wm_order_push_failed));
                    OrderRemindController.this.callback.onFinished();
                }
            }, this.requestTag);
        }
    }

    /**
     * Maps a server button type to a listener: 2 opens a service page, 3 places a call, 4 sends
     * another remind, and 1 or any other value yields null.
     */
    public static DialogInterface.OnClickListener createClickListener(OrderRemindController orderRemindController, int btnType, String callPhoneNum, int sceneCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(btnType), callPhoneNum, Integer.valueOf(sceneCode)}, orderRemindController, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(btnType), callPhoneNum, Integer.valueOf(sceneCode)}, orderRemindController, changeQuickRedirect, false, "");
        }
        switch (btnType) {
            case 1:
                return null;
            case 2:
                return new ShareClickListener(orderRemindController, sceneCode);
            case 3:
                return new ReminderActionListener(orderRemindController, callPhoneNum, sceneCode);
            case 4:
                return new RemindClickListener(orderRemindController);
            default:
                return null;
        }
    }

    /**
     * onTick gets the item type and whether the countdown is over; onFinished is reported when a
     * remind request completes.
     */
    public interface RemindCallback {
        void onFinished();

        void onTick(int itemType, boolean finished);
    }
}
