/*
 * Shows the confirm bar under the delivery coupon layer: a description text and a confirm button.
 * Clicks on the button go to the public listener. updateDesc switches the text between a default
 * string and a formatted string containing the selected coupon's money.
 */
package com.sankuai.waimai.store.delivery.viewblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.delivery.model.DeliveryCouponInfo;

/**
 * 配送服务费弹层-确认块
 */
public final class DeliveryCouponBottomBlock extends BaseBlock {

    private TextView descView;
    private TextView confirmView;
    /**
     * Set by the owner after construction; while it is null, confirm clicks are ignored.
     */
    public DeliveryCouponBottomBlock.OnConfirmListener listener;

    public DeliveryCouponBottomBlock(final Context context) {
        super(context);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        descView = findView(R.id.layout_coupon_bottom_desc);
        confirmView = findView(R.id.layout_coupon_bottom_confirm);

        // Starts with the default text so the bar shows something before any updateDesc call.
        descView.setText(getContext().getResources().getString(R.string.wm_sc_order_delivery_coupon_bottom_confirm_desc_default));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * @param info 更新描述信息
     * @param selectOrNot 是否选中
     */
    public void updateDesc(DeliveryCouponInfo info, Boolean selectOrNot) {
        // Before onViewCreated, descView is null and the update is dropped, not queued.
        if (info == null || descView == null) {
            return;
        }
        if (selectOrNot) {
            // The money is run through MathUtils.formatNumber and inserted into the string
            // resource's placeholder.
            descView.setText(String.format(getContext().getResources().getString(R.string.wm_sc_order_delivery_coupon_bottom_confirm_desc)
                    , MathUtils.formatNumber(info.money)));
        } else {
            descView.setText(getContext().getResources().getString(R.string.wm_sc_order_delivery_coupon_bottom_confirm_desc_default));
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
