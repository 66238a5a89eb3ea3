/*
 * Handles the upsepay channel by first deciding whether the payment can start, based on the first
 * string and the status code from PayChannelHelper.getSePayStatus. Every attempt is logged with
 * the channel name, type, a derived status and a message. When a message was set, the method shows
 * an error dialog, logs and reports the failure, and skips the payment. Otherwise it calls
 * PayChannelHelper.startSePay with the string.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpsePayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        String errorMessage;
        String str5 = str;
        Object[] objArr = {activity, str5, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ecf84d27579658b3d647ce4c426ebf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ecf84d27579658b3d647ce4c426ebf3");
            return;
        }
        String seStatus = PayChannelHelper.getSePayStatus();
        // status stays "normal" only on the success path. An empty first string gives "00", the
        // known codes "01" to "03" are copied through, and any other non-empty code becomes "04".
        String status = "normal";
        if (TextUtils.isEmpty(str)) {
            errorMessage = "网络链接失败，请重试！";
            status = "00";
        } else if (!TextUtils.isEmpty(seStatus)) {
            switch (seStatus) {
                case "01":
                    errorMessage = "安全组件未安装或版本低，请登陆云橙闪付升级";
                    status = "01";
                    break;
                case "02":
                    errorMessage = "没有可用银行卡，请开通云橙闪付";
                    status = "02";
                    break;
                case "03":
                    errorMessage = "请确认关联启动权限为打开状态：设置- 应用管理 - 银联可信服务安全组件 - 权限 - 设置单项权限 - 关联启动";
                    status = "03";
                    break;
                default:
                    errorMessage = "网络链接失败，请重试！";
                    status = "04";
                    break;
            }
        } else {
            // An empty seStatus counts as ready; a null message together with status "normal" is
            // what lets the flow reach startSePay.
            errorMessage = null;
        }
        Analytics.logEvent(new Analytics.AnalyseErrorBuilder().put("upsepay", "payStatus").put("sepayName", PayChannelHelper.getSePayName()).put("sepayType", PayChannelHelper.getSePayType()).put("status", status).put("msg", errorMessage).map);
        // The check tests the message, not status, so any branch that sets a message blocks the
        // payment.
        if (!TextUtils.isEmpty(errorMessage)) {
            new PayDialog.Builder(activity).setTitle("错误提示").setMessage(errorMessage).setButton("知道了", DismissDialogCallback.getDismissCallback()).build().show();
            Analytics.logBidEvent("b_M7GER", new Analytics.AnalyseErrorBuilder().put("message", errorMessage).map);
            CatReporter.report("paybiz_dispatch_upmppay", 1140041);
            return;
        }
        PayChannelHelper.startSePay(activity, null, null, str5, "00");
    }
}
