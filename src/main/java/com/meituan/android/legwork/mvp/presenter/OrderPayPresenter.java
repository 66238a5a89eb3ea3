/*
 * Drives an order detail screen: it loads one order through payModel, shows it on the attached
 * view, polls while the order is in progress, and runs payment, tip, goods-payment, refund,
 * comment-question and IM requests for the same orderId. Each request subscribes on the IO
 * scheduler, delivers on the main thread and is registered through addSubscription, and many
 * callbacks return early once the view is detached. Shared flags link the flows. setOrderId drops
 * cached beans when the id changes, refreshing discards overlapping detail loads, and
 * payTypeLoaded stops a second payment flow from starting. isPaid, couponPending and payBuyMode
 * carry a payment outcome into the next detail load, the coupon dialog and the comment-question
 * mode. Set orderId before any load, because every request reads it.
 */
package com.meituan.android.legwork.mvp.presenter;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.bean.TipSubmitBean;
import com.meituan.android.legwork.bean.comment.CommentQuestion;
import com.meituan.android.legwork.bean.orderDetail.GoodsPayBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.bean.orderDetail.OrderFlowBean;
import com.meituan.android.legwork.bean.orderDetail.OrderFlowItem;
import com.meituan.android.legwork.bean.orderDetail.RefundStatusBean;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.ui.dialog.CallAction;
import com.meituan.android.legwork.bean.orderlist.OrderStatus;
import com.meituan.android.legwork.common.bus.RxBus;
import com.meituan.android.legwork.common.bus.event.OrderCancelEvent;
import com.meituan.android.legwork.common.bus.event.OrderRefreshEvent;
import com.meituan.android.legwork.common.bus.event.OrderStatusPushEvent;
import com.meituan.android.legwork.common.bus.event.SessionListEvent;
import com.meituan.android.legwork.common.im.ImManager;
import com.meituan.android.legwork.common.util.ConfigManager;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.contract.PayTypeContract;
import com.meituan.android.legwork.mvp.model.OrderApiModel;
import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.net.subscriber.BaseSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter bound to an OrderDetailView; most view access goes through isViewAttached()/getView()
 * from BasePresenter.
 */
public class OrderPayPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "";
    // 当前订单ID
    public String orderId;
    // 当前订单数据
    public OrderDetailBean orderDetail;
    long lastUpdateTime;

    // 是否在刷新订单
    private boolean refreshing;

    // 订单轮询的订阅
    private Subscription pollingSubscription;

    // 是否刚支付成功
    private boolean isPaid;

    // 支付流程是否已启动
    private boolean payTypeLoaded;
    // 支付状态为2时置位，加载评价问题时使用
    private boolean payBuyMode;
    public int payState;
    // 取消订单时的订单状态
    public int statusValue;
    private int tipValue;
    // 已加小费
    public boolean tipAdded;

    /**
     * Source of every network call in this presenter; the constructor sets it to an OrderApiModel,
     * and because it is public it can be swapped before loading.
     */
    public OrderDetailContract.OrderDetailApi payModel;
    /**
     * Replaced by a new anonymous listener on every initPayTypeHelper call, so it always reflects
     * the latest payment flow.
     */
    public PayTypeContract.PayTypeView payTypeListener;
    public PayPresenter payTypeHelper;
    /**
     * Cleared when each detail load starts and set from securityPopImage on success, so it stays
     * empty while a load is pending or after a failed one.
     */
    private String requestId;

    // 优惠券
    private CouponShareBean couponShare;
    // 待展示的优惠券
    private CouponShareBean pendingCouponShare;
    // 是否需要弹出优惠券分享弹窗
    private boolean couponPending;

    /**
     * Last goods-payment response; its orderToken is sent back on the next payGoodsByCode call and
     * it is cleared when the order id changes.
     */
    private GoodsPayBean goodsPay;

    // 为true时不再轮询订单
    private boolean orderFinished;
    // 订单详情是否已经加载过
    private boolean orderLoaded;

    /**
     * Subscribes to four RxBus event types as soon as the presenter is built, passing this
     * presenter to each handler; these subscriptions go through addSubscription like the network
     * calls.
     */
    public OrderPayPresenter() {
        orderLoaded = false;
        payBuyMode = false;
        tipValue = 0;
        payModel = new OrderApiModel();
        payTypeHelper = new PayPresenter(4);

        addSubscription(RxBus.getInstance().toObservable(OrderStatusPushEvent.class).subscribe(new OrderStatusPushHandler(this)));
        addSubscription(RxBus.getInstance().toObservable(OrderRefreshEvent.class).subscribe(new OrderRefreshHandler(this)));
        addSubscription(RxBus.getInstance().toObservable(SessionListEvent.class).subscribe(new ImSessionListHandler(this)));
        addSubscription(RxBus.getInstance().toObservable(OrderCancelEvent.class).subscribe(new OrderClosedHandler(this)));
    }

    public final String getOrderId() {
        return orderId;
    }

    public final OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public final PayPresenter getPayTypeHelper() {
        return payTypeHelper;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final boolean isCouponPending() {
        return couponPending;
    }

    public final void resetCouponPending(boolean pending) {
        couponPending = pending;
    }

    public final void setPendingCouponShare(CouponShareBean couponShareBean) {
        pendingCouponShare = couponShareBean;
    }

    /**
     * Lets a caller unlock the payment flow so that startPayment or balance payment can run again.
     */
    public final void resetPayTypeLoaded(boolean loaded) {
        payTypeLoaded = loaded;
    }

    /**
     * Setting true makes later startPolling calls return without scheduling, but it does not stop
     * a poll that is already running; only cancelPolling does that.
     */
    public static void markOrderFinished(OrderPayPresenter presenter, boolean finished) {
        presenter.orderFinished = finished;
    }

    /**
     * Cached beans are dropped when the id differs or none was set yet: setOrderId("A") twice
     * keeps orderDetail, while a later setOrderId("B") clears it, so old data never shows under a
     * new id.
     */
    public final void setOrderId(String newOrderId) {
        if (TextUtils.isEmpty(orderId) || !orderId.equals(newOrderId)) {
            orderDetail = null;
            couponShare = null;
            goodsPay = null;
        }
        orderId = newOrderId;
    }

    /**
     * 更新支付状态
     *
     * @param payStatus 支付状态
     */
    public final void onPayStatusChanged(final int payStatus) {
        // Every call rewrites all three flags from the new status; for example, status 3 clears
        // isPaid and couponPending that an earlier status 1 had set. Status 1 arms the
        // post-payment recheck and the coupon popup, and status 2 makes the next comment-question
        // load use mode 1.
        isPaid = payStatus == 1;
        couponPending = isPaid;
        payBuyMode = payStatus == 2;
        // The label is logged before the guard, so a repeated status 3 is still recorded but does
        // not start a second balance payment while payTypeLoaded is set.
        if (payStatus == 3) {
            recordPayType("\u8ba2\u5355\u4e2d\u5fc3-\u8be6\u60c5\u9875-\u4f59\u989d\u652f\u4ed8");
            if (payTypeLoaded) {
                return;
            }
            payTypeLoaded = true;
            initPayTypeHelper();
            payTypeHelper.payByBalance(orderId);
        } else if (payStatus == 4) {
            recordPayType("\u8ba2\u5355\u4e2d\u5fc3-\u8be6\u60c5\u9875-\u4f59\u989d\u4e0d\u8db3 \u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
            // startPayment applies the same payTypeLoaded guard before opening the picker.
            startPayment();
        }
    }

    /**
     * 刷新订单详情页
     */
    public final void refresh() {
        refreshAfterDelay(0);
    }

    /**
     * 刷新订单详情页，仅在加小费后延迟刷新，时间单位为毫秒
     *
     * @param delay 延迟时间
     */
    public final void refreshAfterDelay(int delay) {
        // A delay is kept only when positive and a tip was just added, and the tipAdded flag is
        // used up. After notifyTipResult(true), refreshAfterDelay(1500) waits 1500 ms, but a
        // second identical call loads at once.
        if (delay > 0 && tipAdded) {
            tipAdded = false;
        } else {
            delay = 0;
        }
        // With no detail cached yet this is a first load (submit state toggled, failure screen on
        // error); otherwise the pull-refresh indicator is shown.
        loadOrderDetail(orderDetail == null, orderDetail != null, delay);
    }

    /**
     * 加载订单详情
     *
     * @param loadOrder       是否首次加载
     * @param isPullToRefresh 是否显示刷新状态
     */
    public final void loadOrderDetail(boolean loadOrder, boolean isPullToRefresh, final int delay) {
        // Polling is cancelled before the refreshing check, so a discarded call still stops
        // polling; the load already in flight restarts it on success if the order is still going.
        if (!isViewAttached()) {
            return;
        }
        requestId = "";
        cancelPolling();

        // refreshing is cleared only in the two callbacks, so at most one detail request is
        // outstanding at a time.
        if (refreshing) {
            LogUtils.e(TAG, "\u4e0a\u6b21\u5237\u65b0\u672a\u5b8c\u6210\uff0c\u4e22\u5f03\u672c\u6b21\u5237\u65b0\u64cd\u4f5c");
            return;
        }
        refreshing = true;
        if (loadOrder) {// 首次加载页面，显示加载框
            getView().setSubmitEnabled(true);
        }
        if (isPullToRefresh) {// 下拉时显示刷新按钮
            getView().showPullRefresh(true);
        }
        // 加载新数据
        final Observable<BaseEntity<OrderDetailBean>> order = payModel.fetchOrderDetail(orderId)
                .delay(delay < 0 ? 0 : delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Negative delays are clamped to 0, and the result reaches the callbacks on the main
        // thread no earlier than delay milliseconds.
        addSubscription(order.subscribe(new BaseSubscriber<OrderDetailBean>() {

            @Override
            public void onSuccess(final OrderDetailBean orderDetailBean) {
                refreshing = false;
                if (!isViewAttached()) {
                    return;
                }

                requestId = orderDetailBean.securityPopImage;
                // Right after a successful payment, the server may still report status 1. In that
                // case the stale data is not shown, a reload is scheduled after 200 ms and an
                // event is logged. Because isPaid is cleared first, this happens at most once per
                // payment, and the retry's callbacks reset the spinners.
                if (isPaid && orderDetailBean.orderStatus.value == 1) {
                    // 支付后订单仍为未支付状态时，200毫秒后重新刷新
                    isPaid = false;
                    loadOrderDetail(false, false, 200);
                    AnalyticsUtils.logCustomEvent("legwork_order_status_inconsistent", null, 15026, "" + orderId, null);
                    return;
                }
                // The detail is cached and shown first, then the coupon-share request is issued on
                // every successful load.
                updateOrderDetail(orderDetailBean);
                fetchOrderDetail();

                // The loading screen is hidden only once, on the first successful load of this
                // presenter.
                if (!orderLoaded) {
                    getView().hideOrderLoading();
                    orderLoaded = true;
                }

                // Polling was cancelled at the start of the load, so it continues only while the
                // fresh status still counts as going.
                if (OrderStatus.isOrderGoing(orderDetailBean.orderStatus.value)) {
                    // 进行中需要轮询订单
                    startPolling();
                }
                getView().setSubmitEnabled(false);
                getView().showPullRefresh(false);
            }

            @Override
            public void onFailure(final boolean isServerReject, final int errorCode, final String msg) {
                // refreshing is cleared even when the view is gone, so a later load is not locked
                // out.
                refreshing = false;
                if (!isViewAttached()) {
                    return;
                }
                ToastUtil.show(msg);
                getView().setSubmitEnabled(false);
                getView().showPullRefresh(false);

                // 首次加载失败时显示失败界面
                if (loadOrder) {
                    getView().showOrderLoading();
                }
            }
        }));
    }

    /**
     * orderDetail is assigned before the view is notified, so the getters in this class already
     * see the new order during showOrderDetail.
     */
    private void updateOrderDetail(OrderDetailBean newOrderDetail) {
        orderDetail = newOrderDetail;
        getView().showOrderDetail(newOrderDetail);
    }

    /**
     * Requests the coupon-share data for the current orderId and hands the result to
     * CouponShareSubscriber with this presenter.
     */
    private void fetchOrderDetail() {
        final Observable extraObservable = payModel.fetchCouponShare(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(extraObservable.subscribe(new CouponShareSubscriber(this)));
    }

    /**
     * Adds a tip_exception entry to the base order stat params and reports it as a click on the
     * view.
     */
    public final void reportTipException(String bid, String exception) {
        Map<String, Object> map = getBaseStatParams();
        map.put("tip_exception", exception);
        StatisticsReporter.reportClick(getView(), bid, "", map);
    }

    /**
     * 启动订单轮询
     */
    private void startPolling() {
        // Cancelling first keeps a single polling subscription, and orderFinished stops new polls
        // for a closed order.
        cancelPolling();
        if (orderFinished) {
            LogUtils.d(TAG, "");
            return;
        }
        LogUtils.d(TAG, "");
        ConfigManager configManager = ConfigManager.getInstance();
        // Uses the configured interval in seconds when the config exists and is positive,
        // otherwise 30. With 30, the first tick comes 30 s after start and then every 30 s, never
        // immediately.
        long interval = configManager.config != null && configManager.config.pollingInterval > 0
                ? configManager.config.pollingInterval : 30;
        // Interval ticks are emitted on a computation thread, not on the main thread.
        final Observable<Long> polling = Observable.interval(interval, interval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation());
        // Kept in a field so cancelPolling can stop exactly this poll; it is also registered with
        // addSubscription.
        pollingSubscription = polling.subscribe(new OrderPollHandler(this));
        addSubscription(pollingSubscription);
    }

    /**
     * 关闭轮询
     */
    public final void cancelPolling() {
        if (pollingSubscription != null) {
            pollingSubscription.unsubscribe();
            LogUtils.d(TAG, "");
        }
    }

    /**
     * 展示待领取的优惠券
     */
    public final void showPendingCouponShare() {
        // Forces the pending flag so applyCouponShare opens the dialog at once if
        // pendingCouponShare is a coupon. If it is null or not a coupon, the flag stays set and
        // the phone entry is hidden.
        couponPending = true;
        applyCouponShare(pendingCouponShare);
    }

    /**
     * couponShare is replaced only by a bean whose isCoupon() is true, so a non-coupon result
     * keeps the earlier one. The dialog opens once per pending flag, which a successful payment
     * sets through onPayStatusChanged(1).
     */
    public final void applyCouponShare(final CouponShareBean newCouponShareBean) {
        if (!isViewAttached()) {
            return;
        }
        final boolean showPayCouponTips = (newCouponShareBean != null) && (newCouponShareBean.isCoupon());
        if (showPayCouponTips) {
            getView().setPhoneVisible(true);
            couponShare = newCouponShareBean;
            if (couponPending) {
                openCouponShareDialog();
                couponPending = false;
            }
        } else {
            getView().setPhoneVisible(false);
        }
    }

    /**
     * 加载订单流程
     * @param isPullToRefresh 是否显示刷新状态
     */
    public final void loadOrderFlow(boolean isPullToRefresh) {
        // Each server item becomes an OrderFlowItem holding status value, status text and time; an
        // empty result leaves the shown flow unchanged but still hides the indicator.
        if (isPullToRefresh) {// 下拉时显示刷新按钮
            getView().showPullRefresh(true);
        }
        final Observable<BaseEntity<OrderFlowBean>> orderFlowObservable = payModel.fetchOrderFlow(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(orderFlowObservable.subscribe(new BaseSubscriber<OrderFlowBean>() {

            @Override
            public void onSuccess(final OrderFlowBean orderFlowBean) {
                if (!isViewAttached()) {
                    return;
                }
                ArrayList<OrderFlowItem> orderFlowList = new ArrayList<>();
                for (OrderFlowBean.OrderFlowItem item : orderFlowBean.items) {
                    orderFlowList.add(new OrderFlowItem(item.orderFlowStatus.value, item.orderFlowStatus.text, item.flowStatusTime));
                }

                if (!orderFlowList.isEmpty()) {
                    getView().showOrderFlow(orderFlowList);
                }
                getView().showPullRefresh(false);
            }

            @Override
            public void onFailure(final boolean isServerReject, final int errorCode, final String msg) {
                if (!isViewAttached()) {
                    return;
                }
                ToastUtil.show(msg);
                getView().showPullRefresh(false);
            }
        }));
    }

    /**
     * 打开优惠券分享页
     */
    public final void openCouponShareDialog() {
        // Depends on applyCouponShare having stored a coupon bean; before that it only logs.
        if (couponShare == null) {
            LogUtils.e(TAG, "openCouponShareDialog fail! mCouponShareBean is null!");
            return;
        }
        getView().showCouponShare(orderId, couponShare);
    }

    /**
     * 打开支付渠道选择界面
     */
    public final void startPayment() {
        // payTypeLoaded stays set until the listener reports success, a non-4 error or
        // refreshPayTypes, which prevents a second picker. The pickup location is set on the
        // helper before the picker opens.
        if (payTypeLoaded) {
            return;
        }
        payTypeLoaded = true;
        initPayTypeHelper();
        updateAddressMap();
        payTypeHelper.showPayTypes(orderId, 0);
    }

    /**
     * A helper that is still showing is released first, and a fresh listener is attached with
     * scene set to 1 on every payment start.
     */
    private void initPayTypeHelper() {
        if (payTypeHelper.isShowing()) {
            payTypeHelper.release();
        }

        payTypeListener = new PayTypeContract.PayTypeView() {
            @Override
            public void selectPayType(int payType) {
                // Type 3 pays from the balance directly; every other type fetches pay info through
                // submitOrderPay.
                if (payType == 3) {
                    recordPayType("");
                    payTypeHelper.payByBalance(orderId);
                } else {
                    recordPayType("");
                    submitOrderPay();
                }
            }

            @Override
            public void showPayError(int errorCode, String errorMsg) {
                // Error code 4 reopens the picker with code 16002 and keeps the flow locked; any
                // other error unlocks it and reports a failed payment.
                if (errorCode == 4) {
                    payTypeHelper.showPayTypes(orderId, 16002);
                } else {
                    payTypeLoaded = false;
                    notifyPayResult(false);
                }
            }

            // notifyPayResult(true) runs before refresh, so isPaid is already set when the new
            // detail arrives and the one-time recheck for a still-unpaid status applies.
            @Override
            public void showPayDialog() {
                // 支付成功后的回调，刷新页面
                payTypeLoaded = false;
                notifyPayResult(true);

                refresh();
            }

            @Override
            public void refreshPayTypes() {
                payTypeLoaded = false;
            }

            @Override
            public void updateBalance(final double newBalance) {
            }

            @Override
            public void onPayResult(boolean success, String payType, Map<String, Object> params) {
                trackPayEvent(success, payType, params);
            }

            @Override
            public void showPayLoading() {
                showLoading();
            }

            @Override
            public void dismissPayDialog() {
                hideLoading();
            }

            // Returns null when the view is detached.
            @Override
            public FragmentManager getFragmentManager() {
                return obtainFragmentManager();
            }
        };
        payTypeHelper.setPayTypeView(payTypeListener);
        payTypeHelper.scene = 1;
    }

    /**
     * Shows the indicator, then fetches pay info for the order; PaySubscriber receives this
     * presenter to handle the result.
     */
    private void submitOrderPay() {
        getView().showPullRefresh(true);
        final Observable payObservable = payModel.fetchPayInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(payObservable.subscribe(new PaySubscriber(this)));
    }

    /**
     * 提交小费支付
     *
     * @param payType 支付方式
     * @param tipVal  小费金额
     */
    public final void submitTip(final int payType, final String cardNo, final double tipVal, final TipCallback callback) {
        // On success, balance payment (type 3) with a callback goes to the callback, and other
        // cases show the tip message with the trade number and token. Both paths hide the
        // indicator and report statistics with the returned orderViewId.
        getView().showPullRefresh(true);
        final Observable<BaseEntity<TipSubmitBean>> tipObservable = payModel.previewTip2(orderId, cardNo, tipVal, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(tipObservable.subscribe(new BaseSubscriber<TipSubmitBean>() {

            @Override
            public void onSuccess(final TipSubmitBean tipBean) {
                if (!isViewAttached()) {
                    return;
                }
                if (payType == 3 && callback != null) {
                    callback.onTipSubmitted(tipBean);
                } else {
                    getView().showTipMessage(2000, tipBean.payTradeNo, tipBean.payToken);
                }
                getView().showPullRefresh(false);
                reportTipException("", "");
                StatisticsReporter.reportOrder(getView(), "", "", buildStatParams(tipBean.orderViewId));
            }

            @Override
            public void onFailure(final boolean isServerReject, final int errorCode, final String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showPullRefresh(false);
                // These codes trigger a detail refresh in addition to the callback or toast below.
                if (errorCode == 11603 || errorCode == 11604 || errorCode == 11609) {
                    refresh();
                }
                // Only 16003 goes to a supplied callback; every other failure, or any failure
                // without a callback, is shown as a toast.
                if (callback != null && errorCode == 16003) {
                    callback.onTipFailed(errorCode, msg);
                } else {
                    ToastUtil.show(msg);
                }
                // Only failures that were not a server reject are reported as tip exceptions, with
                // the error code as text.
                if (!isServerReject) {
                    reportTipException("", String.valueOf(errorCode));
                }
            }
        }));
    }

    /**
     * For businessType 2 with tag 1 the recipient address is used, otherwise the fetch address;
     * nothing is set when either the detail or that address is missing. Longitude is passed before
     * latitude.
     */
    public void updateAddressMap() {
        if (orderDetail == null) {
            return;
        }
        final OrderAddress from;
        if (orderDetail.businessType == 2 && orderDetail.businessTypeTag == 1) {
            from = orderDetail.recipientAddress;
        } else {
            from = orderDetail.fetchAddress;
        }
        if (from == null) {
            return;
        }
        payTypeHelper.setLocation(from.lng, from.lat);
    }

    public final Map<String, Object> getBaseStatParams() {
        return buildStatParams((String) null);
    }

    /**
     * order_id is added only for a non-empty id; otherwise a null map is passed and the params
     * come from orderDetail alone.
     */
    public final Map<String, Object> buildStatParams(final String newOrderId) {
        Map<String, Object> map = null;
        if (!TextUtils.isEmpty(newOrderId)) {
            map = new HashMap<>();
            map.put("order_id", newOrderId);
        }
        return StatisticsReporter.getOrderParams(orderDetail, map);
    }

    /**
     * A non-null params map is modified in place, and base stat params overwrite equal keys from
     * the caller. Success reports a click and failure reports a view.
     */
    public final void trackPayEvent(boolean success, String optionLabel, Map<String, Object> params) {
        Map<String, Object> statMaps = params;
        if (statMaps == null) {
            statMaps = new HashMap<>();
        }
        statMaps.putAll(getBaseStatParams());
        if (success) {
            StatisticsReporter.reportClick(getView(), optionLabel, "", statMaps);
        } else {
            StatisticsReporter.reportView(getView(), optionLabel, statMaps, "");
        }
    }

    /**
     * Only writes the label to the log under the pay_type tag.
     */
    public final void recordPayType(String payTypeOrigin) {
        LogUtils.d("pay_type", payTypeOrigin);
    }

    /**
     * Success runs onPayStatusChanged(1), which arms the post-payment recheck and the coupon
     * popup. It also logs a business-specific event for types 2 and 1 only; other types get just
     * the generic one.
     */
    public void notifyPayResult(boolean b) {
        if (b) {
            onPayStatusChanged(1);
            AnalyticsUtils.logEvent("legwork_pay_success");
            if (orderDetail != null && orderDetail.businessType == 2) {
                AnalyticsUtils.logEvent("legwork_buy_complete_pay");
            } else if (orderDetail != null && orderDetail.businessType == 1) {
                AnalyticsUtils.logEvent("legwork_send_complete_pay");
            }
        } else {
            AnalyticsUtils.logEvent("legwork_pay_error");
        }
    }

    /**
     * Used only by submitTip, for a type 3 success and for error 16003.
     */
    public interface TipCallback {
        /**
         * 小费支付成功通知
         *
         * @param result 小费支付结果
         */
        void onTipSubmitted(TipSubmitBean result);

        /**
         * 小费支付失败通知
         *
         * @param errorCode 返回码
         * @param errorMsg  错误提示信息
         */
        void onTipFailed(int errorCode, String errorMsg);
    }

    /**
     * 加载支付凭证
     *
     * @param payType
     */
    public final void loadGoodsPay(final String payType) {
        // First step of a two-step goods payment. It sends the previous orderToken (null the first
        // time) and goodsPayAmount (0 without a detail). The response is stored and its token goes
        // into payGoods. This success path does not check whether the view is still attached.
        if (getView() != null) {
            getView().showPullRefresh(true);
        }
        double payAmount = orderDetail != null ? orderDetail.goodsPayAmount : 0;

        final Observable<BaseEntity<GoodsPayBean>> goodsPayBeanObservable = payModel.payGoodsByCode(orderId, goodsPay != null ? goodsPay.orderToken : null, payType, payAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(goodsPayBeanObservable.subscribe(new BaseSubscriber<GoodsPayBean>() {

            @Override
            public void onSuccess(final GoodsPayBean goodsPayBean) {
                goodsPay = goodsPayBean;
                payGoods(goodsPay != null ? goodsPay.orderToken : null, payType);
            }

            @Override
            public void onFailure(final boolean nongHttpErrorCode, final int errorCode, final String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showPullRefresh(false);
                // When the first flag is true a fixed notice replaces the server message; error
                // 10349 also resets the refund amount display to zero.
                if (nongHttpErrorCode) {
                    getView().showNotice("");
                } else {
                    getView().showNotice(msg);
                    if (errorCode == 10349) {
                        getView().showRefundAmount(0, 0.0);
                    }
                }
            }
        }));
    }

    /**
     * 获取支付凭证
     *
     * @param goodToken
     * @param payType
     */
    private void payGoods(String goodToken, String payType) {
        // Second step: posts the amount and token to payGoods, and GoodsPaySubscriber handles the
        // result with this presenter.
        double payAmount = orderDetail != null ? orderDetail.goodsPayAmount : 0;

        final Observable payCertificaBeanObservable = payModel.payGoods(orderId, payAmount, goodToken, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(payCertificaBeanObservable.subscribe(new GoodsPaySubscriber(this)));
    }

    /**
     * 刷新IM信息
     */
    public final void loadImInfo() {
        // No request is made while IM is disabled; otherwise RiderImCallback handles the response.
        if (!ImManager.getInstance().isEnabled()) {
            return;
        }
        Observable imTokenRefresh = payModel.fetchRiderIm(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(imTokenRefresh.subscribe(new RiderImCallback(this)));
    }

    /**
     * 加载退款状态
     */
    public final void loadRefundStatus() {
        // The refund status is shown only when it has a non-empty description, and failures are
        // silently ignored.
        final Observable<BaseEntity<RefundStatusBean>> riderCardStatusBeanObservable = payModel.fetchRefundStatus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(riderCardStatusBeanObservable.subscribe(new BaseSubscriber<RefundStatusBean>() {

            @Override
            public void onSuccess(final RefundStatusBean refundStatusBean) {
                if (!isViewAttached()) {
                    return;
                }
                if (refundStatusBean != null && !TextUtils.isEmpty(refundStatusBean.refundDescription)) {
                    getView().showRefundStatus(refundStatusBean);
                }
            }

            @Override
            public void onFailure(final boolean mayPreventFurtherCalls, final int errorCode, final String message) {
            }
        }));
    }

    /**
     * 加载评价问题
     *
     * @param reload 是否重新加载
     */
    public final void loadCommentQuestion(boolean reload) {
        // The view is captured when the call starts, and both callbacks use that reference even if
        // the presenter detaches later.
        final OrderDetailContract.OrderDetailView view = getView();
        if (view == null) {
            return;
        }
        if (reload) {
            getView().showPullRefresh(true);
        }
        // Mode 1 is requested for a reload or right after pay status 2; payBuyMode is cleared in
        // either callback, so the status-2 mode applies to one load only.
        final boolean oldMode = reload || payBuyMode;
        final Observable<BaseEntity<CommentQuestion>> observable2 = payModel.fetchCommentQuestion(orderId, ((oldMode ? 1 : 0))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable2.subscribe(new BaseSubscriber<CommentQuestion>() {

            @Override
            public void onSuccess(final CommentQuestion commentQuestionBean) {
                payBuyMode = false;
                // A null bean or missing edit data is handled as failure with code 1, so the
                // notice appears only in mode 1.
                if (commentQuestionBean == null) {
                    onFailure(false, 1, "");
                    return;
                }
                if (commentQuestionBean.commentEditData == null) {
                    onFailure(false, 1, "");
                    return;
                }
                getView().showPullRefresh(false);
                // The current orderId is stamped onto both the question and its edit data before
                // showing them.
                commentQuestionBean.orderId = orderId;
                commentQuestionBean.commentEditData.orderId = orderId;
                view.showCommentQuestion(commentQuestionBean);
            }

            @Override
            public void onFailure(final boolean mayPreventFurtherCalls, final int errorCode, final String message) {
                payBuyMode = false;
                view.showPullRefresh(false);
                // When the first flag is true a fixed notice is shown and the refresh check below
                // is skipped.
                if (mayPreventFurtherCalls) {
                    view.showNotice("");
                    return;
                }
                if (oldMode) {
                    view.showNotice(message);
                }
                // Error 10706 also reloads the order detail.
                if (errorCode == 10706) {
                    refresh();
                }
            }

        }));
    }

    /**
     * Success sets tipAdded, so the next refreshAfterDelay with a positive delay actually waits
     * before loading.
     */
    public void notifyTipResult(boolean b) {
        if (b) {
            ToastUtil.show(R.string.legwork_add_tip_success);
            tipAdded = true;
            AnalyticsUtils.logEvent("legwork_pay_success");
        } else {
            AnalyticsUtils.logEvent("legwork_pay_error");
        }
    }

    @Override
    public final void onDetach() {
        // The base detach runs first, then the payment helper is released.
        super.onDetach();
        payTypeHelper.release();
    }

    public final FragmentManager obtainFragmentManager() {
        if (!isViewAttached()) {
            return null;
        }
        return getView().getSupportFragmentManager();
    }

    public final void showLoading() {
        if (!isViewAttached()) {
            return;
        }
        getView().showPullRefresh(true);
    }

    public final void hideLoading() {
        if (!isViewAttached()) {
            return;
        }

        getView().showPullRefresh(false);
    }

    /**
     * 订单的取件地点（帮买单即商家），给呼叫弹窗用
     */
    public final List<OrderAddress> getPoiList() {
        // Holds at most one entry, the fetch address, and is empty when there is no detail.
        List<OrderAddress> poiList = new ArrayList<>();
        if (orderDetail != null && orderDetail.fetchAddress != null) {
            poiList.add(orderDetail.fetchAddress);
        }
        return poiList;
    }

    /**
     * 骑手电话只经隐私号接口下发，详情里没有
     */
    public final String getRiderPhoneNum() {
        // Always empty, because the detail contains no rider number.
        return "";
    }

    public final String getRiderName() {
        return orderDetail != null && orderDetail.rider != null ? orderDetail.rider.name : "";
    }

    /**
     * 订单有客服入口时可联系客服
     */
    public final boolean canCallService() {
        // True only when the detail has a customer-service entry with a non-empty url.
        return orderDetail != null && orderDetail.cscQuestionRecommendations != null
                && !TextUtils.isEmpty(orderDetail.cscQuestionRecommendations.url);
    }

    /**
     * 有客服链接时直接打开，返回 true 表示已处理
     */
    public final boolean dialog(boolean fromMap) {
        // Returns false without a service link or an attached view; otherwise it opens the link on
        // the view.
        if (!canCallService() || !isViewAttached()) {
            return false;
        }
        getView().showOrderMessage(orderDetail.cscQuestionRecommendations.url, "");
        return true;
    }

    /**
     * 取件人、收件人的电话
     */
    public final ArrayList<CallAction> getCallActions() {
        // Holds up to two entries, fetch contact first and recipient second, skipping any address
        // without a phone.
        ArrayList<CallAction> callActions = new ArrayList<>();
        if (orderDetail == null) {
            return callActions;
        }
        if (orderDetail.fetchAddress != null && !TextUtils.isEmpty(orderDetail.fetchAddress.phone)) {
            callActions.add(new CallAction(orderDetail.fetchAddress.phone, orderDetail.fetchAddress.name));
        }
        if (orderDetail.recipientAddress != null && !TextUtils.isEmpty(orderDetail.recipientAddress.phone)) {
            callActions.add(new CallAction(orderDetail.recipientAddress.phone, orderDetail.recipientAddress.name));
        }
        return callActions;
    }

    /**
     * 骑手信息展示后刷新 IM 入口
     */
    public final void onRiderInfoShown() {
        // Runs loadImInfo, which does nothing while IM is disabled.
        loadImInfo();
    }
}
