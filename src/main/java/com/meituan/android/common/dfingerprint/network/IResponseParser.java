package com.meituan.android.common.dfingerprint.network;

/**
 * Reads the server's answer to an upload; true when it was understood and accepted.
 */
public interface IResponseParser {

    boolean parse(int code, String body);
}
