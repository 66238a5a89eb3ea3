package com.sankuai.waimai.sa.ui.assistant.chat;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import com.sankuai.waimai.sa.model.ChatMessage;

/**
 * A row of the chat: one question and its answer.
 */
public abstract class ChatItemBase extends RecyclerView.ViewHolder {

    public ChatItemBase(View itemView) {
        super(itemView);
    }

    public abstract void bindMessages(Pair<ChatTurn.ChatQuestion, ChatMessage> turn, Pair<ChatTurn.ChatQuestion, ChatMessage> latest, int position, boolean isLatest);
}
