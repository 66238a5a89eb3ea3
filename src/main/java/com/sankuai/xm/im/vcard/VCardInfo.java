package com.sankuai.xm.im.vcard;

/**
 * Which card to show: the id of the user, group or public account, the kind of conversation and
 * the category.
 */
public class VCardInfo {
    public long id;
    public int sessionType;
    public short categoryType;

    public static VCardInfo obtain(long id, int sessionType, short categoryType) {
        VCardInfo info = new VCardInfo();
        info.id = id;
        info.sessionType = sessionType;
        info.categoryType = categoryType;
        return info;
    }

    public final void copyFrom(VCardInfo other) {
        if (other != null) {
            id = other.id;
            sessionType = other.sessionType;
            categoryType = other.categoryType;
        }
    }
}
