package com.sankuai.waimai.sa.model;

import com.sankuai.waimai.sa.model.inner.SaMessage;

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
    /** The answer's card: 0 text only, 1 store cards, 2 stores with foods, 3 store card, 5 orders,
     * 6 prologue or guide pictures (extraInfo), 7 group meal carts, 8 store and product, 9 hint. */
    public int type;
    /** Group meal carts: 0 side by side, 1 one above the other. */
    public int layoutType;
    public List<PoiCart> carts;
    public ExtraInfo extraInfo;
    public FastReply fastReply;
    /** The answer's text lines. */
    public List<SaMessage> introductions;
    public PkgInfo pkgInfo;
    /** Whether the package exposure was reported (set by the chat). */
    public transient boolean reported;
    public GraphicGroup graphicGroup;
    public List<OrderItem> orders;
    public List<PoiCard> poiCards;
    public List<PoiItem> poiItems;
    /** The hint line of a hint answer (type 9). */
    public String hint;

    public static final class Prologue {
        public List<PrologueItem> items;
    }

    public static final class PrologueItem {
        public String text;
    }

    public static final class ExtraInfo {
        /** 3 large guide pictures, 4 small ones. */
        public int type;
        /** 1: the card goes once a fast reply is picked. */
        public int status;
    }

    public static final class PkgInfo {
        public long poiId;
        public boolean showPackage;
        public PackageDetail packageDetail;
    }

    public static final class PackageDetail {
        public String snapshotId;
        public List<Product> products;
    }

    public static final class GraphicGroup {
        public List<GraphicItem> items;
    }

    public static final class GraphicItem {
        public String picUrl;
        public String title;
        public String content;
        public GuideInfo guideInfo;
    }

    public static final class GuideInfo {
        public String id;
    }
}
