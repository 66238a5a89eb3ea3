// Stand-in for the app's share SDK (sharing to WeChat friends and moments, a service that can't be
// had here). It hands on to the WeChat open SDK stand-in: sharing is available only where WeChat
// is installed, which it never is here, so the order pages hide their share entries.
package com.sankuai.waimai.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.sankuai.waimai.foundation.core.service.share.listener.OnShareStatusListener;
import com.sankuai.waimai.foundation.core.service.share.listener.ShareListener;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;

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

    /** Shares a link card to a WeChat channel; without WeChat the share fails at once. */
    public static void share(Activity activity, ShareTip shareTip, int channel, OnShareStatusListener listener, String extra) {
        finish(activity, channel, listener);
    }

    /** Shares a link card through the channel picker (the shop's screenshot share); without WeChat it fails at once. */
    public static void share(Activity activity, ShareTip shareTip, ShareListener listener, OnShareStatusListener statusListener, String extra) {
        if (listener != null && !isWeChatInstalled(activity)) {
            listener.onShareResult(2);
        }
    }

    /** Shares a picture to a WeChat channel; without WeChat the share fails at once. */
    public static void share(Activity activity, Bitmap bitmap, int type, int channel, OnShareStatusListener listener, String extra) {
        finish(activity, channel, listener);
    }

    /** Shares a picture to a WeChat channel (React Native pages); without WeChat the share fails at once. */
    public static void shareImage(Activity activity, Bitmap bitmap, int channel, int source, OnShareStatusListener listener, String extra) {
        finish(activity, channel, listener);
    }

    private static void finish(Activity activity, int channel, OnShareStatusListener listener) {
        if (listener != null && !isWeChatInstalled(activity)) {
            listener.onShareResult(channel, 2);
        }
    }
}
