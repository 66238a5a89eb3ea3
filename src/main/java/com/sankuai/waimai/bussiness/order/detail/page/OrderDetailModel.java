/*
 * Loads an order detail page's data through three request streams: order detail, order status and
 * customer-service feedback. onCreate builds one http model per stream, then subscribes to a zip
 * of detail and status, and after that to feedback. loadData and refreshData only send requests,
 * whose responses arrive through these subscriptions. The first zipped pair fills the presenter's
 * fields, the view and every child block. The zip is then dropped and a status-only subscription
 * takes over, so later status responses update the presenter alone. loadData from a new intent
 * rebuilds the zip, and onDestroy2 unsubscribes the two stored subscriptions.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryBlockAlt;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryDetailBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.envprotect.EnvProtectBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.food.FoodBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.orderinfo.OrderInfoBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.share.OrderShareBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.share.ShareOrderClickListener;
import com.sankuai.waimai.bussiness.order.detail.network.httpmodel.OrderDetailHttpModel;
import com.sankuai.waimai.bussiness.order.detail.network.httpmodel.OrderFeedbackHttpModel;
import com.sankuai.waimai.bussiness.order.detail.network.httpmodel.OrderStatusHttpModel;
import com.sankuai.waimai.bussiness.order.detail.network.request.FeedbackRequest;
import com.sankuai.waimai.bussiness.order.detail.network.request.OrderDetailRequest;
import com.sankuai.waimai.bussiness.order.detail.network.request.OrderStatusRequest;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.ServiceReplyResponse;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.bussiness.order.detail.util.NotificationUtils;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.model.ModelItem;
import com.sankuai.waimai.platform.modular.network.error.ApiException;
import com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber;
import com.sankuai.waimai.platform.modular.network.rxsupport.ResourceZipFunc;
import com.sankuai.waimai.platform.modular.network.wrapper.Resource;

import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Logic model behind OrderDetailPresenter. It owns the http models and the Rx subscriptions, and
 * writes results straight into the presenter, its view and its blocks.
 */
public final class OrderDetailModel extends LogicModel<OrderDetailPresenter> {

    /**
     * Patch redirect shared by this class's own methods. Each method first asks
     * PatchProxy.isSupport whether a patch is registered for it. If one is, it hands its arguments
     * to accessDispatch and returns, or returns that result, without running its own body.
     */
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Subscription to the zipped detail and status stream. It is set by subscribeDetailAndStatus
     * and unsubscribed after the first zipped success, but stays non-null until onDestroy2 clears
     * it. It is package-private so the anonymous subscriber can read it.
     */
    Subscription zipSubscription;
    /**
     * The three http models are created in onCreate from the host context and scope. Every
     * subscribe and request method dereferences them, so none of those methods may run before
     * onCreate.
     */
    private OrderDetailHttpModel detailHttpModel;
    private OrderStatusHttpModel statusHttpModel;
    private OrderFeedbackHttpModel feedbackHttpModel;
    /**
     * Status-only subscription that replaces the zip after the first zipped success. refreshData
     * re-creates it when it is null or unsubscribed. loadData from a new intent unsubscribes it so
     * that status goes through the new zip.
     */
    private Subscription statusSubscription;

    @Override
    public List<? extends ModelItem> createItems() {
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch,
                false, "96a63f3fffb128448076d715975f93be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch,
                    false, "96a63f3fffb128448076d715975f93be");
            return;
        }
        super.onCreate();

        // The http models must exist before the two subscribe calls below read their response
        // observables.
        detailHttpModel = new OrderDetailHttpModel(getHostContext(), getHostScope());
        statusHttpModel = new OrderStatusHttpModel(getHostContext(), getHostScope());
        feedbackHttpModel = new OrderFeedbackHttpModel(getHostContext(), getHostScope());

        // 同时订阅订单详情和订单状态
        subscribeDetailAndStatus();

        // 订阅订单反馈（独立）
        subscribeFeedback();
    }

    /**
     * Zips detail and status so that the page is first drawn only after both have answered.
     * Observable.zip pairs the n-th detail item with the n-th status item, so a pair forms only
     * after each stream has emitted. Each call replaces the reference held in zipSubscription.
     */
    public void subscribeDetailAndStatus() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch,
                false, "ec88e3a94640e17f60957bb87e853566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch,
                    false, "ec88e3a94640e17f60957bb87e853566");
            return;
        }

        Observable<Resource<GetOrderDetailResponse>> detailObservable = detailHttpModel.getResponseObservable();
        Observable<Resource<OrderDetailResponse>> statusObservable = statusHttpModel.getResponseObservable();

        // 订阅订单详情和订单状态
        Observable<Resource<OrderDetailBundle>> zip = Observable.zip
                (detailObservable, statusObservable, new ResourceZipFunc<GetOrderDetailResponse, OrderDetailResponse, OrderDetailBundle>() {
                    // Each anonymous class here has its own redirect field, so patches can target
                    // its methods apart from the outer class.
                    public static ChangeQuickRedirect redirectPatch;

                    // Only wraps the two responses in an OrderDetailBundle in (order, status)
                    // order; all presenter work happens in the subscriber's onSuccess.
                    @Override
                    public OrderDetailBundle combine(GetOrderDetailResponse response, OrderDetailResponse orderDetailResponse) {
                        if (PatchProxy.isSupport(new Object[]{response, orderDetailResponse}, this, redirectPatch,
                                false, "9574d6622a1da8f97273f1f9179425c0", 4611686018427387904L)) {
                            return (OrderDetailBundle) PatchProxy.accessDispatch(new Object[]{response, orderDetailResponse}, this, redirectPatch,
                                    false, "9574d6622a1da8f97273f1f9179425c0");
                        }
                        return new OrderDetailBundle(response, orderDetailResponse);
                    }
                });

        // Three callbacks drive the page state. onLoading shows the loading view. onSuccess draws
        // the page and switches to the status-only stream. onFailure shows the error view with a
        // reload button.
        zipSubscription = zip.subscribe(new ResourceSubscriber<OrderDetailBundle>() {
            public static ChangeQuickRedirect redirectPatch;

            @Override
            public void onSuccess(OrderDetailBundle bundle) {
                if (PatchProxy.isSupport(new Object[]{bundle}, this, redirectPatch,
                        false, "f093ae79858dcb8f54523d9296cf440f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bundle}, this, redirectPatch,
                            false, "f093ae79858dcb8f54523d9296cf440f");
                    return;
                }
                // The presenter is fetched once. Every step below writes into it or into its view,
                // share data and blocks.
                OrderDetailPresenter presenter = getPresenter();
                if (PatchProxy.isSupport(new Object[]{bundle}, presenter, OrderDetailPresenter.changeQuickRedirect,
                        false, "bb2c15982139a1b7fc5b25d2780015fc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bundle}, presenter, OrderDetailPresenter.changeQuickRedirect,
                            false, "bb2c15982139a1b7fc5b25d2780015fc");
                } else {
                    OrderDetailView view = presenter.getView();
                    if (PatchProxy.isSupport(new Object[0], view, OrderDetailView.changeQuickRedirect,
                            false, "112e8a490fa29f60b99b74bd6fd1a611", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], view, OrderDetailView.changeQuickRedirect,
                                false, "112e8a490fa29f60b99b74bd6fd1a611");
                    } else {
                        // The view's status view is hidden before any data is bound. This runs on
                        // every zipped success, including one whose order response is null.
                        view.statusView.hide();
                    }
                    // detailLoaded is set on any zipped success, even when bundle.order is null.
                    presenter.detailLoaded = true;
                    GetOrderDetailResponse response = bundle.order;
                    if (PatchProxy.isSupport(new Object[]{response}, presenter, OrderDetailPresenter.changeQuickRedirect,
                            false, "7aa1266388c24d77a2066d958e35e67a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, presenter, OrderDetailPresenter.changeQuickRedirect,
                                false, "7aa1266388c24d77a2066d958e35e67a");
                    } else if (response != null) {
                        // Everything up to showContent runs only for a non-null order. A null
                        // order skips the blocks, the flag resets and showContent, but its status
                        // is still delivered below.
                        presenter.orderDetail = response;
                        presenter.poiId = presenter.orderDetail.poiId;
                        presenter.poiName = presenter.orderDetail.poiName;
                        presenter.restaurantScheme = presenter.orderDetail.restaurantScheme;
                        OrderDetailShareData shareData = presenter.shareData;
                        long poiId = presenter.poiId;
                        if (PatchProxy.isSupport(new Object[]{poiId}, shareData, OrderDetailShareData.quickRedirect,
                                false, "9da7f109d4899cc230b5ea6dc62288db", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{poiId}, shareData, OrderDetailShareData.quickRedirect,
                                    false, "9da7f109d4899cc230b5ea6dc62288db");
                        } else {
                            // The poi id just copied into the presenter is mirrored into the
                            // shared data object.
                            shareData.poiId = poiId;
                        }
                        // Phones are copied into shareData only when non-empty, so an empty field
                        // in a newer response leaves the earlier value in place.
                        if (!TextUtils.isEmpty(presenter.orderDetail.recipientPhone)) {
                            presenter.shareData.recipientPhone = presenter.orderDetail.recipientPhone;
                        }
                        if (!TextUtils.isEmpty(presenter.orderDetail.bookingPhone)) {
                            presenter.shareData.bookingPhone = presenter.orderDetail.bookingPhone;
                        }
                        if (PatchProxy.isSupport(new Object[]{response}, presenter, OrderDetailPresenter.changeQuickRedirect,
                                false, "5a50b450747e3906e0cb454f5aa626c2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, presenter, OrderDetailPresenter.changeQuickRedirect,
                                    false, "5a50b450747e3906e0cb454f5aa626c2");
                        } else {
                            // 将订单详情分发给各个子模块
                            presenter.getBlock(FoodBlock.class).bindData(response);
                            // Blocks are filled in a fixed order: FoodBlock, DeliveryBlock,
                            // DeliveryDetailBlock, DeliveryBlockAlt, OrderInfoBlock,
                            // OrderShareBlock, then EnvProtectBlock. DeliveryBlock,
                            // OrderShareBlock and EnvProtectBlock are bound inline here rather
                            // than through a block method.
                            DeliveryBlock deliveryBlock = presenter.getBlock(DeliveryBlock.class);
                            if (PatchProxy.isSupport(new Object[]{response}, deliveryBlock, DeliveryBlock.redirectPatch,
                                    false, "e659e31fd9b0aea3183560f26a0c9f88", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{response}, deliveryBlock, DeliveryBlock.redirectPatch,
                                        false, "e659e31fd9b0aea3183560f26a0c9f88");
                            } else {
                                if (PatchProxy.isSupport(new Object[]{response}, deliveryBlock, DeliveryBlock.redirectPatch,
                                        false, "3154721c7f16478467836eeb179dcbb4", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{response}, deliveryBlock, DeliveryBlock.redirectPatch,
                                            false, "3154721c7f16478467836eeb179dcbb4");
                                } else {
                                    // extraInfoLayout is hidden for every business type.
                                    deliveryBlock.extraInfoLayout.setVisibility(View.GONE);
                                    TextViewUtils.setTextOrGoneWithContainer(deliveryBlock.expectedTimeLayout,
                                            deliveryBlock.expectedTimeText, response.expectedArrivalTime);
                                    // businessType 1 or 2 takes the self-pickup branch. Any other
                                    // value, for example 0, takes the delivery branch.
                                    if (response.businessType != 1 && response.businessType != 2) {
                                        // 配送订单
                                        deliveryBlock.titleText.setText(R.string.wm_order_base_deliver_info);
                                        // The delivery branch shows recipient name, phone and
                                        // address in their own rows, sets the delivery title and
                                        // time label, and hides the self-pickup phone row.
                                        TextViewUtils.bindText(deliveryBlock.recipientNameText, response.recipientName);
                                        TextViewUtils.bindText(deliveryBlock.recipientPhoneText, response.recipientPhone);
                                        TextViewUtils.bindText(deliveryBlock.recipientAddressText, response.recipientAddress);
                                        deliveryBlock.expectedTimeLabel.setText(R.string.wm_order_detail_expect_time);
                                        deliveryBlock.timeLabelLayout.setVisibility(View.VISIBLE);
                                        deliveryBlock.selfDeliveryPhoneLayout.setVisibility(View.GONE);
                                        TextViewUtils.setTextOrGoneWithContainer(deliveryBlock.deliveryTipLayout,
                                                deliveryBlock.deliveryTipText, response.appDeliveryTip);
                                    } else {
                                        // 到店自取订单
                                        deliveryBlock.titleText.setText(R.string.wm_order_confirm_self_delivery_info);
                                        // The delivery tip row is hidden only in the self-pickup
                                        // branch.
                                        deliveryBlock.deliveryTipLayout.setVisibility(View.GONE);
                                        deliveryBlock.expectedTimeLabel.setText(R.string.wm_order_confirm_self_delivery_time);
                                        deliveryBlock.timeLabelLayout.setVisibility(View.VISIBLE);
                                        // The name row is relabelled and reused to show
                                        // recipientAddress on up to two lines. The phone and
                                        // address rows are hidden, and recipientPhone moves to the
                                        // self-pickup phone row.
                                        deliveryBlock.recipientNameLabel.setText(R.string.wm_order_confirm_poi_address_head_title);
                                        deliveryBlock.recipientPhoneText.setVisibility(View.GONE);
                                        deliveryBlock.recipientAddressText.setVisibility(View.GONE);
                                        deliveryBlock.recipientNameText.setSingleLine(false);
                                        deliveryBlock.recipientNameText.setMaxLines(2);
                                        deliveryBlock.recipientNameText.setText(response.recipientAddress);
                                        deliveryBlock.selfDeliveryPhoneLayout.setVisibility(View.VISIBLE);
                                        deliveryBlock.selfDeliveryPhoneText.setText(response.recipientPhone);
                                    }
                                }
                                // The insurance row is shown only when insuranceInfo exists,
                                // isShow is 1, and both the name and the detail URL are non-empty.
                                // Example: isShow 0 hides the row even when both strings are set.
                                if (PatchProxy.isSupport(new Object[]{response}, deliveryBlock, DeliveryBlock.redirectPatch,
                                        false, "1c84d17b504c90556dcd60fd7c2f4c25", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{response}, deliveryBlock, DeliveryBlock.redirectPatch,
                                            false, "1c84d17b504c90556dcd60fd7c2f4c25");
                                } else if (response.insuranceInfo != null && response.insuranceInfo.isShow == 1
                                        && !TextUtils.isEmpty(response.insuranceInfo.insuranceName)
                                        && !TextUtils.isEmpty(response.insuranceInfo.insuranceDetailUrl)) {
                                    deliveryBlock.insuranceLayout.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(response.insuranceInfo.insuranceDetailUrl)) {
                                        // The click listener is built with the block and the whole
                                        // response.
                                        deliveryBlock.insuranceLayout.setOnClickListener(new DeliveryBlock.InsuranceClickListener(deliveryBlock, response));
                                    } else {
                                        deliveryBlock.insuranceLayout.setOnClickListener(null);
                                    }
                                    if (!TextUtils.isEmpty(response.insuranceInfo.insuranceName)) {
                                        deliveryBlock.insuranceText.setVisibility(View.VISIBLE);
                                        // The label comes from the wm_order_detail_detail format
                                        // string with insuranceName as its argument.
                                        deliveryBlock.insuranceText.setText(deliveryBlock.getContext()
                                                .getString(R.string.wm_order_detail_detail,
                                                        response.insuranceInfo.insuranceName));
                                    } else {
                                        deliveryBlock.insuranceText.setVisibility(View.GONE);
                                    }
                                } else {
                                    deliveryBlock.insuranceLayout.setVisibility(View.GONE);
                                }
                            }
                            // These blocks receive the whole response and render it through their
                            // own methods.
                            presenter.getBlock(DeliveryDetailBlock.class).renderOrderDetail(response);
                            presenter.getBlock(DeliveryBlockAlt.class).renderOrderDetail(response);
                            presenter.getBlock(OrderInfoBlock.class).showOrderDetail(response);
                            OrderShareBlock shareBlock = presenter.getBlock(OrderShareBlock.class);
                            if (PatchProxy.isSupport(new Object[]{response}, shareBlock, OrderShareBlock.patchRedirect,
                                    false, "02ec9da183722da847abb5d2d43483f9", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{response}, shareBlock, OrderShareBlock.patchRedirect,
                                        false, "02ec9da183722da847abb5d2d43483f9");
                            } else if (response != null) {
                                // The share block keeps the response in its orderDetail field. The
                                // share button appears only when shareOrderInfo is non-null and
                                // its channels list is non-empty. Each time it appears, a
                                // module-view event is sent with poi_id and order_id.
                                shareBlock.orderDetail = response;
                                GetOrderDetailResponse.ShareOrderInfo shareOrderInfo = response.shareOrderInfo;
                                if (shareOrderInfo != null
                                        && CollectionUtils2.isNotEmpty(shareOrderInfo.channels)) {
                                    shareBlock.shareTextView.setVisibility(View.VISIBLE);
                                    shareBlock.shareTextView.setOnClickListener(new ShareOrderClickListener(shareBlock,
                                            shareOrderInfo, response));
                                    JudasLogger.moduleView("b_waimai_qmo8t448_mv").setCid("c_hgowsqb")
                                            .put("poi_id", response.poiId).put("order_id", response.orderId).send();
                                } else {
                                    shareBlock.shareTextView.setVisibility(View.GONE);
                                }
                            }
                            EnvProtectBlock envProtectBlock = presenter.getBlock(EnvProtectBlock.class);
                            // Built from poiProjectDescription and poiProjectDescriptionUrl. The
                            // block is shown only when its title and subtitle are both non-empty,
                            // and hidden otherwise.
                            EnvProtectBlock.ProjectInfo projectInfo = new EnvProtectBlock.ProjectInfo(response.poiProjectDescription,
                                    response.poiProjectDescriptionUrl);
                            if (PatchProxy.isSupport(new Object[]{projectInfo}, envProtectBlock, OrderDetailModel.redirectPatch,
                                    false, "9db22264d8fe75de27d5f327d9f91312", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{projectInfo}, envProtectBlock, OrderDetailModel.redirectPatch,
                                        false, "9db22264d8fe75de27d5f327d9f91312");
                            } else if (!TextUtils.isEmpty(projectInfo.title) && !TextUtils.isEmpty(projectInfo.subtitle)) {
                                envProtectBlock.setVisible(true);
                                envProtectBlock.descriptionView.setText(projectInfo.title);
                                // With clickType 1, bindClick gets only the description view. Any
                                // other value binds the whole root view. Both calls pass subtitle.
                                if (envProtectBlock.clickType == 1) {
                                    envProtectBlock.bindClick(envProtectBlock.descriptionView, projectInfo.subtitle);
                                } else {
                                    envProtectBlock.bindClick(envProtectBlock.rootView, projectInfo.subtitle);
                                }
                            } else {
                                envProtectBlock.setVisible(false);
                            }
                        }
                        // Loading flags are cleared and content is shown only after all blocks are
                        // bound.
                        presenter.isLoadingDetail = false;
                        presenter.isReloadPending = false;
                        presenter.getView().showContent();
                    }
                    // Status is handed to the presenter on every zipped success, even when the
                    // order part was null.
                    presenter.onStatusLoaded(bundle.status);
                }

                // After the first pair the zip is unsubscribed and subscribeStatus opens a
                // status-only subscription. Later status responses then reach onStatusLoaded
                // without waiting for a new detail response to pair with.
                if (zipSubscription != null) {
                    LogUtils2.log("OrderDetailPageModel",
                            "subscribe zip{detail&status}>>>mZipSubscription.unsubscribe()");
                    zipSubscription.unsubscribe();
                }
                // 订阅订单状态
                subscribeStatus();

                // The page-load monitor records and reports the "activity_data_ready" step only
                // when the host context is a BaseActivity.
                if (getContext(OrderDetailModel.this) instanceof BaseActivity) {
                    ((BaseActivity) getContextForStatus(OrderDetailModel.this)).getPageLoadMonitor()
                            .recordStep("activity_data_ready").report();
                }
            }

            @Override
            public void onLoading(boolean isLoading) {
                if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, redirectPatch,
                        false, "efb023228b991db56c7bab30d66d2cdb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, redirectPatch,
                            false, "efb023228b991db56c7bab30d66d2cdb");
                    return;
                }
                LogUtils2.log("OrderDetailPageModel",
                        "subscribe zip{detail&status}>>>onStart");
                OrderDetailPresenter presenter = getPresenter();
                if (PatchProxy.isSupport(new Object[0], presenter, OrderDetailPresenter.changeQuickRedirect,
                        false, "030a64a1bdba5c3bde9a43ec8be83161", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], presenter, OrderDetailPresenter.changeQuickRedirect,
                            false, "030a64a1bdba5c3bde9a43ec8be83161");
                    return;
                }
                // Each loading signal on the zipped stream switches the page to its loading view.
                presenter.getView().showLoading();
            }

            @Override
            public void onFailure(ApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, redirectPatch,
                        false, "8ef83bbd9018d4e9c56256b715f2b957", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, redirectPatch,
                            false, "8ef83bbd9018d4e9c56256b715f2b957");
                    return;
                }
                LogUtils2.log("OrderDetailPageModel",
                        "subscribe zip{detail&status}>>>onFailure");
                OrderDetailPresenter presenter = getPresenter();
                if (PatchProxy.isSupport(new Object[]{e}, presenter, OrderDetailPresenter.changeQuickRedirect,
                        false, "473a9497abdc46c9b4eabbfdb1b75fae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, presenter, OrderDetailPresenter.changeQuickRedirect,
                            false, "473a9497abdc46c9b4eabbfdb1b75fae");
                } else {
                    // The error text is the exception's message when it is non-empty, otherwise
                    // the default load-failure string. The error view gets a reload button whose
                    // RetryClickListener holds the view.
                    String defaultMessage = presenter.getContext().getResources()
                            .getString(R.string.takeout_loading_fail_try_afterwhile);
                    String message = !TextUtils.isEmpty(e.message) ? e.message : defaultMessage;
                    OrderDetailView view = presenter.getView();
                    if (PatchProxy.isSupport(new Object[]{message}, view, OrderDetailView.changeQuickRedirect,
                            false, "305dee0bf8eaaef4bd59287aa1d509d0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{message}, view, OrderDetailView.changeQuickRedirect,
                                false, "305dee0bf8eaaef4bd59287aa1d509d0");
                    } else {
                        view.statusView.showError(R.drawable.wm_common_default_net_error_icon,
                                message,
                                view.getString2(R.string.wm_order_base_reload), new RetryClickListener(view));
                    }
                }

                // On failure the page-load monitor is disabled instead of recording a data-ready
                // step.
                if (getContextForError(OrderDetailModel.this) instanceof BaseActivity) {
                    ((BaseActivity) getContextForFeedback(OrderDetailModel.this)).getPageLoadMonitor().disable();
                }
            }
        });
    }

    /**
     * Static accessor returning the model's host context. The anonymous subscribers call it and
     * the three similar accessors below with OrderDetailModel.this.
     */
    public static Context getContext(OrderDetailModel orderDetailModel) {
        return orderDetailModel.getHostContext();
    }

    /**
     * Opens the status-only subscription used once the zip is dropped. Success hands each status
     * to presenter.onStatusLoaded, while loading and failure only log. Each call replaces the
     * reference in statusSubscription; refreshData calls it only when no live subscription exists.
     */
    void subscribeStatus() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch,
                false, "ae71d6152b461c7beaa4072dd2226203", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch,
                    false, "ae71d6152b461c7beaa4072dd2226203");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "subscribe status>>>begin");
        Observable<Resource<OrderDetailResponse>> statusObservable = statusHttpModel.getResponseObservable();
        statusSubscription = statusObservable.subscribe(new ResourceSubscriber<OrderDetailResponse>() {
            public static ChangeQuickRedirect redirectPatch;

            @Override
            public void onSuccess(OrderDetailResponse status) {
                if (PatchProxy.isSupport(new Object[]{status}, this, redirectPatch,
                        false, "b8ba27afceb6cb91db603e5dfd74896d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{status}, this, redirectPatch,
                            false, "b8ba27afceb6cb91db603e5dfd74896d");
                    return;
                }
                LogUtils2.log("OrderDetailPageModel", "subscribe status>>>onSuccessful");
                getPresenter().onStatusLoaded(status);
            }

            @Override
            public void onLoading(boolean isLoading) {
                if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, redirectPatch,
                        false, "4f44c918f1b96a2d21dc0f765bf4c44b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, redirectPatch,
                            false, "4f44c918f1b96a2d21dc0f765bf4c44b");
                    return;
                }
                LogUtils2.log("OrderDetailPageModel", "subscribe status>>>onStart");
            }

            @Override
            public void onFailure(ApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, redirectPatch,
                        false, "d8a6d5e3200558df4029c474a34b1d86", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, redirectPatch,
                            false, "d8a6d5e3200558df4029c474a34b1d86");
                    return;
                }
                LogUtils2.log("OrderDetailPageModel", "subscribe status>>>onFailure");
                // A failed status request only logs; the page keeps the last status it received.
                LogUtils2.logError(e);
            }
        });
    }

    /**
     * Returns the host context, like getContext.
     */
    public static Context getContextForStatus(OrderDetailModel orderDetailModel) {
        return orderDetailModel.getHostContext();
    }

    /**
     * Returns the host context, like getContext.
     */
    public static Context getContextForError(OrderDetailModel orderDetailModel) {
        return orderDetailModel.getHostContext();
    }

    /**
     * Feedback responses go to FeedbackSubscriber, which updates the action-bar unread badge. This
     * stream is subscribed from onCreate apart from the detail and status streams, and its
     * subscription is not stored in a field.
     */
    void subscribeFeedback() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch,
                false, "709e1fd219330fd22b8c28e9eb1584b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch,
                    false, "709e1fd219330fd22b8c28e9eb1584b8");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "subscribe feedback>>>begin");
        Observable<Resource<ServiceReplyResponse>> feedbackObservable = feedbackHttpModel.getResponseObservable();
        feedbackObservable.subscribe(new FeedbackSubscriber(this));
    }

    /**
     * Returns the host context, like getContext.
     */
    public static Context getContextForFeedback(OrderDetailModel orderDetailModel) {
        return orderDetailModel.getHostContext();
    }

    /**
     * Sends a detail request for orderId. Its response is read only by the zip from
     * subscribeDetailAndStatus; the status-only subscription does not consume detail.
     */
    public void requestDetail(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, redirectPatch,
                false, "7aca4ba3705c08e3baa47fcd9c349085", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, redirectPatch,
                    false, "7aca4ba3705c08e3baa47fcd9c349085");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "triggerDetailRequest>>>orderId=" + orderId);
        detailHttpModel.sendRequest(getDetailRequest(orderId));
    }

    private OrderDetailRequest getDetailRequest(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, redirectPatch,
                false, "8fcfe6b5f0b97dd7d135221841f6b6f5", 4611686018427387904L)) {
            return (OrderDetailRequest) PatchProxy.accessDispatch(new Object[]{orderId}, this, redirectPatch,
                    false, "8fcfe6b5f0b97dd7d135221841f6b6f5");
        }
        // The request object is obtained from ShareDataManager for the host context, and only
        // orderId is set here.
        OrderDetailRequest request = ShareDataManager.obtain(getHostContext(), OrderDetailRequest.class);
        request.orderId = orderId;
        return request;
    }

    /**
     * Sends a status request built by getStatusRequest. Its response reaches whichever of the zip
     * or the status-only subscription is live.
     */
    private void requestStatus(boolean isAutoRefresh, String orderId, String poiId) {
        if (PatchProxy.isSupport(new Object[]{isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId}, this, redirectPatch,
                false, "3e42af904f8095ec9bda0f52f4361755", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId}, this, redirectPatch,
                    false, "3e42af904f8095ec9bda0f52f4361755");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "triggerStatusRequest>>>orderId=" + orderId + ",isAutoRefresh=" + isAutoRefresh);
        statusHttpModel.sendRequest(getStatusRequest(isAutoRefresh, orderId, poiId));
    }

    private OrderStatusRequest getStatusRequest(boolean isAutoRefresh, String orderId, String poiId) {
        if (PatchProxy.isSupport(new Object[]{isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId}, this, redirectPatch,
                false, "0bcd69927efab6d4397d6068c8d0d08a", 4611686018427387904L)) {
            return (OrderStatusRequest) PatchProxy.accessDispatch(new Object[]{isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId},
                    this, redirectPatch, false, "0bcd69927efab6d4397d6068c8d0d08a");
        }
        OrderStatusRequest request = ShareDataManager.obtain(getHostContext(), OrderStatusRequest.class);
        // Example: isAutoRefresh false with notifications enabled gives requestType "status" and
        // notificationState 1. isAutoRefresh true gives "refreshstatus" and 0 whatever the
        // notification setting.
        request.requestType = isAutoRefresh ? "refreshstatus" : "status";
        request.orderId = orderId;
        request.poiId = poiId;
        // 自动刷新为0，否则按通知开关状态取1或2
        if (isAutoRefresh) {
            request.notificationState = 0;
        } else if (NotificationUtils.isNotificationEnabled(getHostContext())) {
            request.notificationState = 1;
        } else {
            request.notificationState = 2;
        }
        return request;
    }

    private void requestFeedback() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch,
                false, "49e82a083c88199901ebbfbf02607132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch,
                    false, "49e82a083c88199901ebbfbf02607132");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "triggerFeedbackRequest");
        // The feedback response is handled by the FeedbackSubscriber attached in
        // subscribeFeedback.
        feedbackHttpModel.sendRequest(getFeedbackRequest());
    }

    private FeedbackRequest getFeedbackRequest() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch,
                false, "4b76737a5791e6d2e1839aeb0cacd79f", 4611686018427387904L)) {
            return (FeedbackRequest) PatchProxy.accessDispatch(new Object[0], this, redirectPatch,
                    false, "4b76737a5791e6d2e1839aeb0cacd79f");
        }
        // No fields are set on the feedback request here; it is sent as ShareDataManager returns
        // it.
        return ShareDataManager.obtain(getHostContext(), FeedbackRequest.class);
    }

    /**
     * 根据orderId和isAutoRefresh刷新订单
     */
    public void loadData(boolean isFromNewIntent, boolean isAutoRefresh, String orderId, String poiId) {
        if (PatchProxy.isSupport(new Object[]{isFromNewIntent ? (byte) 1 : (byte) 0, isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId},
                this, redirectPatch, false, "bedfca3b9af19e9058d89e6801351843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isFromNewIntent ? (byte) 1 : (byte) 0, isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId},
                    this, redirectPatch, false, "bedfca3b9af19e9058d89e6801351843");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "loadData>>>isFromNewIntent=" + isFromNewIntent +
                ",isAutoRefresh=" + isAutoRefresh + ",orderId=" + orderId);
        // From a new intent, a fresh zip is subscribed and the live status-only subscription is
        // unsubscribed. The next status response then goes only to the zip and pairs with a detail
        // response. Both steps happen before the requests below are sent.
        if (isFromNewIntent) {
            subscribeDetailAndStatus();
            if (statusSubscription != null && !statusSubscription.isUnsubscribed()) {
                LogUtils2.log("OrderDetailPageModel", "loadData>>>mStatusSubscription.unsubscribe()");
                statusSubscription.unsubscribe();
            }
        }
        // Every call sends all three requests in this order: detail, status, feedback.
        requestDetail(orderId);
        requestStatus(isAutoRefresh, orderId, poiId);
        requestFeedback();
    }

    /**
     * 根据orderId、poi_id和isAutoRefresh刷新状态
     */
    public void refreshData(boolean isAutoRefresh, String orderId, String poiId) {
        if (PatchProxy.isSupport(new Object[]{isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId}, this, redirectPatch,
                false, "c569a1f51f1651678d2b657d7b36d146", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isAutoRefresh ? (byte) 1 : (byte) 0, orderId, poiId}, this, redirectPatch,
                    false, "c569a1f51f1651678d2b657d7b36d146");
            return;
        }
        // Only status and feedback are re-requested here, never detail. The status-only
        // subscription is first re-created when it is null or already unsubscribed.
        if (statusSubscription == null || statusSubscription.isUnsubscribed()) {
            LogUtils2.log("OrderDetailPageModel", "refreshData>>>subscribeStatusResponse");
            subscribeStatus();
        }
        requestStatus(isAutoRefresh, orderId, poiId);
        requestFeedback();
    }

    @Override
    public void onDestroy2() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch,
                false, "cd25f79e91383430b17cd96f3634dd48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch,
                    false, "cd25f79e91383430b17cd96f3634dd48");
            return;
        }
        // Both stored subscriptions are unsubscribed and set to null. The checks skip one that was
        // never created or is already unsubscribed, such as the zip after its first success.
        super.onDestroy2();
        if (statusSubscription != null && !statusSubscription.isUnsubscribed()) {
            statusSubscription.unsubscribe();
            statusSubscription = null;
        }

        if (zipSubscription != null && !zipSubscription.isUnsubscribed()) {
            zipSubscription.unsubscribe();
            zipSubscription = null;
        }
    }

    /**
     * Holds one detail response (order) and one status response (status) for a single zipped
     * emission. The zip subscriber's onSuccess reads the fields directly.
     */
    public static final class OrderDetailBundle {
        OrderDetailResponse status;
        GetOrderDetailResponse order;

        public static ChangeQuickRedirect redirectPatch;

        /**
         * Arguments come in order-then-status order, matching the call in combine.
         */
        public OrderDetailBundle(GetOrderDetailResponse order, OrderDetailResponse status) {
            if (PatchProxy.isSupport(new Object[]{order, status}, this, redirectPatch,
                    false, "bc2e932f58ad7d55ac71a9cd5abe9720", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{order, status}, this, redirectPatch,
                        false, "bc2e932f58ad7d55ac71a9cd5abe9720");
                return;
            }
            this.order = order;
            this.status = status;
        }
    }
}
