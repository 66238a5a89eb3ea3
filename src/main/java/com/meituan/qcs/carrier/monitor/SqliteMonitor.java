/*
 * Holds one shared ErrorReporter per SQLite operation kind (query, insert, count and delete). Each
 * has a distinct upload tag and its own stored report-time and error-count keys, so each kind is
 * throttled and counted separately.
 */
package com.meituan.qcs.carrier.monitor;

public final class SqliteMonitor {
    private static final SqliteMonitor instance = new SqliteMonitor();

    public static SqliteMonitor getInstance() {
        return instance;
    }

    public ErrorReporter queryReporter;
    public ErrorReporter insertReporter;
    private ErrorReporter countReporter;
    public ErrorReporter deleteReporter;

    public SqliteMonitor() {
        queryReporter = new ErrorReporter("carrier_sqLiteQueryThrowable", "queryError_reportTime", "queryErrorCount");
        insertReporter = new ErrorReporter("carrier_sqLiteInsertThrowable", "insertError_reportTime", "insertErrorCount");
        countReporter = new ErrorReporter("carrier_sqLiteCountThrowable", "countError_reportTime", "countErrorCount");
        deleteReporter = new ErrorReporter("carrier_sqLiteDeleteThrowable", "deleteError_reportTime", "deleteErrorCount");
    }
}
