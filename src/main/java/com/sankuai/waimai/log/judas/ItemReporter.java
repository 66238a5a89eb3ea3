package com.sankuai.waimai.log.judas;

/**
 * The exposure report of a list's rows: a list tells its listener of each row newly on screen.
 */
public final class ItemReporter {

    private ItemReporter() {
    }

    public interface OnLogReportListener {
        /** The row at this position came on screen for the first time. */
        void onItemReport(int position);

        /** A round of reports ended; the int is how many rows it reported. */
        void onItemReportEnd(int count);
    }
}
