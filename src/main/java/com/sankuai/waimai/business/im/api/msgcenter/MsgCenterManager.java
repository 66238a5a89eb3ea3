package com.sankuai.waimai.business.im.api.msgcenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message centre's unread count. The pages that show the message-centre entry listen for it;
 * refreshMsgCenterUnReadCount tells each of them the count again.
 */
public class MsgCenterManager {
    private static final MsgCenterManager INSTANCE = new MsgCenterManager();
    private final List<OnMsgCenterUnreadChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int unreadCount;

    public interface OnMsgCenterUnreadChangeListener {
        void onUnreadCountChanged(int count);
    }

    public static MsgCenterManager getInstance() {
        return INSTANCE;
    }

    public void registerMsgCenterUnreadChangeListener(OnMsgCenterUnreadChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterMsgCenterUnreadChangeListener(OnMsgCenterUnreadChangeListener listener) {
        listeners.remove(listener);
    }

    public void refreshMsgCenterUnReadCount() {
        for (OnMsgCenterUnreadChangeListener listener : listeners) {
            listener.onUnreadCountChanged(unreadCount);
        }
    }
}
