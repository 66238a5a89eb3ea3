/*
 * Click handler that opens the link of one Agreement from the WeChat no-password settings
 * activity. The static createListener builds it from an activity and an agreement. onClick reads
 * the agreement's URL: a non-empty URL is opened through UriUtils with the activity as context,
 * and an empty or null one is reported to CatReporter instead. Both the factory and onClick first
 * ask PatchProxy whether a redirect is registered for their key; if one is, they hand the call to
 * accessDispatch and skip their own body.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.wxpay.bean.Agreement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementClickListener implements View.OnClickListener {

    /**
     * Static redirect handle passed to PatchProxy.isSupport by this class's methods; like any
     * uninitialised static field it starts as null.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final WechatPayNoPasswordActivity activity;
    private final Agreement agreement;

    /**
     * 工厂方法，返回一个OnClickLister
     */
    public static View.OnClickListener createListener(WechatPayNoPasswordActivity activity, Agreement agreement) {
        if (PatchProxy.isSupport(new Object[]{activity, agreement}, null, quickRedirect, true, "f09f65e66fdd97d3027fc7ed349b4a5a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, agreement}, null, quickRedirect, true, "f09f65e66fdd97d3027fc7ed349b4a5a");
        }
        return new AgreementClickListener(activity, agreement);
    }

    private AgreementClickListener(WechatPayNoPasswordActivity wechatPayNoPasswordActivity, Agreement agreement) {
        this.activity = wechatPayNoPasswordActivity;
        this.agreement = agreement;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "ee6500500259ce07e2991e85b9c42d77", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "ee6500500259ce07e2991e85b9c42d77");
            return;
        }
        WechatPayNoPasswordActivity wechatPayNoPasswordActivity = this.activity;
        Agreement agreement = this.agreement;
        // A second PatchProxy check, keyed on the activity's own changeQuickRedirect, lets an
        // activity-level handler replace the open/report logic; when it is taken, neither branch
        // below runs.
        if (PatchProxy.isSupport(new Object[]{agreement, view}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "eec2506dfa7dffe9ef653799b52cd365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{agreement, view}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "eec2506dfa7dffe9ef653799b52cd365");
        } else if (!TextUtils.isEmpty(agreement.getAgreementUrl())) {
            UriUtils.open(wechatPayNoPasswordActivity, agreement.getAgreementUrl());
        } else {
            CatReporter.report("urlIsNull", "微信免密设置页面协议链接为空");
        }
    }
}
