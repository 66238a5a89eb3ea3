package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.PoiInfo2;
import com.sankuai.waimai.bussiness.order.detail.network.response.RiderInfo;
import com.sankuai.waimai.bussiness.order.detail.widget.OrderStatusButtonsLayout;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

import java.util.List;

/**
 * The status card's row of buttons (the order's operate area) with the unread counts of the shop
 * and rider chats on their buttons.
 */
public class OrderStatusBtnController extends ActivityBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderStatusButtonsLayout buttonLayout;
    public OperateButtonAdapter buttonAdapter;
    public OrderDetailResponse orderDetail;
    public List<ButtonItem> buttonList;
    public int deliveryType;
    public int cityId;
    public boolean hasTopMargin;
    public int expandedTopMargin;
    public int collapsedTopMargin;
    public int poiUnreadCount;
    public int riderUnreadCount;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_status_layout_operation_btn;
    }

    @Override
    public final void onBindView(View view) {
        this.buttonLayout = (OrderStatusButtonsLayout) view.findViewById(R.id.order_status_btn_layout);
        this.buttonAdapter = new OperateButtonAdapter(getContext(), null);
        // a tapped button acts through the status card
        this.buttonLayout.setOnItemClickListener(new OrderStatusButtonsLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Object item = OrderStatusBtnController.this.buttonAdapter.getItem(position);
                AbsBlock card = OrderStatusBtnController.this.parent;
                if (card instanceof OrderStatusOperationBlock && item instanceof ButtonItem) {
                    ((OrderStatusOperationBlock) card).onButtonClick((ButtonItem) item);
                }
            }
        });
    }

    /** The row shows the given buttons. */
    public final void updateButtons(List<ButtonItem> list) {
        if (this.buttonLayout.getAdapter() != this.buttonAdapter) {
            this.buttonLayout.setAdapter(this.buttonAdapter);
        }
    }

    /** Whether a reminder may be sent now (the remind button's state in its events). */
    public final boolean getPageType() {
        return this.orderDetail != null && this.orderDetail.orderRemindInfo != null && this.orderDetail.orderRemindInfo.remindTimeRemain <= 0;
    }

    /** The row is shown while the order has buttons. */
    public final void updateVisibility() {
        this.rootView.setVisibility(this.buttonList == null || this.buttonList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void hideAllBadges() {
        hideBadgesWithCode(2024);
        hideBadgesWithCode(2026);
    }

    public final void hideBadgesWithCode(int code) {
        OperateButtonAdapter.ButtonViewHolder holder = holderOf(code);
        if (holder != null) {
            holder.imMsgCountView.setVisibility(View.GONE);
        }
    }

    /** Counts the unread messages of the shop's and the rider's chats and shows them on their buttons. */
    public final void updateUnreadCount(LongSparseArray<Integer> counts) {
        if (counts == null || this.orderDetail == null) {
            return;
        }
        this.poiUnreadCount = 0;
        if (this.orderDetail.poiInfo != null && this.orderDetail.poiInfo.contactWay != null) {
            for (PoiInfo2.ContactWay contactWay : this.orderDetail.poiInfo.contactWay) {
                if (contactWay.poiIm != null) {
                    this.poiUnreadCount += counts.get(contactWay.poiIm.dxId, 0);
                }
            }
        }
        this.riderUnreadCount = 0;
        if (this.orderDetail.riderInfo != null && this.orderDetail.riderInfo.contactWay != null) {
            for (RiderInfo.RiderContact riderContact : this.orderDetail.riderInfo.contactWay) {
                this.riderUnreadCount += counts.get(riderContact.riderDxId, 0);
            }
        }
        showBadge(2024, this.poiUnreadCount);
        showBadge(2026, this.riderUnreadCount);
    }

    private void showBadge(int code, int count) {
        OperateButtonAdapter.ButtonViewHolder holder = holderOf(code);
        if (holder == null) {
            return;
        }
        if (count <= 0) {
            holder.imMsgCountView.setVisibility(View.GONE);
        } else {
            holder.imMsgCountView.setText(count > 99 ? "99+" : String.valueOf(count));
            holder.imMsgCountView.setVisibility(View.VISIBLE);
        }
    }

    private OperateButtonAdapter.ButtonViewHolder holderOf(int code) {
        View view = this.buttonLayout == null ? null : this.buttonLayout.findButtonView(code);
        return view == null ? null : (OperateButtonAdapter.ButtonViewHolder) view.getTag();
    }
}
