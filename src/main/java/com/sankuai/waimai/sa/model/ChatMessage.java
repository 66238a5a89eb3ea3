package com.sankuai.waimai.sa.model;

/**
 * One answer of the assistant in the chat, as its item renderers bind it.
 */
public final class ChatMessage {
}
