package com.sankuai.waimai.sa.ui.assistant.chat.multiperson;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.model.PoiCart;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatActionListener;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatItemRenderer;
import com.sankuai.waimai.sa.ui.assistant.view.MultiPersonMealFooterRelativeLayout;
import com.sankuai.waimai.sa.ui.assistant.view.multiperson.MultiPersonStatisticsItemView;

/**
 * A group meal answer (type 7): its stores' carts, side by side (layout type 0) or one above the
 * other (1), each with its price footer and buy button.
 */
public final class MultiPersonChatView implements ChatItemRenderer {
    public RelativeLayout slideLayout;
    private final CartActionListener cartListener;
    private final ChatActionListener actionListener;
    private final String sessionId;
    private final int layoutType;
    private MultiPersonStatisticsItemView cartStrip;
    private ChatMessage message;

    public MultiPersonChatView(CartActionListener cartListener, ChatActionListener actionListener, String sessionId, int layoutType) {
        this.cartListener = cartListener;
        this.actionListener = actionListener;
        this.sessionId = sessionId;
        this.layoutType = layoutType;
    }

    @Override
    public View createView(int viewType, ViewGroup parent) {
        slideLayout = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_smart_assistant_multi_person_chat, parent, false);
        cartStrip = (MultiPersonStatisticsItemView) slideLayout.findViewById(R.id.multi_person_horizontal_item_view);
        cartStrip.setLayoutManager(new LinearLayoutManager(parent.getContext(), layoutType == 1 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        cartStrip.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.wm_smart_assistant_multi_person_cart_item, group, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PoiCart cart = message.carts.get(position);
                ((TextView) holder.itemView.findViewById(R.id.txt_package_name)).setText(cart.name);
                ((TextView) holder.itemView.findViewById(R.id.txt_hint)).setText(cart.description);
                holder.itemView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_more).setVisibility(ListUtils.isEmpty(cart.moreRecommend) ? View.GONE : View.VISIBLE);
                MultiPersonMealFooterRelativeLayout footer = (MultiPersonMealFooterRelativeLayout) holder.itemView.findViewById(R.id.wm_smart_assistant_multi_person_footer);
                new MultiPersonFooterController(footer).bind(cart, cart.poiId, cartListener, position, String.valueOf(message.resultId), 0, layoutType);
            }

            @Override
            public int getItemCount() {
                return message == null || message.carts == null ? 0 : message.carts.size();
            }
        });
        return slideLayout;
    }

    @Override
    public void bindData(ChatMessage message) {
        this.message = message;
        cartStrip.setAnswer(message);
        cartStrip.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View getItemView() {
        return slideLayout;
    }
}
