package com.meituan.android.common.ui.pulltorefresh;

/**
 * The pull-to-refresh list's settings that its header and loading views share.
 */
public final class MTPullToRefreshBaseView {

    private MTPullToRefreshBaseView() {
    }

    /** Which way the list is pulled to refresh it. */
    public enum Mode {
        PULL_DOWN_TO_REFRESH
    }
}
