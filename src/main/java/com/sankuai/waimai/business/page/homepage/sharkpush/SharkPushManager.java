package com.sankuai.waimai.business.page.homepage.sharkpush;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the shark push state of the home page and hands pushed commands to its listeners.
 */
public class SharkPushManager {
    public static final String ORDER_STATUS_COMMAND = "waimai_order_status";
    private static final SharkPushManager INSTANCE = new SharkPushManager();

    public boolean sharkPushEnabled;
    private final CopyOnWriteArrayList<SharkPushListener> listeners = new CopyOnWriteArrayList<>();

    public static SharkPushManager getInstance() {
        return INSTANCE;
    }

    public void register(SharkPushListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(SharkPushListener listener) {
        listeners.remove(listener);
    }

    public void setSharkPushEnabled(boolean enabled) {
        this.sharkPushEnabled = enabled;
        for (SharkPushListener listener : listeners) {
            listener.updateSharkPushStatus(enabled);
        }
    }

    public void onCommand(String command, byte[] payload) {
        for (SharkPushListener listener : listeners) {
            listener.executeCommand(command, payload);
        }
    }
}
