package com.sankuai.waimai.business.im.prepare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sankuai.waimai.business.im.model.PoiImInfo;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIContext;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;

import java.util.Collections;
import java.util.UUID;

/**
 * Drives the chat page with a shop (ChatSessionFragment): the shop and its chat information that
 * the chat was prepared with (arguments "poi_id" and "poi_im_info"), the page's adapters, and the
 * messages the page adds itself. A message set as pendingMessage by init is shown once the page
 * first resumes.
 */
public class BaseChatPresenter {
    public static final String ARG_POI_ID = "poi_id";
    public static final String ARG_POI_IM_INFO = "poi_im_info";

    protected final SessionFragment sessionFragment;
    protected final SessionParams sessionParams;
    protected Activity activity;
    protected long poiId;
    protected PoiImInfo poiImInfo;
    protected GeneralMessage pendingMessage;
    protected boolean hasLoaded;

    public BaseChatPresenter(SessionFragment sessionFragment, SessionParams sessionParams) {
        this.sessionFragment = sessionFragment;
        this.sessionParams = sessionParams;
    }

    public void init() {
        this.activity = this.sessionFragment.getActivity();
        Bundle arguments = this.sessionFragment.getArguments();
        if (arguments != null) {
            this.poiId = arguments.getLong(ARG_POI_ID, 0L);
            this.poiImInfo = (PoiImInfo) arguments.getSerializable(ARG_POI_IM_INFO);
        }
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * Shows what the page adds on its first resume: the pending message and the shop's tip.
     */
    protected void loadData() {
        this.hasLoaded = true;
        if (this.pendingMessage != null) {
            addMessage(this.pendingMessage, false);
            this.pendingMessage = null;
        }
        showStatusTip();
    }

    public void showStatusTip() {
    }

    /**
     * The banner's tap; nothing by default.
     */
    protected void onBannerClick() {
    }

    /**
     * The view above the messages; none by default.
     */
    public View getBannerView() {
        return null;
    }

    public ICommonAdapter getCommonAdapter() {
        return new CommonAdapter();
    }

    /**
     * The adapter of a view type of MsgViewType; null keeps the default look.
     */
    public IExtraAdapter getExtraAdapter(int viewType, UnreplyActionHandler unreplyActionHandler) {
        return null;
    }

    /**
     * The buttons above the input; none by default.
     */
    public ISendPanelAdapter getSendPanelAdapter() {
        return null;
    }

    public Context getSessionContext() {
        return this.activity;
    }

    /**
     * Adds a message of the page's own into this chat, as the shop's: saved, it stays in the
     * chat's history; otherwise only this page shows it.
     */
    protected void addMessage(GeneralMessage message, boolean save) {
        SessionId sessionId = IMUIContext.getInstance().getSessionId();
        message.setSessionId(sessionId);
        message.setFromUid(sessionId.chatId);
        message.setMsgUuid(UUID.randomUUID().toString());
        long now = IMClient.getInstance().getCurrentTime();
        message.setCts(now);
        message.setSts(now);
        if (save) {
            IMClient.getInstance().messageProcessor.insertLocalMessages(Collections.<IMMessage>singletonList(message), true, null);
        } else {
            this.sessionFragment.showMessages(Collections.<IMMessage>singletonList(message));
        }
    }
}
