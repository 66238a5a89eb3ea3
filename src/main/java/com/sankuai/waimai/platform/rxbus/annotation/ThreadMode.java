package com.sankuai.waimai.platform.rxbus.annotation;

/**
 * The thread a subscriber method hears its event on: the poster's, the main thread, a background
 * thread when posted from the main one, or always another thread.
 */
public enum ThreadMode {
    POSTING,
    MAIN,
    BACKGROUND,
    ASYNC
}
