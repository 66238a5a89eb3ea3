package com.sankuai.waimai.business.im.utils;

/**
 * Statistics ids of the chat page; the code leaves them blank.
 */
public final class ImJudasConstants {
    public static final String CID = "";
    public static final String PAGE_CID = "";
    public static final String PAGE_ID = "";

    private ImJudasConstants() {
    }
}
