package com.sankuai.waimai.sa.ui.assistant.chat;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;
import com.sankuai.waimai.sa.ui.assistant.adapter.ChatAdapter;

import java.util.List;

/**
 * The assistant's chat: the list of questions and answers. A question is asked first, its answer
 * comes later into the same row.
 */
public final class ChatTurn {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatAdapter adapter;
    public String hintText;
    public ChatActionListener actionListener;
    public ActivityLifecycleListener lifecycleListener;
    private final Activity activity;
    private final CartActionListener cartListener;
    private final ActivityStateListener stateListener;
    private final String sessionId;
    private FrameLayout rootView;
    private RecyclerView recyclerView;

    public ChatTurn(Activity activity, CartActionListener cartListener, ActivityStateListener stateListener, String sessionId) {
        this.activity = activity;
        this.cartListener = cartListener;
        this.stateListener = stateListener;
        this.sessionId = sessionId;
    }

    public View createView(ViewGroup parent) {
        rootView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.wm_smart_assistant_chat_view, parent, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.sa_chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChatAdapter(activity, rootView, recyclerView, cartListener, this, stateListener, sessionId);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /** Puts the question in the chat (none when it is empty), then runs onAsked to get its answer. */
    public void ask(String question, String answer, Runnable onAsked) {
        if (!TextUtils.isEmpty(question)) {
            adapter.turns.add(new Pair<ChatQuestion, ChatMessage>(new ChatQuestion(question), null));
            refresh();
        }
        if (onAsked != null) {
            onAsked.run();
        }
    }

    /** Puts the answer beside its question when that is the last one still waiting, else in a row of its own. */
    public void answer(String question, ChatMessage message) {
        List<Pair<ChatQuestion, ChatMessage>> turns = adapter.turns;
        int last = turns.size() - 1;
        if (last >= 0 && turns.get(last).second == null && turns.get(last).first != null && TextUtils.equals(turns.get(last).first.text, question)) {
            turns.set(last, new Pair<>(turns.get(last).first, message));
        } else {
            turns.add(new Pair<ChatQuestion, ChatMessage>(null, message));
        }
        refresh();
    }

    /** Shows the rows again, the newest at the bottom, no higher than the adapter allows. */
    public void refresh() {
        if (recyclerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = adapter.maxHeight == Integer.MAX_VALUE ? ViewGroup.LayoutParams.MATCH_PARENT : adapter.maxHeight;
        recyclerView.setLayoutParams(params);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Clears the chat. */
    public void reset() {
        if (adapter != null) {
            adapter.turns.clear();
            refresh();
        }
    }

    public void setShowing(boolean showing) {
        if (rootView != null) {
            rootView.setVisibility(showing ? View.VISIBLE : View.GONE);
        }
    }

    /** While typing, the chat keeps its newest row in sight above the keyboard. */
    public void setInputMode(boolean input) {
        if (input) {
            refresh();
        }
    }

    public static final class ChatQuestion {
        public final String text;

        public ChatQuestion(String text) {
            this.text = text;
        }
    }
}
