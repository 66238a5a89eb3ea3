package com.meituan.android.legwork.common.im;

import android.content.Context;
import android.net.Uri;

import com.meituan.android.legwork.bean.im.IMInitializeData;
import com.meituan.android.legwork.common.bus.RxBus;
import com.meituan.android.legwork.common.bus.event.SessionListEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIFacade;

/**
 * 跑腿与骑手的聊天：打开会话页，并把收到的消息转成会话变化事件
 */
public final class ImManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 跑腿会话的 IM 应用 id */
    private static final short APP_ID = 1013;
    private static final ImManager INSTANCE = new ImManager();

    public ImMessageListener imListener;

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /**
     * IM 是否可用（聊天 SDK 已初始化）
     */
    public boolean isEnabled() {
        return IMUIFacade.getInstance().isReady();
    }

    public void removeListener(short appId) {
        if (imListener != null) {
            ImMessageManager.getInstance().unregister(imListener);
            imListener = null;
        }
    }

    /**
     * 打开与骑手的会话
     *
     * @return 0 成功，-1 失败
     */
    public int openChat(Context context, IMInitializeData data) {
        if (context == null || data == null || data.chatId <= 0) {
            return -1;
        }
        SessionId sessionId = SessionId.obtain(data.chatId, data.peerUid, 1, APP_ID, data.channel);
        return IMUIFacade.getInstance().openSession(context, sessionId, null, null);
    }

    /**
     * 收到聊天消息时通知订单页刷新骑手会话信息
     */
    public static class ImMessageListener implements com.sankuai.waimai.imbase.ImMessageListener {
        private final ImManager manager;

        public ImMessageListener(ImManager manager) {
            this.manager = manager;
        }

        @Override
        public void onMessageReceived(String message, Uri uri) {
            RxBus.getInstance().post(new SessionListEvent(null));
        }
    }
}
