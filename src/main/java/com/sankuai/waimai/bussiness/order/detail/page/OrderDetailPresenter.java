package com.sankuai.waimai.bussiness.order.detail.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryDetailBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.ExpressDeliverBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.insurance.InsuranceBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.map.OrderStatusMapBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.net.RecommendProductManager;
import com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn.OrderStatusOperationBlock;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.bussiness.order.detail.util.OrderPopupUtil;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;

/**
 * Presenter of the order detail page. It takes the order from the page's link or extras
 * ("hash_id"), has the model load the order's detail, status and feedback, and hands each status
 * to the blocks that show it.
 */
public final class OrderDetailPresenter extends LogicPresenter<OrderDetailView, OrderDetailModel>
        implements OrderPopupUtil.PopupStateCallback, OrderPopupUtil.PopupTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderId;
    public long poiId;
    public String poiName;
    public String restaurantScheme;
    public GetOrderDetailResponse orderDetail;
    public OrderDetailResponse orderInfo;
    public OrderDetailShareData shareData;
    public ExpressDeliverBlock deliveryBlock;
    boolean detailLoaded;
    boolean isLoadingDetail;
    boolean isReloadPending;
    boolean refreshed;
    boolean isAutoRefresh;
    // exposure already reported, one flag for each part of the page
    boolean isFirstLoad;
    boolean hasBanner;
    boolean loading;
    boolean isReviewable;
    boolean hasCoupon;
    boolean shareEnabled;
    boolean isTracking;
    boolean isCancelable;
    boolean isPayable;
    boolean hasExtraAction;

    @Override
    public void onNewIntent(@NonNull Intent intent, @Nullable Bundle bundle) {
        String id = intent.getStringExtra("hash_id");
        Uri data = intent.getData();
        if (TextUtils.isEmpty(id) && data != null && data.isHierarchical()) {
            id = data.getQueryParameter("hash_id");
        }
        if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, this.orderId)) {
            boolean another = this.orderId != null;
            this.orderId = id;
            if (another) {
                loadOrder(true, false);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.shareData = ShareDataManager.get(getContext(), OrderDetailShareData.class);
        this.deliveryBlock = findBlock(DeliveryDetailBlock.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first load waits for the model, which subscribes to its answers in its own onCreate
        if (!this.detailLoaded && !this.isLoadingDetail) {
            loadOrder(false, false);
        }
    }

    /** Loads the order's detail, status and feedback; a new intent subscribes to them anew. */
    public final void loadOrder(boolean isFromNewIntent, boolean isAutoRefresh) {
        if (TextUtils.isEmpty(this.orderId)) {
            return;
        }
        this.isLoadingDetail = true;
        getModel().loadData(isFromNewIntent, isAutoRefresh, this.orderId, String.valueOf(this.poiId));
    }

    /** A manual refresh: the status and feedback anew, or the whole order while none was shown. */
    public final void refreshOrder() {
        if (!this.detailLoaded) {
            loadOrder(false, false);
            return;
        }
        getModel().refreshData(this.isAutoRefresh, this.orderId, String.valueOf(this.poiId));
    }

    /** A status of the order: each block that shows a part of it gets it. */
    public final void onStatusLoaded(OrderDetailResponse status) {
        if (status == null) {
            return;
        }
        this.orderInfo = status;
        getView().statusPresenter.bindOrderData(status);
        InsuranceBlock insuranceBlock = findBlock(InsuranceBlock.class);
        if (insuranceBlock != null) {
            insuranceBlock.bindData(status);
        }
        OrderStatusOperationBlock operationBlock = findBlock(OrderStatusOperationBlock.class);
        if (operationBlock != null) {
            operationBlock.setData(null, status, null);
        }
        // the products recommended after the order, asked once for the page
        RecommendProductManager.getInstance().fetchRecommendProducts(this.orderId, getClass().getSimpleName());
        OrderStatusMapBlock mapBlock = findBlock(OrderStatusMapBlock.class);
        if (mapBlock != null) {
            mapBlock.detailPage = getView().statusPresenter;
            mapBlock.setOrderDetail(status);
        }
    }

    /** The block of the given type among the page's blocks. */
    public final <T extends AbsBlock> T getBlock(Class<T> cls) {
        return findBlock(cls);
    }

    /** The view whose exposure the page reports first: the status card's buttons. */
    public final View getActionButtonView() {
        OrderStatusOperationBlock block = findBlock(OrderStatusOperationBlock.class);
        return block == null ? null : block.rootView;
    }

    @Override
    public void onShow(String bid) {
    }
}
