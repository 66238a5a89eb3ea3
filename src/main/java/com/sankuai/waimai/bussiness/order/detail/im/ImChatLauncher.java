package com.sankuai.waimai.bussiness.order.detail.im;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

import com.sankuai.waimai.business.im.api.ImManager;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.RiderInfo;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.imbase.ImMessageListener;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIFacade;

/** The order detail's chats: with the order's shop, or with its rider; the unread count of a rider chat. */
public final class ImChatLauncher {
    /** Chat type of a one-to-one chat with the rider. */
    private static final int CHAT_TYPE_RIDER = 1;
    /** Channel of the order pages' chats. */
    private static final short CHANNEL_ORDER = 10;

    private ImChatLauncher() {
    }

    /** Opens the chat with the order's shop (the shop of the page's shared data). */
    public static void openPoiChat(Activity activity, int chatType, long orderViewId, long serverTime, long userId, int channel,
            String source, boolean fromOrder, Bundle extras, OrderDetailResponse orderDetail) {
        long poiId = ShareDataManager.get(activity, OrderDetailShareData.class).poiId;
        ImManager.getInstance().startChat(activity, null, chatType, orderViewId, poiId, userId, channel, source, fromOrder);
    }

    /** Opens the chat with the order's rider. */
    public static void openRiderChat(Activity activity, long orderViewId, RiderInfo.RiderContact rider, String source) {
        if (activity == null || activity.isFinishing() || rider == null || rider.riderDxId <= 0 || !IMUIFacade.getInstance().isReady()) {
            return;
        }
        SessionId sessionId = SessionId.obtain(rider.riderDxId, rider.riderDxId, CHAT_TYPE_RIDER, (short) rider.riderAppId, CHANNEL_ORDER);
        IMUIFacade.getInstance().openSession(activity, sessionId, null, null);
    }

    /** Tells listener the unread count of the chat with chatId whenever the chat's counts change. */
    public static void registerUnreadListener(final long chatId, short appId, String tag, final ImMessageManager.UnreadCountListener listener) {
        ImMessageManager.getInstance().register(new ImMessageListener() {
            @Override
            public void onUnreadCountChanged(@NonNull LongSparseArray<Integer> unreadCounts) {
                Integer count = unreadCounts.get(chatId);
                if (count != null) {
                    listener.onCountChanged(count);
                }
            }
        });
    }

    /** Reports that a chat entry was seen: 0 the shop's, 1 the rider's. */
    public static void reportExposure(int type) {
        JudasLogger.view("").put("type", type).send();
    }
}
