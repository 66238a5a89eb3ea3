package com.sankuai.waimai.sa.ui.assistant;

import com.sankuai.waimai.sa.model.AssistantMessage;

/**
 * Hears messages for the assistant that come from outside the chat.
 */
public interface AssistantCallbacks {
    void onMessage(AssistantMessage message, boolean showCard);
}
