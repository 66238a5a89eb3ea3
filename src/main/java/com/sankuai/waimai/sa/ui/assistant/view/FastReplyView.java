package com.sankuai.waimai.sa.ui.assistant.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.sa.model.FastReply;
import com.sankuai.waimai.sa.ui.assistant.chat.ActivityLifecycleListener;
import com.sankuai.waimai.sa.ui.assistant.chat.FastReplyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fast reply buttons under an answer, in a row. A tapped one is asked as the next question
 * (selected listener), and the row is taken away (remove listener).
 */
public class FastReplyView extends RecyclerView {
    private final List<FastReply.Reply> replies = new ArrayList<>();
    private String resultId;
    private ActivityLifecycleListener selectedListener;
    private FastReplyListener removeReplyListener;

    public FastReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_smart_assistant_prologue_sub_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                final FastReply.Reply reply = replies.get(position);
                ((TextView) holder.itemView).setText(reply.text);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedListener != null) {
                            selectedListener.onAnswer(reply.text, null);
                        }
                        if (removeReplyListener != null) {
                            removeReplyListener.onFastReplySelected(FastReplyView.this);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return replies.size();
            }
        });
    }

    public void setData(FastReply fastReply, String resultId) {
        this.resultId = resultId;
        replies.clear();
        if (fastReply != null && fastReply.replies != null) {
            replies.addAll(fastReply.replies);
        }
        getAdapter().notifyDataSetChanged();
    }

    public String getResultId() {
        return resultId;
    }

    public void setSelectedListener(ActivityLifecycleListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setRemoveReplyListener(FastReplyListener removeReplyListener) {
        this.removeReplyListener = removeReplyListener;
    }
}
