package com.sankuai.waimai.store.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.im.model.IMDoctorSessionPageParams;
import com.sankuai.waimai.store.repository.model.MySessionInfo;
import com.sankuai.waimai.store.router.Router;

/**
 * Holds the page parameters of the doctor chat (inquiry, doctor, shop, source page) for the
 * chat page and its message views.
 */
public final class DoctorSessionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final DoctorSessionManager INSTANCE = new DoctorSessionManager();
    public IMDoctorSessionPageParams pageParams = new IMDoctorSessionPageParams();
    private long chatId;

    public static DoctorSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * A chat link with an inquiry is the doctor's chat: its parameters are kept for the chat page
     * and true is answered; any other chat is left to the caller.
     */
    public boolean interceptChat(long chatId, long inquiryId, Intent intent) {
        if (inquiryId <= 0 || intent == null) {
            return false;
        }
        this.chatId = chatId;
        IMDoctorSessionPageParams params = new IMDoctorSessionPageParams();
        params.inquiryId = inquiryId;
        params.preInquiryId = Router.getStringParam(intent, "preInquiryId", "preInquiryId", "");
        params.doctorId = Router.getLongParam(intent, "doctorId", "doctorId", 0L);
        params.sessionId = Router.getLongParam(intent, "sessionId", "sessionId", 0L);
        params.poiId = Router.getLongParam(intent, "poiId", "poiId", 0L);
        params.sourcePage = Router.getIntParam(intent, "sourcePage", "sourcePage", 0);
        params.sessionTitle = Router.getStringParam(intent, "title", "title", "");
        params.isNewSession = Router.getIntParam(intent, "newSession", "newSession", 0) == 1;
        pageParams = params;
        return true;
    }

    /**
     * Opens the doctor's chat kept by interceptChat.
     */
    public void openChat(Activity activity, Context pageContext) {
        MySessionInfo info = new MySessionInfo();
        info.pubAccountId = chatId;
        info.fromPage = pageParams.sourcePage;
        info.title = pageParams.sessionTitle;
        info.newSeesion = pageParams.isNewSession;
        new SessionLauncher() {
        }.startSession(pageContext != null ? pageContext : activity, info, null);
    }
}
