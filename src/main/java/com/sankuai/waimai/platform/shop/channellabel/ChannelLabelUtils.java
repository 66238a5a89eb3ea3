package com.sankuai.waimai.platform.shop.channellabel;

import android.net.Uri;

import com.sankuai.waimai.platform.domain.core.channel.ChannelAdParams;

/**
 * Hands a page's channel-ad parameters on in its link.
 */
public final class ChannelLabelUtils {

    private ChannelLabelUtils() {
    }

    public static void appendParams(Uri.Builder builder, ChannelAdParams params) {
        ChannelLabelTracker.appendChannelParams(builder, params);
    }
}
