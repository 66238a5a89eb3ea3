/*
 * Handles the points-use switch for one payment on the verify screen: it records the switch state
 * on the point label, asks the fragment to update the payment and logs a click event. Instances
 * come only from the static create factory, because the constructor is private. Before the default
 * behaviour runs, a listener patch is checked and then a fragment-level patch, and either one ends
 * the call.
 */
package com.meituan.android.pay.fragment;

import android.widget.CompoundButton;

import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.PointLabel;
import com.meituan.android.paybase.common.analyse.AnalyseInfo;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paycommon.lib.widgets.CheckView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PointSwitchListener2 implements CheckView.OnCheckedStatusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    private final HelloPayVerifyFragment fragment;
    private final PointLabel pointLabel;
    private final Payment payment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is boxed as a Byte, 1 for checked and 0 for unchecked, so it fits the Object
        // array passed to the patch check.
        Object[] objArr = new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Patch hook of the fragment's own switch handler
        Object[] fragmentArgs = new Object[]{pointLabel, payment, buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect fragmentRedirect = HelloPayVerifyFragment.patchRedirect;
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "");
            return;
        }
        // The label is updated first, then the fragment updates the payment, and only then is the
        // event logged.
        pointLabel.setPointUseSwitch(isChecked);
        fragment.updatePayment(payment);
        // The event carries the transaction id, the payment's campaign ids and a switch result,
        // which is the literal off when the switch is unchecked.
        Analytics.logEvent("", "",
                new Analytics.ParamsBuilder()
                        .add("transid", AnalyseInfo.transId).add("active_id", payment.getCampaignIds())
                        .add("switch_result", isChecked ? "" : "off").params, Analytics.EventType.CLICK, -1);
    }

    private PointSwitchListener2(final HelloPayVerifyFragment fragment, final PointLabel pointLabel, final Payment payment) {
        this.fragment = fragment;
        this.pointLabel = pointLabel;
        this.payment = payment;
    }

    public static CheckView.OnCheckedStatusChangeListener create(final HelloPayVerifyFragment fragment, final PointLabel pointLabel, final Payment payment) {
        Object[] objArr = new Object[]{fragment, pointLabel, payment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Static patch check, with a null target and the static flag set to true, unlike the
        // instance checks above.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CheckView.OnCheckedStatusChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new PointSwitchListener2(fragment, pointLabel, payment);
    }
}
