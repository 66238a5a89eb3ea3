/*
 * Shows a chat message's prologue items as a grid of tappable text chips and passes a tapped item,
 * with false, to the activity listener's onItemClick. createView inflates the layout and creates
 * the grid's adapter once; bindData then swaps in a message and refreshes the grid. The inner
 * adapter reads the outer message field on every call, so it reflects whichever message was bound
 * last.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.widget.NoScrollGridView;
import com.sankuai.waimai.sa.model.ChatMessage;

public final class PrologueNoticeView implements ChatItemRenderer {
    /**
     * Shared with the inner adapter; null leaves the grid empty.
     */
    ChatMessage message;
    Context context;
    ActivityStateListener clickListener;
    private ViewGroup rootView;
    private NoScrollGridView gridView;
    private PrologueAdapter adapter;

    public PrologueNoticeView(Context context, ActivityStateListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public View createView(int itemType, ViewGroup rootView) {
        // Only the first call inflates; later calls return the same view even for another parent,
        // so one renderer backs one item view.
        if (this.rootView == null) {
            this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.wm_smart_assistant_notice_list_item_b, rootView, false);
            gridView = (NoScrollGridView) this.rootView .findViewById(R.id.sa_guide_notice_grid_view);
            adapter = new PrologueAdapter();
            gridView.setAdapter(adapter);
        }
        return this.rootView ;
    }

    @Override
    public View getItemView() {
        return rootView;
    }

    @Override
    public void bindData(ChatMessage messageTmp) {
        this.message = messageTmp;
        // The adapter exists only after createView, so that must run first; a null message or
        // prologue still replaces the field but skips the refresh.
        if (message == null || message.prologue == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public final class PrologueAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            // Zero whenever message, prologue or items is null.
            return message != null && message.prologue != null && message.prologue.items != null ? message.prologue.items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return message.prologue.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.wm_smart_assistant_prologue_sub_item, parent, false);
            item.setBackground(context.getResources().getDrawable(R.drawable.wm_smart_assistant_item_bg_shape));
            item.setTextColor(context.getResources().getColor(R.color.wm_smart_assistant_white_style_prologue_item_text_color));
            item.setText(message.prologue.items.get(position).text);
            // The position tag lets the one shared click handler find the item.
            item.setTag(position);
            item.setOnClickListener(this);
            return item;
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof Integer) {
                int position = (int) tag;
                // The list may have been rebound since this chip was drawn, so tag 3 against a
                // 2-item list is ignored.
                if (message == null || message.prologue == null || message.prologue.items == null
                        || message.prologue.items.size() <= position) {
                    return;
                }
                clickListener.onItemClick(message.prologue.items.get(position), false);
            }
        }
    }
}
