package com.sankuai.waimai.sa.ui.assistant.chat;

/**
 * Hears a tap on an item of an answer (a guide or prologue item); the item is the answer's own
 * model of it.
 */
public interface ActivityStateListener {
    void onItemClick(Object item, boolean flag);
}
