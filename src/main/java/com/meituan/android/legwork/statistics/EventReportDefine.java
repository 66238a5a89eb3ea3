package com.meituan.android.legwork.statistics;

/**
 * 上报用的常量
 */
public final class EventReportDefine {

    private EventReportDefine() {
    }

    /**
     * 刷新发单页数据的原因
     */
    public static final class InitDataRefreshType {
        public static final int CLICK_INSURANCE_REFRESH = 1;
        public static final int CLICK_TIPFEE_REFRESH = 2;
    }
}
