package com.sankuai.waimai.sa.model;

import java.util.List;

/**
 * One answer of the assistant in the chat, as its item renderers bind it.
 */
public final class ChatMessage {
    public long resultId;
    public String sessionId;
    /** The store card's store and its foods; null in other answers. */
    public PoiInfo poi;
    /** The store (and product) the answer is about; null in other answers. */
    public PoiInfo2 poiInfo;
    /** The opening questions the assistant offers to ask; null in other answers. */
    public Prologue prologue;

    public static final class Prologue {
        public List<PrologueItem> items;
    }

    public static final class PrologueItem {
        public String text;
    }
}
