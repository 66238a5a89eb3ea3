// Stand-in for the maker's chat SDK (not served): makes and fills the view of a text message.
package com.sankuai.xm.imui.session.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

public interface ITextMsgAdapter extends IExtraAdapter {
    View createView(Context context, MessageEntity<TextMessage> entity, ViewGroup parent);

    void bindView(View view, MessageEntity<TextMessage> entity);
}
