/*
 * Handles the reply to the request sent by SecondDeliveryAbnormalBlock.requestSecondDelivery, and
 * reaches the block's private state only through its static accessors. Every reply handled here
 * first hides the loading shown before the request. A failed reply shows the server message and
 * closes the dialog. A successful one removes the order id from the stored auto-open set, closes
 * the dialog and refreshes the page block.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.Set;

public final class SecondDeliveryCallback extends RetrofitHelper.ResponseSubscriber<BaseResponse<Object>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SecondDeliveryAbnormalBlock block;

    public SecondDeliveryCallback(SecondDeliveryAbnormalBlock block) {
        this.block = block;
    }

    @Override
    public final void onNext(BaseResponse<Object> data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport accepts the call, accessDispatch handles the reply and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "650634ba29467d3e9ac7e167b1410858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "650634ba29467d3e9ac7e167b1410858");
            return;
        }
        ((BaseActivity) SecondDeliveryAbnormalBlock.getLoadingActivity(this.block)).hideLoading();
        BaseResponse data2 = data;
        // An unsuccessful reply shows the server's msg and closes the dialog, leaving the stored
        // set and the page unchanged.
        if (!data.isSuccess()) {
            ToastUtils.show(SecondDeliveryAbnormalBlock.getMessageActivity(this.block), data2.msg);
            SecondDeliveryAbnormalBlock.dismissDialog(this.block);
            return;
        }
        // On success the order id leaves the auto-open set, so a later bind of this order can open
        // the dialog automatically again. A null set means nothing was ever stored.
        Set<String> chosenSet = SecondDeliveryAbnormalBlock.getSpStore(this.block).getStringSet(AbnormalSPKeys.second_delivery, null);
        if (chosenSet != null) {
            if (chosenSet.contains(SecondDeliveryAbnormalBlock.getOrderId(this.block))) {
                chosenSet.remove(SecondDeliveryAbnormalBlock.getOrderId(this.block));
                SecondDeliveryAbnormalBlock.getSpStore(this.block).putStringSet(AbnormalSPKeys.second_delivery, chosenSet);
            }
        }
        SecondDeliveryAbnormalBlock.dismissDialog(this.block);
        // The refresh runs only when onBindView found a root block.
        if (SecondDeliveryAbnormalBlock.getPageBlock(this.block) != null) {
            SecondDeliveryAbnormalBlock.getPageBlock(this.block).refresh();
        }
    }

    @Override
    public final void onError(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is inverted here: with no dispatch target, the normal path hides loading and
        // shows the network-error string.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0961fd4dda440c05a92a5e38f1706a51", 4611686018427387904L)) {
            ((BaseActivity) SecondDeliveryAbnormalBlock.getCallbackActivity(this.block)).hideLoading();
            ToastUtils.show(SecondDeliveryAbnormalBlock.getToastActivity(this.block), SecondDeliveryAbnormalBlock.getResourceActivity(this.block).getResources().getString(R.string.wm_order_second_delivery_net_error));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0961fd4dda440c05a92a5e38f1706a51");
    }
}
