package com.sankuai.waimai.foundation.utils.log;

/**
 * Another name of LogUtils2.
 */
public final class LogUtil extends LogUtils2 {

    private LogUtil() {
    }
}
