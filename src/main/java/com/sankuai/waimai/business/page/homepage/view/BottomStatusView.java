package com.sankuai.waimai.business.page.homepage.view;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.homepage.model.OrderStatus2;
import com.sankuai.waimai.foundation.router.Router;

/**
 * The bottom bar of the home page with the last order's status; a tap opens the order.
 */
public class BottomStatusView implements View.OnClickListener {
    private final Activity activity;
    private final View root;
    private final TextView titleView;
    private final TextView statusView;
    private OrderStatus2 orderStatus;
    private boolean submitting;

    public BottomStatusView(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
        this.titleView = (TextView) root.findViewById(R.id.bottom_status_title);
        this.statusView = (TextView) root.findViewById(R.id.bottom_status_desc);
        root.setOnClickListener(this);
    }

    public void bind(OrderStatus2 status) {
        this.orderStatus = status;
        titleView.setText(status.poiName);
        statusView.setText(status.statusDesc);
    }

    public boolean isVisible() {
        return root.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (!submitting) {
            root.setVisibility(View.VISIBLE);
        }
    }

    public void reshow() {
        if (orderStatus != null) {
            show();
        }
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void destroy() {
        hide();
        orderStatus = null;
    }

    /** While an order is being submitted the bar stays out of the way. */
    public void onSubmitStart() {
        submitting = true;
        hide();
    }

    public void onSubmitEnd() {
        submitting = false;
        reshow();
    }

    /** New statuses by order id; the bound order's status text follows its entry. */
    public void onStatusUpdate(LongSparseArray<Integer> statuses) {
        if (orderStatus == null) {
            return;
        }
        Integer status = statuses.get(orderStatus.orderId);
        if (status != null) {
            orderStatus.status = status;
        }
    }

    @Override
    public void onClick(View v) {
        if (orderStatus != null && !TextUtils.isEmpty(orderStatus.scheme)) {
            Router.open(activity, orderStatus.scheme);
        }
    }
}
