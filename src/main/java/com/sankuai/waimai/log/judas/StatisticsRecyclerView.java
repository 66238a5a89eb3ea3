package com.sankuai.waimai.log.judas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.waimai.log.judas.visibility.VisibilityChecker;

/**
 * A list tracked for statistics: its item taps go to one listener (through its
 * JudasRecyclerAdapter), and, once reporting is on, each position is reported the first time it
 * shows on screen (checked after each scroll and layout, or when asked).
 */
public class StatisticsRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private LogReporter.OnLogReportListener logReportListener;
    private final java.util.Set<Integer> reported = new java.util.HashSet<>();
    private boolean reportEnabled;
    /** How the list decides what is seen; a null checker counts a child seen when any of it shows. */
    public final StatisticsHelper statisticsHelper = new StatisticsHelper();

    public static class StatisticsHelper {
        public VisibilityChecker visibilityChecker;
    }

    public StatisticsRecyclerView(Context context) {
        super(context);
    }

    public StatisticsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatisticsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        if (getAdapter() instanceof JudasRecyclerAdapter) {
            ((JudasRecyclerAdapter<?>) getAdapter()).itemClickListener = listener;
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof JudasRecyclerAdapter && onItemClickListener != null) {
            ((JudasRecyclerAdapter<?>) adapter).itemClickListener = onItemClickListener;
        }
        super.setAdapter(adapter);
    }

    public void setOnLogReportListener(LogReporter.OnLogReportListener listener) {
        this.logReportListener = listener;
    }

    public void enableReport() {
        reportEnabled = true;
    }

    public void disableReport() {
        reportEnabled = false;
    }

    /** Forgets what was reported, so that every position is reported again. */
    public void resetReportState() {
        reported.clear();
    }

    /** Reports the positions on screen that were not reported yet. */
    public void checkExposure() {
        if (!reportEnabled || logReportListener == null || !isShown()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position == NO_POSITION) {
                continue;
            }
            VisibilityChecker checker = statisticsHelper.visibilityChecker;
            boolean seen = checker != null ? checker.isItemVisible(position)
                    : child.getGlobalVisibleRect(new android.graphics.Rect());
            if (seen && reported.add(position)) {
                logReportListener.onReport(position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkExposure();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        checkExposure();
    }
}
