// Stand-in for the maker's chat SDK (not served): the rows of the conversation list, below an optional header: chat,
// latest message, time and unread count. A tap opens the chat.
package com.sankuai.xm.imui.sessionlist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.imui.IMUIFacade;
import com.sankuai.xm.imui.session.entity.SessionDetail;

import java.util.ArrayList;
import java.util.List;

public class SessionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SessionDetail> sessionItems = new ArrayList<>();
    public View headerView;
    private final Context context;

    public SessionListAdapter(Context context) {
        this.context = context;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (sessionItems == null ? 0 : sessionItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == 1 ? headerView : LayoutInflater.from(context).inflate(R.layout.xm_sdk_item_session, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount()) {
            return;
        }
        final SessionDetail session = sessionItems.get(position - headerCount());
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.xm_sdk_session_name)).setText(String.valueOf(session.getSessionId().chatId));
        ((TextView) view.findViewById(R.id.xm_sdk_session_content)).setText(session.displayText);
        ((TextView) view.findViewById(R.id.xm_sdk_session_time)).setText(DateUtils.formatDateTime(context, session.getSessionSts(), DateUtils.FORMAT_SHOW_TIME));
        TextView unread = (TextView) view.findViewById(R.id.xm_sdk_session_unread);
        unread.setText(String.valueOf(session.unreadCount));
        unread.setVisibility(session.unreadCount > 0 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> IMUIFacade.getInstance().openSession(context, session.getSessionId(), null, null));
    }
}
