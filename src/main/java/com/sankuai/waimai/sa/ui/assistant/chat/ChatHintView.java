package com.sankuai.waimai.sa.ui.assistant.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.sa.model.ChatMessage;

/**
 * A hint answer (type 9): one grey line of text.
 */
public final class ChatHintView implements ChatItemRenderer {
    private final Activity activity;
    private TextView hintView;

    public ChatHintView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(int viewType, ViewGroup parent) {
        hintView = (TextView) LayoutInflater.from(activity).inflate(R.layout.wm_smart_assistant_chat_hint, parent, false);
        return hintView;
    }

    @Override
    public void bindData(ChatMessage message) {
        hintView.setText(message.hint);
    }

    @Override
    public View getItemView() {
        return hintView;
    }
}
