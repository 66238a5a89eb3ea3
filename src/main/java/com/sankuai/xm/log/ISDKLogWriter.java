package com.sankuai.xm.log;

/**
 * The SDK's file log writer.
 */
public interface ISDKLogWriter extends LogWriter {
    boolean isCheckMode();
}
