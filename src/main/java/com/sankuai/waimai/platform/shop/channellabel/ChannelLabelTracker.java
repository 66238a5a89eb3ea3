/*
 * Copies the channel, label, activity and restaurant identifiers of a ChannelInfo into Judas
 * analytics events, page views and URI query parameters. The three static helpers share no state,
 * and each first checks the Robust PatchProxy hook.
 */
package com.sankuai.waimai.platform.shop.channellabel;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.channel.ChannelInfo;

public final class ChannelLabelTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private event logger: an empty or null event name, or a null ChannelInfo, means
     * nothing is sent.
     */
    static void logChannelEvent(String str, ChannelInfo channelInfo) {
        Object[] objArr = {str, channelInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (!TextUtils.isEmpty(str) && channelInfo != null) {
            JudasLogger.event(str).put("", channelInfo.channelId).put("", channelInfo.labelId).put("activity_id", channelInfo.activityId).put("restaurant_id", channelInfo.restaurantId).send();
        }
    }

    /**
     * Unlike the other helpers, this one reads channelInfo without a null guard, so callers must
     * pass a non-null value.
     */
    public static void logPageView(Object obj, ChannelInfo channelInfo) {
        Object[] objArr = {obj, channelInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
            return;
        }
        // Logs under the fixed page name "AdPageView", with obj passed as the page context, and
        // finishes with sendPageView rather than send.
        JudasLogger.pageView("AdPageView", obj).put("", channelInfo.channelId).put("", channelInfo.labelId).put("activity_id", channelInfo.activityId).put("restaurant_id", channelInfo.restaurantId).sendPageView();
    }

    public static void appendChannelParams(Uri.Builder builder, ChannelInfo channelInfo) {
        Object[] objArr = {builder, channelInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (builder != null && channelInfo != null) {
            builder.appendQueryParameter("", channelInfo.channelId).appendQueryParameter("", channelInfo.labelId).appendQueryParameter("activity_id", channelInfo.activityId).appendQueryParameter("restaurant_id", channelInfo.restaurantId);
        }
    }
}
