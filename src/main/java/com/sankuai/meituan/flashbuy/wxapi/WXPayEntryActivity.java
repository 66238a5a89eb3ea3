/*
 * Receives WeChat SDK callbacks in a short-lived activity. onCreate and onNewIntent both pass
 * their intent to the IWXAPI built in onCreate, which calls back onReq or onResp on this object.
 * Requests are ignored, while responses go to the cashier's result handler before the activity
 * finishes. Each method body can instead be redirected through PatchProxy.
 */
package com.sankuai.meituan.flashbuy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.cashier.WxPayResultHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.kit.share.ShareConstant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Consulted by every PatchProxy check below.
     */
    public static ChangeQuickRedirect patchRedirect;
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it, and
        // the rest of onCreate, including super.onCreate, is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "f4064b1f748fb0bb972862f567d7e607", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "f4064b1f748fb0bb972862f567d7e607");
            return;
        }
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, ShareConstant.WX_APP_ID, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "a84b02a8ecf109fcabc12be49c1682ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "a84b02a8ecf109fcabc12be49c1682ea");
            return;
        }
        super.onNewIntent(intent);
        // Makes later getIntent calls return this newest intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        // wxApi was assigned in onCreate, which the activity lifecycle runs before any
        // onNewIntent.
        wxApi.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, patchRedirect, false, "66433222af1d841dbe2b10648cfd445e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResp}, this, patchRedirect, false, "66433222af1d841dbe2b10648cfd445e");
            return;
        }
        //使用cashier处理
        WxPayResultHandler.handleResult(getApplicationContext(), baseResp);
        // No content view is ever set, so the activity closes as soon as the result has been
        // handed off.
        finish();
    }
}
