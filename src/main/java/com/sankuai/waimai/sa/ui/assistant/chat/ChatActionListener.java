/*
 * Callback that receives a chosen action as a type string and a parameter string.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

public interface ChatActionListener {
    void onActionSelect(String type, String param);
}
