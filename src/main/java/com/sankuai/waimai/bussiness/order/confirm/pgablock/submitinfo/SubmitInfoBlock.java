package com.sankuai.waimai.bussiness.order.confirm.pgablock.submitinfo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.meituan.android.cube.pga.block.ViewBlock;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.foundation.utils.NumberUtils;

/**
 * The bar at the foot of the checkout: the total to pay and the submit button.
 */
public final class SubmitInfoBlock extends ViewBlock {
    private TextView totalText;
    private TextView discountText;
    private TextView submitButton;

    public SubmitInfoBlock(OrderConfirmPage page, ViewStub viewStub) {
        super(page, viewStub);
    }

    @Override
    public final BlockView createView() {
        return new BlockView(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.wm_order_confirm_submit_layout;
            }
        };
    }

    @Override
    public final BlockViewModel createViewModel() {
        return new BlockViewModel<SubmitInfo>();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        this.totalText = (TextView) this.view.findViewById(R.id.txt_submit_total);
        this.discountText = (TextView) this.view.findViewById(R.id.txt_submit_discount);
        this.submitButton = (TextView) this.view.findViewById(R.id.btn_submit_order);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderConfirmPage) SubmitInfoBlock.this.host).submitAction.trigger();
            }
        });
    }

    @Override
    public final void refreshView() {
        super.refreshView();
        SubmitInfo info = (SubmitInfo) getViewModel().getData();
        if (info == null || this.view == null) {
            return;
        }
        this.totalText.setText(getContext().getString(R.string.wm_order_base_price_with_rmb_symbol, NumberUtils.formatPrice(info.total)));
        if (info.discount > 0) {
            this.discountText.setVisibility(View.VISIBLE);
            this.discountText.setText(getContext().getString(R.string.wm_order_detail_share_save_fee, NumberUtils.formatPrice(info.discount)));
        } else {
            this.discountText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.buttonText)) {
            this.submitButton.setText(info.buttonText);
        }
    }
}
