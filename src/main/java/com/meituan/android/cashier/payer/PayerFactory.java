/*
 * Maps channel key strings to handler instances. The map is filled once in a static block, so each
 * channel shares one handler object for the life of the process. PayManager looks handlers up here
 * by the key it receives.
 */
package com.meituan.android.cashier.payer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PayerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * HashMap matches keys exactly and case-sensitively. Nothing in this class changes the map
     * after static initialisation.
     */
    private static Map<String, BasePayer> payerMap = new HashMap<>();

    static {
        payerMap.put("credit", new CreditPayer());
        payerMap.put("alipaywap", new AlipayPayer());
        payerMap.put("upmppay", new UpmpPayer());
        payerMap.put("upsepay", new UpsePayer());
        payerMap.put("alipaysimple", new AlipayHelper());
        payerMap.put("wxpay", new WechatPayer());
        payerMap.put("quickbank", new QuickBankPayer());
        payerMap.put("biztpay", new BizTPayer());
        payerMap.put("wxnppay", new WxnpPayer());
        payerMap.put("qqapppay", new QQPayer());
        payerMap.put("valuecard", new ValueCardPayer());
        payerMap.put("privilegepay", new PrivilegePayer());
        payerMap.put("creditpay", new CreditPayPayer());
        payerMap.put("unionflashpay", new UnionFlashPayer());
    }

    public static BasePayer getPayer(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9351d8aa3807fc7711edb32f501163e2", 4611686018427387904L)) {
            return (BasePayer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9351d8aa3807fc7711edb32f501163e2");
        }
        // Returns null for an unknown key, and also for a null key, because HashMap allows null
        // lookups; PayManager then skips the pay call.
        return payerMap.get(str);
    }
}
