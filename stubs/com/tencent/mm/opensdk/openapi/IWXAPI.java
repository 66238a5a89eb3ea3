// Stand-in for the WeChat open SDK (a pay channel and sign-in service that can't be had here).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Hands the answer that WeChat sent back in the intent to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
