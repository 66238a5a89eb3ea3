package com.meituan.android.legwork.common.share;

import android.app.Activity;
import android.content.Context;

/**
 * 跑腿分享入口：渠道 1 微信好友、2 朋友圈，经宿主分享组件分享
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void share(Activity activity, @PtBaseShare.ShareChannel int channel, PtShareBean shareBean,
            PtBaseShare.OnShareListener listener) {
        new ChannelShare().share(activity, channel, shareBean, listener);
    }

    public static boolean isWxInstalled(Context context) {
        return com.sankuai.waimai.share.ShareUtils.isWeChatInstalled(context);
    }
}
