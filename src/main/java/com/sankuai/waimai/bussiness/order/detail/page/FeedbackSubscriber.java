/*
 * Shows the customer-service reply count from the feedback request as an unread badge in the order
 * detail page's action bar. OrderDetailModel subscribes one instance to its feedback observable.
 * Each successful response refreshes the message-center unread count and then shows or hides the
 * badge text. Loading and failure only write to the log.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.im.api.msgcenter.MsgCenterManager;
import com.sankuai.waimai.bussiness.order.detail.childblock.actionbar.ActionBarBlock;
import com.sankuai.waimai.bussiness.order.detail.network.response.ServiceReplyResponse;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.modular.network.error.ApiException;
import com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber;

/**
 * 客服反馈消息订阅器
 */
public final class FeedbackSubscriber extends ResourceSubscriber<ServiceReplyResponse> {

    /**
     * Patch redirect for this class. Each callback first asks PatchProxy.isSupport whether a patch
     * is registered for it. If one is, accessDispatch runs the patch with the same arguments and
     * the callback returns without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The model that subscribed this instance. onSuccess reaches the presenter only through this
     * reference, and the action bar block through the presenter, so it must be non-null.
     */
    public final OrderDetailModel orderDetailModel;

    public FeedbackSubscriber(OrderDetailModel orderDetailModel) {
        this.orderDetailModel = orderDetailModel;
    }

    @Override
    public void onSuccess(ServiceReplyResponse replyResponse) {
        if (PatchProxy.isSupport(new Object[]{replyResponse}, this, patchRedirect,
                false, "6e597d1e643a103afcc2cfe2c70ff744", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{replyResponse}, this, patchRedirect,
                    false, "6e597d1e643a103afcc2cfe2c70ff744");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "subscribe feedback>>>onSuccessful");
        OrderDetailPresenter presenter = orderDetailModel.getPresenter();
        // The same gate is repeated against the presenter's and the action bar block's redirect
        // fields. A patch on either of them also ends the callback here, before the badge is
        // touched.
        if (PatchProxy.isSupport(new Object[]{replyResponse}, presenter, OrderDetailPresenter.changeQuickRedirect,
                false, "e23b267519a8df427d574c0260142844", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{replyResponse}, presenter, OrderDetailPresenter.changeQuickRedirect,
                    false, "e23b267519a8df427d574c0260142844");
            return;
        }
        // Looks up the action bar block by class. Its unreadCountText is the badge that the rest
        // of this method updates.
        ActionBarBlock actionBarBlock = presenter.getBlock(ActionBarBlock.class);
        if (PatchProxy.isSupport(new Object[]{replyResponse}, actionBarBlock, ActionBarBlock.changeQuickRedirect,
                false, "e48f165b4dba0d1686c050349820a19f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{replyResponse}, actionBarBlock, ActionBarBlock.changeQuickRedirect,
                    false, "e48f165b4dba0d1686c050349820a19f");
            return;
        }
        // Runs on every success that reaches this point, even when replyResponse is null, because
        // it comes before the null check below.
        MsgCenterManager.getInstance().refreshMsgCenterUnReadCount();
        if (PatchProxy.isSupport(new Object[]{replyResponse}, actionBarBlock, ActionBarBlock.changeQuickRedirect,
                false, "1850c5893e02331736be4b17356cd07d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{replyResponse}, actionBarBlock, ActionBarBlock.changeQuickRedirect,
                    false, "1850c5893e02331736be4b17356cd07d");
            return;
        }
        // 未读数超过99时显示99
        if (replyResponse != null && replyResponse.serviceReplyNum > 0) {
            if (replyResponse.serviceReplyNum > 99) {
                actionBarBlock.unreadCountText.setText("99");
            } else {
                actionBarBlock.unreadCountText.setText("" + replyResponse.serviceReplyNum);
            }
            actionBarBlock.unreadCountText.setVisibility(View.VISIBLE);
            // Returning here keeps the GONE call below from undoing the VISIBLE just set.
            return;
        }
        actionBarBlock.unreadCountText.setVisibility(View.GONE);
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, patchRedirect,
                false, "ad5600a82668667df2c8fd80565865a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, patchRedirect,
                    false, "ad5600a82668667df2c8fd80565865a1");
            return;
        }
        // Only logs the start of the request; the badge keeps its current state until onSuccess
        // runs.
        LogUtils2.log("OrderDetailPageModel", "subscribe feedback>>>onStart");
    }

    @Override
    public void onFailure(ApiException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect,
                false, "41d021d0dc746bf88168470459708074", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect,
                    false, "41d021d0dc746bf88168470459708074");
            return;
        }
        LogUtils2.log("OrderDetailPageModel", "subscribe feedback>>>onFailure");
        // A failed request only logs; the badge keeps whatever it last showed.
        LogUtils2.logError(e);
    }
}
