package com.sankuai.waimai.store.manager.share;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.waimai.platform.domain.core.Share;
import com.sankuai.waimai.share.ShareUtils;
import com.sankuai.waimai.store.api.share.ShareListener;
import com.sankuai.waimai.store.api.share.ShareProgressListener;
import com.sankuai.waimai.store.platform.domain.core.tip.SCShareTip;

/**
 * The store's share entry: the share panel (ShareDialog) over a share tip, and a share through one
 * of its channels, handed to the app's share SDK (WeChat friends and moments). The app has no QQ
 * share SDK, so the QQ channels are never offered.
 */
public final class ShareHelper {
    private static final int ALL_CHANNELS = 1 | 2 | 4 | 8;

    private ShareHelper() {
    }

    /** Opens the share panel with every channel that can be had. */
    public static void share(Activity activity, SCShareTip shareTip, ShareListener statusListener,
            ShareProgressListener channelListener, Bundle extras, String title) {
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder();
        builder.shareTip = shareTip;
        builder.statusListener = statusListener;
        builder.channelListener = channelListener;
        builder.extras = extras;
        builder.title = title;
        builder.channelMask = ALL_CHANNELS;
        builder.show(activity);
    }

    /** Shares the tip through the channel of the given type (1 WeChat friends, 2 WeChat moments). */
    public static void share(Activity activity, SCShareTip shareTip, int type, ShareProgressListener listener, Bundle extras) {
        if (type == 1 || type == 2) {
            ShareUtils.share(activity, new Share.ShareTip(), type, null, null);
        }
    }

    /** WeChat friends and moments. */
    public static boolean isFirstChannelGroupAvailable(Activity activity) {
        return ShareUtils.isWeChatInstalled(activity);
    }

    /** QQ and QQ zone. */
    public static boolean isSecondChannelGroupAvailable(Activity activity) {
        return false;
    }
}
