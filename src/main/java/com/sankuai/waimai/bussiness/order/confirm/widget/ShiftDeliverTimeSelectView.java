/*
 * Delivery time selector variant that reuses DeliverTimeSelectView and adds a divider and a
 * description line. initViews binds those two views after the base views. setDeliveryDate fills in
 * the description and shows the divider whenever there is time or description text, and
 * setRightTopImageAndBoxColor hides the arrow in one type and template case. The date text size is
 * fixed at 17 for every option, and each method with a PatchProxy check forwards the call when the
 * check reports support.
 */
package com.sankuai.waimai.bussiness.order.confirm.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliverTimeOption;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

public class ShiftDeliverTimeSelectView extends DeliverTimeSelectView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both views are looked up in initViews and used in setDeliveryDate, so setDeliveryDate relies
     * on initViews having run first.
     */
    private View lineView;
    private TextView descView;

    /**
     * Adds nothing to the base constructor apart from the PatchProxy check.
     */
    public ShiftDeliverTimeSelectView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c048108bc2ecc3eb806c44910d477352", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c048108bc2ecc3eb806c44910d477352");
        }
    }

    public ShiftDeliverTimeSelectView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eff1587e66e08eefdb50e71ca2302bd4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eff1587e66e08eefdb50e71ca2302bd4");
        }
    }

    @Override // com.sankuai.waimai.bussiness.order.confirm.widget.DeliverTimeSelectView
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eeb0faff52bb2b4d6988d05aade0ae94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eeb0faff52bb2b4d6988d05aade0ae94");
            return;
        }
        super.initViews();
        this.lineView = findViewById(R.id.txt_deliver_time_line);
        this.descView = (TextView) findViewById(R.id.txt_deliver_time_desc);
    }

    @Override // com.sankuai.waimai.bussiness.order.confirm.widget.DeliverTimeSelectView
    public int getLayoutId() {
        // initViews looks up txt_deliver_time_line and txt_deliver_time_desc, so this layout is
        // expected to hold views with those ids.
        return R.layout.wm_order_confirm_layout_mt_deliver_sg_select_time_new;
    }

    @Override // com.sankuai.waimai.bussiness.order.confirm.widget.DeliverTimeSelectView
    public final int getDateTextSize(DeliverTimeOption deliverTimeOption) {
        // The option is ignored, so every option gets the same date text size in this variant.
        return 17;
    }

    @Override // com.sankuai.waimai.bussiness.order.confirm.widget.DeliverTimeSelectView
    public void setDeliveryDate(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef625d099f4952bd2b80de2be7fc8b94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef625d099f4952bd2b80de2be7fc8b94");
            return;
        }
        super.setDeliveryDate(deliverTimeOption);
        TextViewUtils.setText(this.descView, deliverTimeOption.descText);
        // The divider is hidden only when both timeText and descText are null or
        // empty. Otherwise it is shown.
        if (TextUtils.isEmpty(deliverTimeOption.timeText) && TextUtils.isEmpty(deliverTimeOption.descText)) {
            this.lineView.setVisibility(View.GONE);
        } else {
            this.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.sankuai.waimai.bussiness.order.confirm.widget.DeliverTimeSelectView
    public void setRightTopImageAndBoxColor(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27fe8fd378a78d29b632a24d29c0afb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27fe8fd378a78d29b632a24d29c0afb7");
            return;
        }
        super.setRightTopImageAndBoxColor(deliverTimeOption);
        if (deliverTimeOption.type == 1 && this.template == 2) {
            this.deliverTimeArrow.setVisibility(View.GONE);
        }
    }
}
