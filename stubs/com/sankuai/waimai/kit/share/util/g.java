// Stand-in for the maker's share kit (obfuscated name kept, as its callers use it): shares a page
// or a picture to a WeChat channel through the WeChat open SDK stand-in. WeChat is never installed
// here, so every share is answered FAILED at once and nothing is sent.
package com.sankuai.waimai.kit.share.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sankuai.waimai.kit.share.ShareConstant;
import com.sankuai.waimai.kit.share.bean.ShareBean;
import com.sankuai.waimai.kit.share.listener.b;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class g {

    private g() {
    }

    /** Shares a page (title, text, link, picture) to the channel. */
    public static void a(Activity activity, int channel, ShareBean bean, b callback) {
        send(activity, bean, callback);
    }

    /** Shares a picture to the channel. */
    public static void a(Activity activity, int channel, int type, Bitmap bitmap, b callback) {
        send(activity, null, callback);
    }

    private static void send(Activity activity, ShareBean bean, b callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConstant.WX_APP_ID);
        if (callback == null) {
            return;
        }
        // The stand-in SDK sends no message: an installed WeChat would answer through the app's
        // entry activity, which never happens here.
        if (!api.isWXAppInstalled()) {
            callback.a(bean, b.a.FAILED);
        }
    }
}
