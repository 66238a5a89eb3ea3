package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.sankuai.meituan.flashbuy.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat pay: the order's pay parameters (JSON) go to WeChat as a pay request; WeChat's answer
 * comes back through the app's WXPayEntryActivity to {@link com.meituan.android.cashier.WxPayResultHandler}.
 */
public final class WechatPayer extends BasePayer {

    @Override
    public final void pay(Activity activity, String payParams, String defaultData) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), ConfigManager.getInstance().getWxAppId());
        if (!api.isWXAppInstalled()) {
            CatReporter.report("paybiz_dispatch_weixin", 1140011);
            PayDialog2.show(activity, activity.getString(R.string.cashier__wechat_not_installed));
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(payParams);
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException | NullPointerException e) {
            CatReporter.report("paybiz_dispatch_weixin", -9753);
            PayDialog2.show(activity, activity.getString(R.string.cashier__pay_error_msg_try_later));
            return;
        }
        api.registerApp(req.appId);
        if (api.sendReq(req)) {
            CatReporter.report("paybiz_dispatch_weixin", 200);
        } else {
            CatReporter.report("paybiz_dispatch_weixin", 1140012);
            PayResult2 payResult = new PayResult2();
            payResult.data = activity.getString(R.string.cashier__pay_error_msg_try_later);
            PayManager.getInstance().notifyResult("wxpay", 0, payResult);
        }
    }
}
