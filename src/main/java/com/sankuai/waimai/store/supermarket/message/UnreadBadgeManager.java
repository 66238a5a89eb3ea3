package com.sankuai.waimai.store.supermarket.message;

import android.app.Activity;

import com.sankuai.waimai.store.im.SessionLauncher;
import com.sankuai.waimai.store.repository.model.MySessionInfo;

/**
 * The store's chat entries.
 */
public final class UnreadBadgeManager {

    private UnreadBadgeManager() {
    }

    /**
     * The drug store's chat entry: opens the chat with the store's pharmacist, from the page the
     * user came from, with the extra information given (that of the order being placed) and the
     * message the user is to send.
     */
    public static final class DrugEntryView extends SessionLauncher {
        private final Activity activity;
        private final String extraInfo;
        public String message;

        public DrugEntryView(Activity activity, String extraInfo) {
            this.activity = activity;
            this.extraInfo = extraInfo;
        }

        public int open(long chatId, int pageSource) {
            MySessionInfo info = new MySessionInfo();
            info.pubAccountId = chatId;
            info.fromPage = pageSource;
            return startSession(activity, info, extraInfo != null ? extraInfo : message);
        }
    }
}
