package com.sankuai.waimai.sa.ui.assistant.view.multiperson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.waimai.sa.model.ChatMessage;

/**
 * The strip of a group meal answer's carts; it knows its answer, whose cart exposures the chat
 * reports as they scroll into sight.
 */
public class MultiPersonStatisticsItemView extends RecyclerView {
    private ChatMessage answer;

    public MultiPersonStatisticsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessage getAnswer() {
        return answer;
    }

    public void setAnswer(ChatMessage answer) {
        this.answer = answer;
    }
}
