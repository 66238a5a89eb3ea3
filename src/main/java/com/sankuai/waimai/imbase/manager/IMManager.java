package com.sankuai.waimai.imbase.manager;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.sankuai.xm.imui.IMUIFacade;

/**
 * The app's chat state for the pages that offer a chat entry: whether chat can be used (the chat
 * SDK is ready), and a one-time report when a page's settings disagree with that.
 */
public final class IMManager {

    private static final IMManager INSTANCE = new IMManager();

    private volatile boolean switchReported;

    private IMManager() {
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /** Whether chat is available: the chat SDK has been initialized. */
    public boolean isImEnabled() {
        return IMUIFacade.getInstance().isReady();
    }

    public boolean isSwitchReported() {
        return switchReported;
    }

    /** Reports (to the monitoring log) that a page offers chat while it is off; once per run. */
    public void reportSwitch(String key) {
        if (switchReported) {
            return;
        }
        switchReported = true;
        Babel.log(new Log.Builder(key).tag(key).build());
    }
}
