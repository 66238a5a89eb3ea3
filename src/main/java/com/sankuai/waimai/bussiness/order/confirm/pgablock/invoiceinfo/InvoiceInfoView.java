package com.sankuai.waimai.bussiness.order.confirm.pgablock.invoiceinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.invoiceinfo.InvoiceInfoData;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

/**
 * The invoice row of the checkout. It keeps the chosen invoice (type, title, taxpayer id) and
 * which invoice page a tap opens; InvoiceInfoBlock fills it. The invoice pages are the React
 * Native module order-invoice and answer with request code 12 (add) or 23 (list).
 */
public final class InvoiceInfoView extends BlockView {
    public static ChangeQuickRedirect quickRedirect;
    static final String INVOICE_PAGE = "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=order-invoice&mrn_component=order-invoice";

    View container;
    View tipView;
    TextView titleText;
    TextView taxpayerText;
    InvoiceInfoData invoiceInfo;
    int invoiceType;
    String invoiceTitle;
    String taxpayerId;
    String jumpType;
    boolean exposureReported;

    public InvoiceInfoView(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_invoice_info;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        this.container = this.rootView.findViewById(R.id.layout_invoice_info);
        this.tipView = this.rootView.findViewById(R.id.img_invoice_arrow);
        this.titleText = (TextView) this.rootView.findViewById(R.id.txt_invoice_title);
        this.taxpayerText = (TextView) this.rootView.findViewById(R.id.txt_invoice_taxpayer);
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getInvoiceTypeState() != 3 || !(InvoiceInfoView.this.context instanceof Activity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("jump_type", InvoiceInfoView.this.jumpType);
                bundle.putInt("invoice_type", InvoiceInfoView.this.invoiceType);
                bundle.putString("invoice_title", InvoiceInfoView.this.invoiceTitle);
                bundle.putString("taxpayer_id", InvoiceInfoView.this.taxpayerId);
                Router.openForResult((Activity) InvoiceInfoView.this.context, INVOICE_PAGE, bundle,
                        "jump_add_invoice".equals(InvoiceInfoView.this.jumpType) ? 12 : 23);
            }
        });
    }

    /** Whether the user has saved invoice titles (the invoice page keeps them). */
    public final boolean hasInvoiceList() {
        return SpUtils.getBoolean(this.context, "ceres_invoice_has_invoice_list", false);
    }

    /** 0 hidden, 1 the shop issues none, 2 the order is below the minimum, 3 an invoice can be chosen. */
    public final int getInvoiceTypeState() {
        if (this.invoiceInfo == null || !this.invoiceInfo.show) {
            return 0;
        }
        if (!this.invoiceInfo.isSupportInvoice()) {
            return 1;
        }
        return NumberUtils.isGreaterOrEqual(this.invoiceInfo.totalPrice, this.invoiceInfo.minPrice) ? 3 : 2;
    }
}
