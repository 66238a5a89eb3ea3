/*
 * Shows the pay-type row and lets the user switch between payment items in a list dialog. The
 * constructor seeds payType from SpUtils, and onViewCreated finds the child views and makes a tap
 * on the row open showDialog. PaymentModeBlock.refreshView then fills payments and payType and
 * binds the row. In the dialog, the adapter draws one checkable row per item against the current
 * payType; choosing a different item writes payType and calls helper.setCurrentStep(2). bindLabel
 * is the single mapping from a pay-type int to label text, used both for the row and for each
 * dialog row.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.paymentmode;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.business.order.submit.model.PaymentItem;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.List;

/**
 * A BlockView whose fields are package-private so PaymentModeBlock can fill them directly during
 * refresh and state save or restore.
 */
public final class PaymentModeView extends BlockView {
    public static ChangeQuickRedirect patchRedirect;
    View arrowView;
    ConfirmDelegate helper;
    TextView payTypeText;
    LinearLayout payTypeLayout;
    /**
     * Set only by the block's refreshView; null or empty hides the row and keeps the dialog from
     * opening.
     */
    List<PaymentItem> payments;
    /**
     * Current selection, shared by the row label, the dialog checkboxes, the block's supplier and
     * saved state; only 1 and 2 have labels.
     */
    int payType;
    TextView subTitleView;

    public PaymentModeView(Context context, ConfirmDelegate confirmDelegate) {
        super(context);
        Object[] objArr = {context, confirmDelegate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            this.helper = confirmDelegate;
            // The value stored under "wm_order_pay_type" is used, or 0 if absent; 0 gets no label
            // and becomes 1 if the block's supplier is queried before a refresh.
            this.payType = SpUtils.getInt(context, "wm_order_pay_type", 0);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_pay_info;
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // The child-view fields stay null until this runs, and refreshView dereferences them,
            // so refresh must come after view creation.
            super.onViewCreated();
            // the root view exists once inflated, not yet in the constructor
            this.rootView.setBackground(this.context.getResources().getDrawable(R.drawable.wm_order_confirm_base_shape_bg));
            this.payTypeLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_pay_type);
            this.arrowView = this.rootView.findViewById(R.id.img_arrow_pay_type);
            this.subTitleView = (TextView) this.rootView.findViewById(R.id.txt_pay_type_sub_title);
            this.payTypeText = (TextView) this.rootView.findViewById(R.id.txt_pay_type);
            // The listener is attached even when there is one item; the block disables clicks in
            // that case and showDialog checks the item count again.
            this.payTypeLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        // Acts only on taps on the row layout itself.
                        if (view == PaymentModeView.this.payTypeLayout) {
                            PaymentModeView.showDialog(PaymentModeView.this);
                        }
                    } else {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    }
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    /**
     * Static accessor so the adapter inside showDialog can reach the protected context field.
     */
    public static Context contextOf(PaymentModeView paymentModeView) {
        return paymentModeView.context;
    }

    /**
     * Static and given the view explicitly; the anonymous adapter and listener close over both the
     * view and the list.
     */
    public static void showDialog(final PaymentModeView paymentModeView) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, paymentModeView, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Fewer than two items (or null) opens nothing, since there would be no alternative to
            // pick.
            if (paymentModeView.payments != null && paymentModeView.payments.size() >= 2) {
                // Captures the current list reference, so a refresh that assigns a new list to
                // payments does not change the rows of a dialog already open.
                final List<PaymentItem> list = paymentModeView.payments;
                new CustomDialog.Builder(paymentModeView.context).setAdapter(new BaseAdapter() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final int getCount() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() : list.size();
                    }

                    @Override
                    public final Object getItem(int i) {
                        Object[] objArr = {Integer.valueOf(i)};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : list.get(i);
                    }

                    @Override
                    public final long getItemId(int i) {
                        // The position doubles as the id, since items carry no id of their own
                        // here.
                        return (long) i;
                    }

                    @Override
                    public final View getView(int i, View view, ViewGroup viewGroup) {
                        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        }
                        ViewHolder viewHolder;
                        // Recycles row views: a new row is inflated and its holder stored as the
                        // tag, while a reused row gets its holder back from the tag.
                        if (view == null) {
                            view = LayoutInflater.from(PaymentModeView.contextOf(paymentModeView)).inflate(R.layout.wm_order_confirm_adapter_order_pay_type, viewGroup, false);
                            // ViewHolder is an inner class, so it must be created through the
                            // owning view instance.
                            viewHolder = paymentModeView.new ViewHolder(view);
                            view.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) view.getTag();
                        }
                        ViewHolder viewHolder2 = viewHolder;
                        PaymentItem paymentItem = list.get(i);
                        Object[] objArr2 = {paymentItem};
                        ChangeQuickRedirect changeQuickRedirect2 = ViewHolder.patchRedirect;
                        if (!PatchProxy.isSupport(objArr2, viewHolder2, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            paymentModeView.bindLabel(paymentItem.payType, viewHolder2.labelView);
                            // Only the item whose type equals the current payType is checked.
                            // Example: payType 2 checks the type-2 row and leaves a type-1 row
                            // unchecked.
                            viewHolder2.checkBox.setChecked(paymentItem.payType == paymentModeView.payType);
                            TextViewUtils.setText(viewHolder2.tipView, paymentItem.payTip);
                            TextViewUtils.setText(viewHolder2.extraInfoView, paymentItem.payExtraInfo);
                        } else {
                            PatchProxy.accessDispatch(objArr2, viewHolder2, changeQuickRedirect2, false, "");
                        }
                        return view;
                    }
                }, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PaymentItem paymentItem = list.get(i);
                            // Logs 1 for type 1 and 2 for any other type, so a type-3 item would
                            // be logged as 2.
                            JudasLogger.event("").put("pay_type", paymentItem.payType != 1 ? 2 : 1).send();
                            // Picking the already-selected type changes nothing and skips the
                            // helper call; only a real change updates payType and calls
                            // setCurrentStep(2).
                            if (paymentItem.payType != paymentModeView.payType) {
                                paymentModeView.payType = paymentItem.payType;
                                Object[] objArr2 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = PaymentModeView.patchRedirect;
                                if (PatchProxy.isSupport(objArr2, paymentModeView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, paymentModeView, changeQuickRedirect2, false, "");
                                    return;
                                }
                                paymentModeView.helper.setCurrentStep(2);
                            }
                        } else {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, paymentModeView, changeQuickRedirect, false, "");
    }

    /**
     * Returns true when the type has a label (1 or 2); any other value clears the text and returns
     * false.
     */
    boolean bindLabel(int i, TextView textView) {
        Object[] objArr = {Integer.valueOf(i), textView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        switch (i) {
            case 1:
                textView.setText(R.string.wm_order_base_confirm_pay_offline);
                return true;
            case 2:
                textView.setText(R.string.wm_order_base_confirm_pay_online);
                return true;
            default:
                textView.setText(null);
                return false;
        }
    }

    /**
     * Caches the four child views of one dialog row so getView does not look them up again on
     * recycled rows.
     */
    public final class ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        TextView labelView;
        TextView tipView;
        TextView extraInfoView;
        CheckBox checkBox;

        public ViewHolder(View view) {
            Object[] objArr = {PaymentModeView.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            // IDs come from the wm_order_confirm_adapter_order_pay_type layout inflated in
            // getView.
            this.labelView = (TextView) view.findViewById(R.id.txt_pay_type_label);
            this.tipView = (TextView) view.findViewById(R.id.txt_pay_type_tip);
            this.extraInfoView = (TextView) view.findViewById(R.id.txt_pay_type_extra_info);
            this.checkBox = (CheckBox) view.findViewById(R.id.cb_pay_type);
        }
    }
}
