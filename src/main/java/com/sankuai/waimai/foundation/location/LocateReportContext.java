package com.sankuai.waimai.foundation.location;

/**
 * 一次定位（整条定位链共用）的打点：耗时与结果，以及各 SDK 的失败记录
 */
public class LocateReportContext {
    public final LocationCatReporter catReporter = new LocationCatReporter();
    public final LocationSnifferReporter snifferReporter = new LocationSnifferReporter();
}
