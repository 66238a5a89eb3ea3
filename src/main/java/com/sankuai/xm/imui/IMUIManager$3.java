package com.sankuai.xm.imui;

import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.session.entity.SessionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the stored conversations to the screens listening, once the chat client is set up.
 */
public final class IMUIManager$3 implements Runnable {
    private final IMUIManager manager;

    public IMUIManager$3(IMUIManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.querySessionList(new Callback<List<SessionDetail>>() {
            @Override
            public void onSuccess(List<SessionDetail> sessions) {
                if (!sessions.isEmpty()) {
                    ListenerManager.getInstance().notifySessionsChanged(new ArrayList<SessionEntry>(sessions));
                }
            }
        });
    }
}
