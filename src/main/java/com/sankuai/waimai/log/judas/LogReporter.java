package com.sankuai.waimai.log.judas;

/**
 * The exposure reports of a tracked list.
 */
public final class LogReporter {

    private LogReporter() {
    }

    /** Hears each list position the first time it is seen on screen. */
    public interface OnLogReportListener {

        default void onReport(int position) {
            onItemExpose(position);
        }

        default void onItemExpose(int position) {
        }

        default void onItemClick(int position) {
        }
    }
}
