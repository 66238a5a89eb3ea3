package com.sankuai.waimai.sa.ui.assistant.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;
import com.sankuai.waimai.sa.ui.assistant.chat.ActivityStateListener;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatItemBase;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatItemController;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatTurn;
import com.sankuai.waimai.sa.ui.assistant.view.FastReplyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's rows, one question and answer each; the newest row shows its fast replies, and the
 * newest answer drives the floating reply view.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatItemBase> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The highest the chat list may be, in pixels (lowered while the keyboard is up). */
    public int maxHeight = Integer.MAX_VALUE;
    public final List<Pair<ChatTurn.ChatQuestion, ChatMessage>> turns = new ArrayList<>();
    private final Activity activity;
    private final FrameLayout rootFrame;
    private final FastReplyView relatedReplyView;
    private final RecyclerView recyclerView;
    private final CartActionListener cartListener;
    private final ChatTurn chatTurn;
    private final ActivityStateListener stateListener;
    private final String sessionId;

    public ChatAdapter(Activity activity, FrameLayout rootFrame, RecyclerView recyclerView, CartActionListener cartListener, ChatTurn chatTurn, ActivityStateListener stateListener, String sessionId) {
        this.activity = activity;
        this.rootFrame = rootFrame;
        this.recyclerView = recyclerView;
        this.cartListener = cartListener;
        this.chatTurn = chatTurn;
        this.stateListener = stateListener;
        this.sessionId = sessionId;
        this.relatedReplyView = (FastReplyView) LayoutInflater.from(activity).inflate(R.layout.wm_smart_assistant_fast_reply_button, rootFrame, false);
    }

    @Override
    public ChatItemBase onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.wm_smart_assistant_chat_list_item, parent, false);
        ChatItemController controller = new ChatItemController(activity, rootFrame, relatedReplyView, itemView, recyclerView, cartListener, chatTurn, stateListener, chatTurn.actionListener, chatTurn.lifecycleListener, sessionId);
        // the floating replies ask through the controller like the inline ones
        relatedReplyView.setSelectedListener(chatTurn.lifecycleListener);
        relatedReplyView.setRemoveReplyListener(controller);
        return controller;
    }

    @Override
    public void onBindViewHolder(ChatItemBase holder, int position) {
        int latest = turns.size() - 1;
        holder.bindMessages(turns.get(position), turns.get(latest), position, position == latest);
    }

    @Override
    public int getItemCount() {
        return turns.size();
    }

    /**
     * A view holder of an answer's card that hears taps on its views.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
