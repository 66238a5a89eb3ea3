/*
 * Holds one process-wide corporation id in a static field, -1 until set.
 */
package com.sankuai.xm.im.corp;

public final class CorpIdHolder {
    private static int corpId = -1;

    public static int getCorpId() {
        return corpId;
    }

    public static void setCorpId(int id) {
        corpId = id;
    }
}
