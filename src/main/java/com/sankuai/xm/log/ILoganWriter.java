package com.sankuai.xm.log;

/**
 * A log writer that buffers and can be flushed to a path.
 */
public interface ILoganWriter extends LogWriter {
    void flush(String logPath);
}
