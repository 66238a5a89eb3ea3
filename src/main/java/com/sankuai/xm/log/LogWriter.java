package com.sankuai.xm.log;

import android.content.Context;

/**
 * Where LogManager writes log lines.
 */
public interface LogWriter {
    void init(String logPath, Context context);

    void write(String tag, String level, String message);
}
