package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UnionPay: the mobile plug-in (upmppay) and a phone maker's wallet (SE pay). It remembers which
 * of them the last payment went through, and what the phone said about its SE pay.
 */
public final class PayChannelHelper {

    public enum PayChannel {
        UNIONPAY, UPSEPAY
    }

    public interface SEPayInfoCallback {
        void onResult(String sepayName, String sepayType, int cardCount, Bundle bundle);

        void onError(String sepayName, String sepayType, String errorCode, String errorDesc);
    }

    private static PayChannel currentChannel;
    private static SEPayInfoCallback listener;
    private static String sePayName;
    private static String sePayType;
    private static String sePayStatus;

    private PayChannelHelper() {
    }

    public static PayChannel getCurrentChannel() {
        return currentChannel;
    }

    public static void setListener(SEPayInfoCallback callback) {
        listener = callback;
    }

    public static String getSePayName() {
        return sePayName;
    }

    public static String getSePayType() {
        return sePayType;
    }

    /** Empty when the phone's SE pay can pay; otherwise the code of what stops it. */
    public static String getSePayStatus() {
        return sePayStatus;
    }

    /** What the routing request tells the server of the phone's SE pay, as JSON; empty if unknown. */
    public static String getSePayInfo(Context context) {
        if (sePayName == null && sePayType == null && sePayStatus == null) {
            return "";
        }
        JSONObject info = new JSONObject();
        try {
            info.put("name", sePayName);
            info.put("type", sePayType);
            info.put("status", sePayStatus);
        } catch (JSONException e) {
            Analytics.logException(e, "PayChannelHelper_getSePayInfo", null);
        }
        return info.toString();
    }

    public static void requestSePayInfo(Context context, final SEPayInfoCallback callback) {
        setListener(callback);
        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
                sePayName = seName;
                sePayType = seType;
                sePayStatus = cardNumbers > 0 ? "" : "02";
                if (listener != null) {
                    listener.onResult(seName, seType, cardNumbers, reserved);
                }
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                sePayName = seName;
                sePayType = seType;
                sePayStatus = errorCode;
                if (listener != null) {
                    listener.onError(seName, seType, errorCode, errorDesc);
                }
            }
        });
    }

    /** Pays a UnionPay transaction number through the plug-in; its answer comes under request code 10. */
    public static void startUpmpPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        currentChannel = PayChannel.UNIONPAY;
        if (UPPayAssistEx.startPay(activity, spId, sysProvider, tn, mode) != UPPayAssistEx.PLUGIN_VALID) {
            notifyUnavailable(activity);
        }
    }

    /** Pays through the phone's SE pay; its answer comes under request code 10. */
    public static void startSePay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        currentChannel = PayChannel.UPSEPAY;
        if (UPPayAssistEx.startSEPay(activity, spId, sysProvider, tn, mode, sePayType) != UPPayAssistEx.PLUGIN_VALID) {
            notifyUnavailable(activity);
        }
    }

    private static void notifyUnavailable(Activity activity) {
        String message = "银联支付组件不可用，请选择其他支付方式";
        PayDialog2.showToast(activity, message);
        PayResult2 result = new PayResult2();
        result.data = message;
        PayManager.getInstance().notifyResult("upmppay", 0, result);
    }
}
