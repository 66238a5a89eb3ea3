package com.sankuai.waimai.foundation.utils.log;

/**
 * Another name of LogUtils2.
 */
public final class Logger extends LogUtils2 {

    private Logger() {
    }
}
