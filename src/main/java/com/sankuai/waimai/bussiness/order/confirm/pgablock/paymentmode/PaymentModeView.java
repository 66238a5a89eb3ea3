/*
 * Renders the pay-type row of the order confirm page and lets the user choose between offline (1)
 * and online (2) payment in a dialog. onViewCreated seeds payType from SharedPreferences and wires
 * the row to PayTypeClickListener. setData then replaces payType and the item list with server
 * data and decides whether the row is shown and tappable. showPayTypeDialog lists the items
 * through a BaseAdapter; when the user picks a different type, it stores that type in payType and
 * moves the ConfirmDelegate to step 2. getPayType is the read path the block uses, and it
 * normalizes payType to 1 or 2 before returning it.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode;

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

public final class PaymentModeView extends BlockView {
    public static ChangeQuickRedirect patchRedirect;
    protected View arrowView;
    /**
     * Delegate that receives the step change when the user picks a different pay type.
     */
    ConfirmDelegate payHelper;
    /**
     * Items from the last setData; the dialog opens only when this list holds at least two.
     */
    private List<PaymentItem> payItems;
    protected LinearLayout payTypeLayout;
    protected TextView payTypeText;
    /**
     * Current pay type code, shared by setData, the dialog and getPayType. getPayType rewrites any
     * value other than 2 to 1.
     */
    int payType;
    private PaymentModeData paymentData;
    protected TextView subTitleView;

    public PaymentModeView(Context context, ConfirmDelegate confirmDelegate) {
        super(context);
        Object[] objArr = {context, confirmDelegate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.payHelper = confirmDelegate;
    }

    @Override
    public final int getLayoutId() {
        // This layout must contain layout_pay_type, img_arrow_pay_type, txt_pay_type_sub_title and
        // txt_pay_type, which onViewCreated looks up.
        return R.layout.wm_order_confirm_layout_pay_info;
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        // Seeds the pay type from SharedPreferences, with 0 if the key is absent. getPayType turns
        // that 0 into 1, and a later setData overwrites it.
        this.payType = SpUtils.getInt(this.context, "wm_order_pay_type", 0);
        this.payTypeLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_pay_type);
        this.arrowView = this.rootView.findViewById(R.id.img_arrow_pay_type);
        this.subTitleView = (TextView) this.rootView.findViewById(R.id.txt_pay_type_sub_title);
        this.payTypeText = (TextView) this.rootView.findViewById(R.id.txt_pay_type);
        // The listener holds this view and acts only on clicks that come from payTypeLayout.
        this.payTypeLayout.setOnClickListener(new PayTypeClickListener(this));
    }

    public final void setData(PaymentModeData paymentModeData) {
        Object[] objArr = {paymentModeData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.paymentData = paymentModeData;
        this.payItems = paymentModeData.paymentItems;
        // The server's pay type replaces the value seeded from SharedPreferences.
        this.payType = paymentModeData.payType;
        // With no items, either null or empty, the row is hidden and the subtitle and text are
        // left untouched.
        if (this.payItems == null || this.payItems.size() <= 0) {
            this.payTypeLayout.setVisibility(View.GONE);
            return;
        }
        // A single item forces its own pay type and locks the row. For example, with items [2] and
        // a data payType of 1, payType becomes 2, the row is not clickable and the arrow is
        // hidden. With two or more items the data payType is kept and the dialog is enabled.
        if (this.payItems.size() == 1) {
            this.payType = this.payItems.get(0).payType;
            this.payTypeLayout.setClickable(false);
            this.arrowView.setVisibility(View.GONE);
        } else {
            this.payTypeLayout.setClickable(true);
            this.arrowView.setVisibility(View.VISIBLE);
        }
        // A payType outside 1 and 2 clears the text instead of showing a label.
        setPayTypeText(this.payType, this.payTypeText);
        TextViewUtils.setText(this.subTitleView, paymentModeData.subTitle);
        this.payTypeLayout.setVisibility(View.VISIBLE);
    }

    public final void hidePayTypeLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.payTypeLayout != null) {
            this.payTypeLayout.setVisibility(View.GONE);
        }
    }

    public final int getPayType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // Normalization writes back to the field, so the dialog's checkbox match also uses the
        // normalized value. For example, a stored 0 is returned as 1 and kept as 1.
        normalizePayType();
        return this.payType;
    }

    // Anything other than online payment (2) is treated as offline payment (1).
    private void normalizePayType() {
        if (this.payType != 2) {
            this.payType = 1;
        }
    }

    boolean setPayTypeText(int i, TextView textView) {
        Object[] objArr = {Integer.valueOf(i), textView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // Maps 1 and 2 to the offline and online labels and returns true; any other code clears
        // the TextView and returns false.
        switch (i) {
            case 1:
                textView.setText(R.string.wm_order_base_confirm_pay_offline);
                return true;
            case 2:
                textView.setText(R.string.wm_order_base_confirm_pay_online);
                return true;
            default:
                textView.setText((CharSequence) null);
                return false;
        }
    }

    /**
     * Holds the four child views of one dialog row, so recycled rows skip findViewById.
     */
    public final class PayTypeViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        CheckBox checkBox;
        TextView extraInfoView;
        TextView labelView;
        TextView tipView;

        public PayTypeViewHolder(View view) {
            Object[] objArr = {PaymentModeView.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.labelView = (TextView) view.findViewById(R.id.txt_pay_type_label);
            this.tipView = (TextView) view.findViewById(R.id.txt_pay_type_tip);
            this.extraInfoView = (TextView) view.findViewById(R.id.txt_pay_type_extra_info);
            this.checkBox = (CheckBox) view.findViewById(R.id.cb_pay_type);
        }
    }

    public final void showPayTypeDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.payItems != null && this.payItems.size() >= 2) {
            // Captures the current list reference, so the adapter and the click handler index the
            // same items even if setData assigns a new list while the dialog is open.
            final List<PaymentItem> list = this.payItems;
            BaseAdapter adapter = new BaseAdapter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final int getCount() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
                    }
                    return list.size();
                }

                @Override
                public final Object getItem(int i) {
                    Object[] objArr = {Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    }
                    return list.get(i);
                }

                @Override
                public final long getItemId(int i) {
                    // The row position doubles as the item id.
                    return (long) i;
                }

                @Override
                public final View getView(int i, View view, ViewGroup viewGroup) {
                    Object[] objArr = {Integer.valueOf(i), view, viewGroup};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    }
                    PayTypeViewHolder payTypeViewHolder;
                    // Recycles row views: a new row is inflated and tagged with its holder, and a
                    // reused row gets its holder back from the tag.
                    if (view == null) {
                        // Inflates against the parent without attaching to it, as AdapterView
                        // requires.
                        view = LayoutInflater.from(PaymentModeView.this.context).inflate(R.layout.wm_order_confirm_adapter_order_pay_type, viewGroup, false);
                        payTypeViewHolder = new PayTypeViewHolder(view);
                        view.setTag(payTypeViewHolder);
                    } else {
                        payTypeViewHolder = (PayTypeViewHolder) view.getTag();
                    }
                    PaymentItem paymentItem = list.get(i);
                    Object[] objArr2 = {paymentItem};
                    ChangeQuickRedirect changeQuickRedirect2 = PayTypeViewHolder.patchRedirect;
                    if (PatchProxy.isSupport(objArr2, payTypeViewHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, payTypeViewHolder, changeQuickRedirect2, false, "");
                    } else {
                        PaymentModeView.this.setPayTypeText(paymentItem.payType, payTypeViewHolder.labelView);
                        // Checks the row whose item's pay type equals the current payType. For
                        // example, with items [1, 2] and payType 2, only the second row is
                        // checked.
                        payTypeViewHolder.checkBox.setChecked(paymentItem.payType == PaymentModeView.this.payType);
                        TextViewUtils.setText(payTypeViewHolder.tipView, paymentItem.payTip);
                        TextViewUtils.setText(payTypeViewHolder.extraInfoView, paymentItem.payExtraInfo);
                    }
                    return view;
                }
            };
            // A row click reports its position, which indexes the same captured list the adapter
            // shows.
            new CustomDialog.Builder(this.context).setAdapter(adapter, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    Object[] objArr = {dialogInterface, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    PaymentItem paymentItem = list.get(i);
                    // Logs 1 for offline and 2 for any other pay type, whether or not the choice
                    // changed.
                    JudasLogger.create("").addValue("pay_type", Integer.valueOf(paymentItem.payType == 1 ? 1 : 2)).send();
                    // Picking the pay type that is already current ends here, with no step change.
                    if (paymentItem.payType != PaymentModeView.this.payType) {
                        PaymentModeView.this.payType = paymentItem.payType;
                        PaymentModeView paymentModeView = PaymentModeView.this;
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = PaymentModeView.patchRedirect;
                        if (PatchProxy.isSupport(objArr2, paymentModeView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, paymentModeView, changeQuickRedirect2, false, "");
                            return;
                        }
                        // Tells the delegate to go to step 2 once the new choice is stored in
                        // payType.
                        paymentModeView.payHelper.setCurrentStep(2);
                    }
                }
            }).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).show();
        }
    }
}
