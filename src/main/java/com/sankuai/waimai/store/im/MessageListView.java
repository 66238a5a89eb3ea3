package com.sankuai.waimai.store.im;

import android.os.Bundle;
import android.view.View;

import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.HashMap;
import java.util.List;

/**
 * What a store chat page asks of its presenter: its title bar, banner and message adapter, the
 * session-create extension, and the messages and session state it shows.
 */
public interface MessageListView {
    IBannerAdapter getBannerAdapter();

    DefaultTitleBarAdapter getTitleBarAdapter();

    GeneralMsgAdapter getMsgAdapter();

    HashMap<String, Object> getExtras();

    void restoreState(Bundle bundle);

    void setMessages(List<MessageEntity> list);

    void showSession(int i, String str, List<MessageEntity> list, int i2, boolean z);

    void setLoading(boolean loading);

    void onViewCreated(View view, Bundle bundle);

    void reload();

    void release();
}
