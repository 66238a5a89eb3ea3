package com.sankuai.waimai.bussiness.order.crossconfirm.block.promotionalinfo;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.foundation.utils.NumberUtils;

/** The price summary row of the checkouts: the original price, the savings and what is paid. */
public class PromotionalInfoView extends BlockView {
    final ConfirmDelegate delegate;
    TextView originalPriceText;
    TextView discountText;
    TextView totalText;
    View deductionTip;

    public PromotionalInfoView(Context context, ConfirmDelegate delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_promotional_info;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        this.originalPriceText = (TextView) this.rootView.findViewById(R.id.txt_promotional_original_price);
        this.discountText = (TextView) this.rootView.findViewById(R.id.txt_promotional_discount);
        this.totalText = (TextView) this.rootView.findViewById(R.id.txt_promotional_total);
        this.deductionTip = this.rootView.findViewById(R.id.txt_promotional_deduction_tip);
        this.originalPriceText.setPaintFlags(this.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void bindData(PromotionalInfoModel model) {
        if (model == null) {
            return;
        }
        boolean discounted = model.totalDiscountPrice > 0;
        this.originalPriceText.setVisibility(discounted ? View.VISIBLE : View.GONE);
        this.originalPriceText.setText(price(model.originalPrice));
        this.discountText.setVisibility(discounted ? View.VISIBLE : View.GONE);
        this.discountText.setText(this.context.getString(R.string.wm_order_confirm_promotional_discount, NumberUtils.formatPrice(model.totalDiscountPrice)));
        this.totalText.setText(this.context.getString(R.string.wm_order_confirm_promotional_total, NumberUtils.formatPrice(model.actualPayTotal)));
        this.deductionTip.setVisibility(model.showDeductionTip ? View.VISIBLE : View.GONE);
    }

    private String price(double value) {
        return this.context.getString(R.string.wm_order_base_price_with_rmb_symbol, NumberUtils.formatPrice(value));
    }
}
