// Stand-in for the app's share SDK (sharing to WeChat friends and moments, a service that can't be
// had here). It hands on to the WeChat open SDK stand-in: sharing is available only where WeChat
// is installed, which it never is here, so the order pages hide their share entries.
package com.sankuai.waimai.share;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class ShareUtils {

    private ShareUtils() {
    }

    public static boolean isWeChatInstalled(Context context) {
        return context != null && WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static boolean canShare(Activity activity) {
        return isWeChatInstalled(activity);
    }

    public static boolean isShareAvailable(Context context) {
        return isWeChatInstalled(context);
    }
}
