/*
 * An IOException subtype that carries only a message string.
 */
package com.sankuai.waimai.platform.net.interceptor.okhttp;

import java.io.IOException;

public final class InterceptorException extends IOException {

    public InterceptorException(String s) {
        super(s);
    }
}
