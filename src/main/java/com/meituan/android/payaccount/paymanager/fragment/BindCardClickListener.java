/*
 * Handles a tap on the bind-card entry of a popup. It builds a statistics JSON payload and asks
 * PayAccountRetrofitService, created through PayRetrofit with the fragment attached, for a
 * bind-card URL. It then dismisses the popup. Each tap generates its own id_bindcard value, so no
 * two taps share one.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.view.View;

import com.meituan.android.pay.widget.PopupWidget;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 绑卡监听器
 */
public final class BindCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;
    private final PopupWidget widget;

    public BindCardClickListener(SetNoPassPayFragment fragmentIn, PopupWidget widgetIn) {
        fragment = fragmentIn;
        widget = widgetIn;
    }

    @Override
    public final void onClick(View v) {
        // If PatchProxy reports a redirect for this method through changeQuickRedirect, the call
        // goes to accessDispatch and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "668b1688e1b2bfcd951e57702f19e6ab", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "668b1688e1b2bfcd951e57702f19e6ab");
            return;
        }

        // A second check uses the fragment's own redirect field, with the widget and view as
        // arguments. If either redirect applies, no request is made and the popup stays open.
        if (PatchProxy.isSupport(new Object[]{widget, v}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "7d238e692ba4e5f9fe95423d376db052", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widget, v}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "7d238e692ba4e5f9fe95423d376db052");
            return;
        }
        JSONObject extDimStat = new JSONObject();
        try {
            extDimStat.put("entry", "106");
            extDimStat.put("business_entry", "walletBindCard");
            // A fresh random UUID is created on every click.
            extDimStat.put("id_bindcard", UUID.randomUUID().toString());
        } catch (Exception e) {
            // If a put fails, the exception is logged and the request still goes out with whatever
            // keys were already added, which may mean an empty object.
            Analytics.logException(e, "SetNoPassPayFragment_extDimStat", null);
        }
        String extDimStatJson = extDimStat.toString();
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, fragment, 45)
                .getBindCardUrl("106", extDimStatJson, null, null, null);
        // The popup is closed right after getBindCardUrl is called, without waiting for any
        // response.
        PopupUtils.dismiss(widget.popupWindow);
    }
}
