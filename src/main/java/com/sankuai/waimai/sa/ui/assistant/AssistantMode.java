package com.sankuai.waimai.sa.ui.assistant;

/**
 * What the assistant screen shows: the chat, or the chat with the keyboard up for typing.
 */
public enum AssistantMode {
    CHAT,
    INPUT
}
