package com.sankuai.waimai.sa.model;

/**
 * A message handed to the assistant from outside the chat (a push or a page): a toast to show, or
 * a question with its answer to put in the chat.
 */
public final class AssistantMessage {
    public String toast;
    public String question;
    public String answer;
}
