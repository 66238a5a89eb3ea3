/*
 * Contract for a locating service: it is bound to another core, given a business tag, started and
 * stopped, and it exposes a Cat reporter and a sniffer reporter.
 */
package com.sankuai.waimai.foundation.location.locatesdk;

import com.sankuai.waimai.foundation.location.LocationCatReporter;
import com.sankuai.waimai.foundation.location.LocationSnifferReporter;

/**
 * 定位实现服务类
 */
public interface LocateSdkCore {

    void bindCore(LocateSdkCore core);

    //设置biztag
    void setBizTag(String bizTag);

    //开始定位
    void startLocate();

    //停止定位
    void stopLocate();

    //获取catReporter
    LocationCatReporter getCatReporter();

    //获取snifferReporter
    LocationSnifferReporter getSnifferReporter();
}
