package com.sankuai.waimai.business.im.prepare;

/**
 * Told when the user taps "call" on the message shown when the other side has not replied.
 */
public interface UnreplyActionHandler {
    void onContactClick();
}
