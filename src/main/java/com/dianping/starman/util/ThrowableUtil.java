/*
 * Renders a throwable's full stack trace, including its causes, into a string.
 */
package com.dianping.starman.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableUtil {
    /**
     * 将异常栈信息转换成字符串
     */
    public static String stackTraceToString(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        try {
            ex.printStackTrace(printWriter);
            return writer.toString();
        } finally {
            // The writer is closed even if printing fails; the text has already been taken before
            // this runs.
            printWriter.close();
        }
    }
}
