/*
 * Refresh handler for a NetworkErrorView that reloads the no-password configuration by calling
 * requestNoPassConfig on the stored activity. If a PatchProxy redirect for onRefresh is
 * registered, accessDispatch runs instead.
 */
package com.meituan.android.paycommon.lib.wxpay;

import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetErrorRetryListener implements NetworkErrorView.RefreshListener {
    public static ChangeQuickRedirect quickRedirect;
    private final WechatPayNoPasswordActivity activity;

    public NetErrorRetryListener(WechatPayNoPasswordActivity wechatPayNoPasswordActivity) {
        this.activity = wechatPayNoPasswordActivity;
    }

    @Override // com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView.RefreshListener
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0ae572e921307d51fbf83ab1a1627052", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0ae572e921307d51fbf83ab1a1627052");
        } else {
            // Unlike the dialog listeners, this method has no activity-level redirect check; the
            // call goes straight to the activity.
            this.activity.requestNoPassConfig();
        }
    }
}
