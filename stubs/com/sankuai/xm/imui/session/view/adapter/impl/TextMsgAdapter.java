// Stand-in for the maker's chat SDK (not served): the default view of a text message: its text in a TextView.
package com.sankuai.xm.imui.session.view.adapter.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ITextMsgAdapter;

public class TextMsgAdapter implements ITextMsgAdapter {
    @Override
    public View createView(Context context, MessageEntity<TextMessage> entity, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.xm_sdk_msg_text, parent, false);
    }

    @Override
    public void bindView(View view, MessageEntity<TextMessage> entity) {
        ((TextView) view).setText(entity.message.getText());
    }
}
