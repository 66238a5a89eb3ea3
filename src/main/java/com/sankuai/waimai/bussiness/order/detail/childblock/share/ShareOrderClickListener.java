/*
 * Handles a tap on the order share entry: it logs the click, logs an exposure for each shareable
 * channel, and then builds and shows the channel picker dialog. The dialog receives the
 * OrderShareBlock as its selection listener and a ShareTip from OrderShareBlock.buildShareTip, so
 * a later pick returns to OrderShareBlock.onItemSelected. Building the dialog fills its items from
 * the available channels and then inflates either a grid sized to those items or an empty hint.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.share;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.share.ShareChannel;
import com.sankuai.waimai.bussiness.order.detail.share.ShareChannelDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the block, its share info and the order response captured at construction; info supplies
 * the channels and card data, and response supplies the order id for the exposure logs.
 */
public final class ShareOrderClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public final OrderShareBlock block;
    public final GetOrderDetailResponse.ShareOrderInfo info;
    public final GetOrderDetailResponse response;

    public ShareOrderClickListener(OrderShareBlock orderShareBlock, GetOrderDetailResponse.ShareOrderInfo shareOrderInfo, GetOrderDetailResponse getOrderDetailResponse) {
        this.block = orderShareBlock;
        this.info = shareOrderInfo;
        this.response = getOrderDetailResponse;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
            return;
        }
        // The click log reads poiId and orderId from the block's orderDetail, not from response;
        // it runs outside the try block, so a failure here is not caught.
        JudasLogger.click("").setCid("").put("", OrderShareBlock.getOrderDetail(this.block).poiId).put("order_id", OrderShareBlock.getOrderDetail(this.block).orderId).send();
        OrderShareBlock orderShareBlock = this.block;
        List<Integer> list = this.info.channels;
        long j = this.response.orderId;
        Object[] objArr = {list, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = OrderShareBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr, orderShareBlock, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, orderShareBlock, changeQuickRedirect, false, "");
        } else if (list != null) {
            for (Integer channel : list) {
                int intValue = channel;
                Object[] objArr2 = {intValue, new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = OrderShareBlock.patchRedirect;
                if (PatchProxy.isSupport(objArr2, orderShareBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, orderShareBlock, changeQuickRedirect2, false, "");
                } else if ((intValue == 1 || intValue == 2) && ShareUtils.canShare(orderShareBlock.getActivity())) {
                    JudasLogger.view("").put("channel_id", intValue).put("orderid", j).send();
                }
            }
        }
        // Any exception while building or showing the dialog is logged with its message, and in
        // that case no dialog appears.
        try {
            ShareChannelDialog shareChannelDialog = new ShareChannelDialog(OrderShareBlock.getChannelActivity(this.block), this.block);
            ShareTip buildShareTip = OrderShareBlock.buildShareTip(this.block, this.info);
            Object[] objArr3 = {buildShareTip};
            ChangeQuickRedirect changeQuickRedirect3 = ShareChannelDialog.quickRedirect;
            if (PatchProxy.isSupport(objArr3, shareChannelDialog, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                ShareChannelDialog patchedDialog = (ShareChannelDialog) PatchProxy.accessDispatch(objArr3, shareChannelDialog, changeQuickRedirect3, false, "");
            } else {
                shareChannelDialog.shareTip = buildShareTip;
                if (PatchProxy.isSupport(new Object[0], shareChannelDialog, ShareChannelDialog.quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], shareChannelDialog, ShareChannelDialog.quickRedirect, false, "");
                } else {
                    shareChannelDialog.items = new ArrayList<>();
                    // When sharing is not possible, items stays empty and the dialog shows the
                    // empty hint. Otherwise channel 2 is added before channel 1, which sets their
                    // order in the grid.
                    if (ShareUtils.canShare(shareChannelDialog.activity)) {
                        if (shareChannelDialog.hasChannelOne()) {
                            ShareChannel shareChannel = new ShareChannel(2, R.drawable.wm_order_detail_share_weixin_friends_logo);
                            shareChannelDialog.items.add(shareChannel);
                        }
                        if (shareChannelDialog.hasChannelTwo()) {
                            ShareChannel shareChannel2 = new ShareChannel(1, R.drawable.wm_order_detail_share_weixin_circle_logo);
                            shareChannelDialog.items.add(shareChannel2);
                        }
                    }
                }
            }
            if (PatchProxy.isSupport(new Object[0], shareChannelDialog, ShareChannelDialog.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], shareChannelDialog, ShareChannelDialog.quickRedirect, false, "");
            } else {
                // Any earlier dialog is dismissed first, and a new one is built only while the
                // dialog field is null.
                DialogUtils2.dismiss(shareChannelDialog.dialog);
                if (shareChannelDialog.dialog == null) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(shareChannelDialog.activity);
                    View contentView;
                    if (PatchProxy.isSupport(new Object[0], shareChannelDialog, ShareChannelDialog.quickRedirect, false, "", 4611686018427387904L)) {
                        contentView = (View) PatchProxy.accessDispatch(new Object[0], shareChannelDialog, ShareChannelDialog.quickRedirect, false, "");
                    } else {
                        contentView = LayoutInflater.from(shareChannelDialog.activity).inflate(R.layout.wm_order_detail_share_dialog, null);
                        TextView emptyView = (TextView) contentView.findViewById(R.id.txt_share_channel_empty);
                        GridView gridView = (GridView) contentView.findViewById(R.id.gv_share_apps);
                        if (shareChannelDialog.items != null && !shareChannelDialog.items.isEmpty()) {
                            gridView.setVisibility(View.VISIBLE);
                            // The column count equals the number of items, so all channels fit in
                            // one row; two items give two columns.
                            gridView.setNumColumns(shareChannelDialog.items.size());
                            gridView.setAdapter(shareChannelDialog.new ShareGridAdapter(shareChannelDialog.activity));
                            gridView.setOnItemClickListener(shareChannelDialog);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // No share channel available: show the empty hint instead of the grid
                            emptyView.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        }
                    }
                    // The cancel button has a null listener, so it only closes the dialog.
                    shareChannelDialog.dialog = builder.setView(contentView).setNegativeButton(R.string.wm_order_dialog_btn_cancel, null).show();
                }
            }
        } catch (Exception e) {
            LogUtils2.e("ShareAppUtill-showShare", e.getMessage());
        }
    }
}
