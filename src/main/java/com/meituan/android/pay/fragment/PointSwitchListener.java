/*
 * Handles the points switch for one payment. create binds the fragment, the payment's PointLabel
 * and the Payment. On each change the listener records the new switch state on the label, calls
 * the fragment's updatePointInfo, and sends a click event tagged with the transaction id and the
 * payment's campaign ids.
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

/**
 * 积分开关监听事件
 */
public final class PointSwitchListener implements CheckView.OnCheckedStatusChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyPasswordFragment fragment;
    /**
     * 积分标签
     */
    private final PointLabel label;
    /**
     * 当前触发事件的支付方式信息
     */
    private final Payment payment;

    /**
     * All three references are fixed per instance, so each payment shown needs its own listener.
     */
    private PointSwitchListener(VerifyPasswordFragment fragment, PointLabel label, Payment payment) {
        this.fragment = fragment;
        this.label = label;
        this.payment = payment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        final VerifyPasswordFragment fragment = this.fragment;
        final PointLabel label = this.label;
        final Payment payment = this.payment;
        if (PatchProxy.isSupport(new Object[]{label, payment, buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{label, payment, buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else {
            // The label is changed before updatePointInfo runs, so that call happens after the new
            // state is set.
            label.setPointUseSwitch(isChecked);
            fragment.updatePointInfo();
            // transid is read from AnalyseInfo at click time, and switch_result is "off" only when
            // the switch has just been turned off.
            Analytics.track("", "",
                    new Analytics.AnalyseErrorBuilder().add("transid", AnalyseInfo.transId)
                            .add("active_id", payment.getCampaignIds()).add("switch_result", isChecked ? "" : "off").map,
                    Analytics.EventType.CLICK, -1);
        }
    }

    /**
     * 工厂方法
     * @return PointSwitchListener
     */
    public static CheckView.OnCheckedStatusChangeListener create(VerifyPasswordFragment fragment, PointLabel label, Payment payment) {
        if (PatchProxy.isSupport(new Object[]{fragment, label, payment}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CheckView.OnCheckedStatusChangeListener) PatchProxy.accessDispatch(new Object[]{fragment, label, payment}, null, changeQuickRedirect, true, "");
        }
        return new PointSwitchListener(fragment, label, payment);
    }
}
