package com.meituan.snare;

/**
 * Gives the extra data of an entry at the time of a crash.
 */
public interface ExtraProvider {

    ExtraData getExtra(HandlerEntry entry);
}
