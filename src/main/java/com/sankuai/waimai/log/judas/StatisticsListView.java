package com.sankuai.waimai.log.judas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

/**
 * A list that keeps which rows have been on screen, so each row's exposure is reported once.
 */
public class StatisticsListView extends ListView {
    /** While set, adapters skip binding rows (the list is only being measured). */
    public boolean skipBinding;
    private boolean initReport = true;
    private final Set<Integer> exposed = new HashSet<>();
    private ItemReporter.OnLogReportListener logReportListener;

    public StatisticsListView(Context context) {
        super(context);
    }

    public StatisticsListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Whether the rows on screen at the first layout count as exposed. */
    public void setInitReport(boolean initReport) {
        this.initReport = initReport;
    }

    public void clearExposed() {
        exposed.clear();
    }

    /** Hears each row that comes on screen for the first time. */
    public void setOnLogReportListener(ItemReporter.OnLogReportListener listener) {
        this.logReportListener = listener;
    }

    /** Reports the rows now on screen that were not reported yet. */
    public void triggerReport() {
        reportExposure();
    }

    /** Marks the rows now on screen as exposed and tells the listener of each; returns how many were new. */
    public int reportExposure() {
        int added = 0;
        for (int i = getFirstVisiblePosition(); i <= getLastVisiblePosition(); i++) {
            if (i >= 0 && exposed.add(i)) {
                added++;
                if (logReportListener != null) {
                    logReportListener.onItemReport(i);
                }
            }
        }
        if (logReportListener != null) {
            logReportListener.onItemReportEnd(added);
        }
        return added;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (initReport && exposed.isEmpty() && getChildCount() > 0) {
            reportExposure();
        }
    }
}
