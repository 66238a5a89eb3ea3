package com.sankuai.waimai.store.im;

import android.content.Context;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIFacade;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;

/**
 * Opens a chat session page through the chat SDK.
 */
public interface SessionOpener {
    /**
     * Returns what the chat SDK answers: 0 when the page opens, a negative code otherwise.
     */
    default int open(Context context, SessionId sessionId, SessionParams sessionParams, SessionProvider sessionProvider) {
        return IMUIFacade.getInstance().openSession(context, sessionId, sessionProvider, sessionParams);
    }
}
