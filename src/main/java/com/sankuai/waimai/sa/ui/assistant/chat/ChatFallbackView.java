package com.sankuai.waimai.sa.ui.assistant.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.model.PoiCard;
import com.sankuai.waimai.sa.model.PoiItem;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;

import java.util.List;

/**
 * The answer's list cards: store cards (1), stores with foods (2), orders (5), and large (-9) or
 * small (-10) guide pictures; one card an item, each with its own AssistantChatViewHolder.
 */
public final class ChatFallbackView implements ChatItemRenderer {
    private final Activity activity;
    private final CartActionListener cartListener;
    private final ActivityStateListener stateListener;
    private LinearLayout rootView;
    private int viewType;

    public ChatFallbackView(Activity activity, CartActionListener cartListener, ActivityStateListener stateListener) {
        this.activity = activity;
        this.cartListener = cartListener;
        this.stateListener = stateListener;
    }

    @Override
    public View createView(int viewType, ViewGroup parent) {
        this.viewType = viewType;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    @Override
    public void bindData(ChatMessage message) {
        rootView.removeAllViews();
        int count = count(message);
        for (int i = 0; i < count; i++) {
            int layout = viewType == 5 ? R.layout.wm_smart_assistant_tmpl_order_item : viewType < 0 ? R.layout.wm_smart_assistant_tmpl_graphic_item : R.layout.wm_smart_assistant_tmpl_food_item;
            View itemView = LayoutInflater.from(activity).inflate(layout, rootView, false);
            AssistantChatViewHolder holder = new AssistantChatViewHolder(itemView, viewType, cartListener, stateListener);
            holder.message = message;
            holder.position = i;
            bind(holder, message, i);
            rootView.addView(itemView);
        }
    }

    private int count(ChatMessage message) {
        List<?> items = viewType == 1 ? message.poiCards : viewType == 2 ? message.poiItems : viewType == 5 ? message.orders
                : message.graphicGroup == null ? null : message.graphicGroup.items;
        return items == null ? 0 : items.size();
    }

    private void bind(AssistantChatViewHolder holder, ChatMessage message, int i) {
        View itemView = holder.itemView;
        switch (viewType) {
            case -10:
            case -9: {
                ChatMessage.GraphicItem item = message.graphicGroup.items.get(i);
                boolean large = viewType == -9;
                itemView.findViewById(R.id.small_graphic_container).setVisibility(large ? View.GONE : View.VISIBLE);
                itemView.findViewById(R.id.large_graphic_container).setVisibility(large ? View.VISIBLE : View.GONE);
                if (large) {
                    holder.loadImage(holder.largeGraphicImg, item.picUrl);
                    holder.largeGraphicTitle.setText(item.title);
                    holder.largeGraphicContent.setText(item.content);
                } else {
                    holder.loadImage(holder.smallGraphicImg, item.picUrl);
                    holder.smallGraphicContent.setText(item.content);
                }
                break;
            }
            case 1: {
                PoiCard card = message.poiCards.get(i);
                itemView.findViewById(R.id.ll_food_list).setVisibility(View.GONE);
                holder.loadPoiImage(holder.cardPoiPic, card.picUrl);
                holder.cardPoiName.setText(card.poiName);
                setText(holder.cardMinPriceTip, card.minPriceTip);
                setText(holder.cardShippingFeeTip, card.shippingFeeTip);
                setText(holder.cardShippingDistanceTip, card.distance);
                setText(holder.cardPoiSearchInfo, card.searchInfo);
                setText(holder.cardDiscountDesc, card.discountDesc);
                holder.cardDiscountContainer.setVisibility(card.discountDesc == null ? View.GONE : View.VISIBLE);
                break;
            }
            case 2: {
                PoiItem poiItem = message.poiItems.get(i);
                holder.loadPoiImage(holder.headerPoiPic, poiItem.picUrl);
                holder.headerPoiName.setText(poiItem.poiName);
                setText(holder.headerMinPriceTip, poiItem.minPriceTip);
                setText(holder.headerShippingFeeTip, poiItem.shippingFeeTip);
                setText(holder.headerShippingDistanceTip, poiItem.distance);
                setText(holder.headerDiscountDesc, poiItem.discountDesc);
                holder.headerDiscountLabel.setVisibility(poiItem.discountDesc == null ? View.GONE : View.VISIBLE);
                setText(holder.headerRetrievalInfo, poiItem.retrievalInfo);
                if (poiItem.products != null) {
                    holder.bindSubItems(holder.foodList, poiItem.products, 0);
                }
                break;
            }
            case 5:
                holder.bindOrder(message.orders.get(i));
                break;
            default:
                break;
        }
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getItemView() {
        return rootView;
    }
}
