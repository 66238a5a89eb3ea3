/*
 * Shows the order information section of an order detail page: order id, time, payment type,
 * diners, invoice, caution notes and timeout compensation. onBindView must run first, since it
 * looks up every child view and wires the copy button. showOrderDetail then fills those views from
 * a GetOrderDetailResponse and hides each section whose data is empty. The copy button reads the
 * displayed order id back and passes it to copyToClipboard. Each method defers to
 * PatchProxy.accessDispatch whenever PatchProxy.isSupport reports a replacement for it.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.orderinfo;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

import java.util.Locale;

/**
 * 订单信息Block。
 */
public class OrderInfoBlock extends ActivityBlock<GetOrderDetailResponse> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * These child views stay null until onBindView assigns them, so calling showOrderDetail
     * earlier throws a NullPointerException.
     */
    private LinearLayout cautionLayout;
    private TextView cautionView;
    public TextView copyIdButton;
    private TextView dinersCountView;
    private ViewGroup dinersLayout;

    private RelativeLayout invoiceTitleLayout;
    private TextView invoiceTitleView;
    private TextView invoiceTypeView;
    private TextView orderIdView;
    private TextView orderTimeView;
    private TextView payTypeView;
    private TextView taxPayerIdView;
    private LinearLayout timeoutCompensateLayout;
    private TextView timeoutCompensateView;

    @Override
    public final void onBindView(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "", 4611686018427387904L)) {
            this.orderIdView = (TextView) view.findViewById(R.id.tv_order_id);
            this.orderTimeView = (TextView) view.findViewById(R.id.tv_order_time);
            this.payTypeView = (TextView) view.findViewById(R.id.tv_order_pay_type);
            this.dinersCountView = (TextView) view.findViewById(R.id.txt_diners_count);
            this.dinersLayout = (ViewGroup) view.findViewById(R.id.layout_diners_count);
            this.invoiceTitleLayout = (RelativeLayout) view.findViewById(R.id.ll_order_title_invoice);
            this.invoiceTitleView = (TextView) view.findViewById(R.id.tv_order_invoice_title);
            this.invoiceTypeView = (TextView) view.findViewById(R.id.tv_order_invoice_type);
            this.taxPayerIdView = (TextView) view.findViewById(R.id.tv_order_tax_payerid);
            this.cautionLayout = (LinearLayout) view.findViewById(R.id.ll_caution);
            this.cautionView = (TextView) view.findViewById(R.id.tv_caution);
            this.timeoutCompensateLayout = (LinearLayout) view.findViewById(R.id.ll_timeout_compensate);
            this.timeoutCompensateView = (TextView) view.findViewById(R.id.tv_timeout_compensate);
            this.copyIdButton = (TextView) view.findViewById(R.id.btn_order_id_copy);
            // The click copies the text currently shown, so the copied id keeps the spaces
            // inserted by showOrderDetail's grouping; copyToClipboard trims only the ends.
            this.copyIdButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "", 4611686018427387906L)) {
                        OrderInfoBlock.this.copyToClipboard(OrderInfoBlock.this.orderIdView.getText().toString());
                        JudasLogger.build("").send();
                        ToastUtils.show(OrderInfoBlock.this.context, R.string.wm_order_base_copy_successful);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
        }
    }

    @Override
    public final int getLayoutId() {
        // Layout inflated for this block; every id looked up in onBindView must exist in it, or
        // findViewById returns null and later calls fail.
        return R.layout.wm_order_detail_activity_info;
    }

    public final void showOrderDetail(GetOrderDetailResponse getOrderDetailResponse) {
        if (!PatchProxy.isSupport(new Object[]{getOrderDetailResponse}, this, changeRedirect, false, "", 4611686018427387904L)) {
            // The caution section is hidden only when both the caution note and the out-of-stock
            // reminder are empty; either one alone is enough to show it.
            if (TextUtils.isEmpty(getOrderDetailResponse.caution) && TextUtils.isEmpty(getOrderDetailResponse.no_product_remind)) {
                this.cautionLayout.setVisibility(View.GONE);
            } else {
                this.cautionLayout.setVisibility(View.VISIBLE);
                // The reminder is formatted into the out-of-stock template up front, even when
                // empty, but the result is used only on the branches where the reminder has text.
                String string = this.context.getString(R.string.wm_order_status_if_out_of_stock, new Object[]{getOrderDetailResponse.no_product_remind});
                String cautionText = "";
                // Three cases: only the reminder gives the template text, only the caution gives
                // the caution as is, and both give the caution followed directly by the template
                // text with no separator added.
                if (TextUtils.isEmpty(getOrderDetailResponse.caution)) {
                    this.cautionView.setText(string);
                } else {
                    if (TextUtils.isEmpty(getOrderDetailResponse.no_product_remind)) {
                        cautionText = getOrderDetailResponse.caution;
                    } else {
                        cautionText = getOrderDetailResponse.caution + string;
                    }
                    this.cautionView.setText(cautionText);
                }
            }
            // Group the order id into blocks of four digits separated by spaces
            String orderId = "" + getOrderDetailResponse.orderId;
            int start = 0;
            String groupedId = "";
            // For "12345678901": start 0 appends "1234 ", start 4 appends "5678 ", then end 12 ≥
            // 11 so "901" is appended and the loop stops, giving "1234 5678 901". For "12345678"
            // the second step has end 8 equal to the length, so the last block goes through the
            // break branch and no trailing space is left. An empty id string skips the loop and
            // shows nothing.
            while (start < orderId.length()) {
                int end = start + 4;
                if (end >= orderId.length()) {
                    groupedId = groupedId + orderId.substring(start, orderId.length());
                    break;
                }
                groupedId = groupedId + orderId.substring(start, end) + " ";
                start = end;
            }
            this.orderIdView.setText(groupedId);
            this.orderTimeView.setText(String.format(Locale.CHINA, "", new Object[]{Long.valueOf(getOrderDetailResponse.orderTime * 1000L), Long.valueOf(getOrderDetailResponse.orderTime * 1000L), Long.valueOf(getOrderDetailResponse.orderTime * 1000L), Long.valueOf(getOrderDetailResponse.orderTime * 1000L)}));
            // Only the value 2 counts as online payment; every other value, including unknown
            // codes, shows the offline label.
            this.payTypeView.setText(getOrderDetailResponse.orderPayType == 2 ? R.string.wm_order_base_confirm_pay_online : R.string.wm_order_base_confirm_pay_offline);
            TextViewUtils.setTextOrHide(this.dinersLayout, this.dinersCountView, getOrderDetailResponse.dinersDescription);
            // A null or whitespace-only title hides the whole invoice block, so the type and title
            // views are touched only when there is a real title.
            if (getOrderDetailResponse.invoiceTitle == null || TextUtils.isEmpty(getOrderDetailResponse.invoiceTitle.trim())) {
                this.invoiceTitleLayout.setVisibility(View.GONE);
            } else {
                this.invoiceTitleLayout.setVisibility(View.VISIBLE);
                // Types 1, 2 and 3 each map to a label; any other value hides the type view while
                // the title still shows.
                if (getOrderDetailResponse.invoiceType == 1) {
                    this.invoiceTypeView.setText(R.string.wm_order_confirm_invoice_type_company);
                } else if (getOrderDetailResponse.invoiceType == 2) {
                    this.invoiceTypeView.setText(R.string.wm_order_confirm_invoice_type_individual);
                } else if (getOrderDetailResponse.invoiceType == 3) {
                    this.invoiceTypeView.setText(R.string.wm_order_confirm_invoice_type_not_company);
                } else {
                    this.invoiceTypeView.setVisibility(View.GONE);
                }
                this.invoiceTitleView.setText(getOrderDetailResponse.invoiceTitle);
            }
            // Same blank test as the invoice title; here the view is made visible again when a
            // value is present, since an earlier call may have hidden it.
            if (getOrderDetailResponse.taxPayerId == null || TextUtils.isEmpty(getOrderDetailResponse.taxPayerId.trim())) {
                this.taxPayerIdView.setVisibility(View.GONE);
            } else {
                this.taxPayerIdView.setText(getOrderDetailResponse.taxPayerId);
                this.taxPayerIdView.setVisibility(View.VISIBLE);
            }
            // Compensation is the last section, so returning early here skips nothing else.
            if (TextUtils.isEmpty(getOrderDetailResponse.compensateTip)) {
                this.timeoutCompensateLayout.setVisibility(View.GONE);
                return;
            }
            this.timeoutCompensateLayout.setVisibility(View.VISIBLE);
            this.timeoutCompensateView.setText(getOrderDetailResponse.compensateTip);
        } else {
            PatchProxy.accessDispatch(new Object[]{getOrderDetailResponse}, this, changeRedirect, false, "");
        }
    }

    public final void copyToClipboard(String str) {
        if (!PatchProxy.isSupport(new Object[]{str}, this, changeRedirect, false, "", 4611686018427387904L)) {
            // Null or empty text is ignored; otherwise surrounding whitespace is trimmed before
            // the text is placed on the clipboard.
            if (!TextUtils.isEmpty(str)) {
                ((ClipboardManager) this.context.getSystemService("")).setText(str.trim());
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeRedirect, false, "");
        }
    }
}
