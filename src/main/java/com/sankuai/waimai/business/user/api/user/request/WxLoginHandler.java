/*
 * Holds the Android Handler that login results are posted to as messages, and WxLoginHandler$1
 * reads its handler field when the callback fires.
 */
package com.sankuai.waimai.business.user.api.user.request;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 负责登录结果回调转化成handler消息
 */
public final class WxLoginHandler {

    public static ChangeQuickRedirect redirectPatch;

    public Handler handler;

    public WxLoginHandler(Handler handler) {
        Object[] objArr = {handler};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        // When PatchProxy has a replacement registered, the constructor returns early and the
        // handler field stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9963ff8fff4a53b22cb0b424a6e03a1a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9963ff8fff4a53b22cb0b424a6e03a1a");
            return;
        }
        this.handler = handler;
    }
}
