/*
 * Contract for a chat item renderer: createView builds the views for a view type, bindData fills
 * them from a message, and getItemView returns the resulting view.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.sa.model.ChatMessage;

public interface ChatItemRenderer {

    /**
     * 创建其需要的views
     */
    View createView(int viewType, ViewGroup parent);

    /**
     * 渲染
     */
    void bindData(ChatMessage message);

    /**
     * 包含了结果的View
     */
    View getItemView();

}
