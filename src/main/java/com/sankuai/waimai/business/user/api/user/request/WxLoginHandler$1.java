/*
 * Bridges a passport ValueConsumer callback to the Android Handler held by the given
 * WxLoginHandler, so the string result is handled on that Handler's thread.
 */
package com.sankuai.waimai.business.user.api.user.request;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WxLoginHandler$1 implements ValueConsumer {

    public static ChangeQuickRedirect redirectPatch;

    public final WxLoginHandler loginHandler;

    public WxLoginHandler$1(WxLoginHandler wxLoginHandler) {
        this.loginHandler = wxLoginHandler;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a String throws ClassCastException, while null passes through as the
        // message obj.
        String resp = (String) value;
        Object[] objArr = {resp};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        // If PatchProxy reports a replacement through redirectPatch, the call goes there and
        // nothing is posted.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74fa0c5f33fc141784d5a09a24e840c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74fa0c5f33fc141784d5a09a24e840c0");
            return;
        }
        WxLoginHandler wxLoginHandler = this.loginHandler;
        Object[] objArr2 = {resp};
        ChangeQuickRedirect changeQuickRedirect2 = WxLoginHandler.redirectPatch;
        if (PatchProxy.isSupport(objArr2, wxLoginHandler, changeQuickRedirect2, false, "3bb008ed813d3ae85f5948b12972a740", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, wxLoginHandler, changeQuickRedirect2, false, "3bb008ed813d3ae85f5948b12972a740");
        } else {
            // Builds a message with what 2 and the string as obj, and queues it on the handler's
            // looper.
            wxLoginHandler.handler.obtainMessage(2, resp).sendToTarget();
        }
    }
}
