package com.sankuai.waimai.platform.domain.manager.location.locatesdk;

import android.content.Context;

import com.sankuai.waimai.foundation.location.LocateCallback;
import com.sankuai.waimai.foundation.location.LocateReportContext;
import com.sankuai.waimai.foundation.location.LocationCatReporter;
import com.sankuai.waimai.foundation.location.LocationSnifferReporter;
import com.sankuai.waimai.foundation.location.locatesdk.LocateSdkCore;
import com.sankuai.waimai.foundation.location.v2.WMLocation;

/**
 * 定位链的一环：用一个定位 SDK 定位，失败时交给绑定的下一环，最后一环把结果交给回调
 */
public abstract class LocateChain implements LocateSdkCore {
    protected Context context;
    protected LocateCallback<WMLocation> callback;
    protected final LocateReportContext reportContext;
    protected final LocationCatReporter reporter;
    protected LocateSdkCore nextChain;
    protected String bizTag;

    public LocateChain(Context context, LocateCallback<WMLocation> callback, LocateReportContext reportContext) {
        this.context = context;
        this.callback = callback;
        this.reportContext = reportContext != null ? reportContext : new LocateReportContext();
        this.reporter = this.reportContext.catReporter;
    }

    public abstract void start();

    public void stop() {
    }

    public void setCallback(LocateCallback<WMLocation> callback) {
        this.callback = callback;
    }

    @Override
    public void bindCore(LocateSdkCore core) {
        this.nextChain = core;
    }

    @Override
    public void setBizTag(String bizTag) {
        this.bizTag = bizTag;
    }

    @Override
    public void startLocate() {
        start();
    }

    @Override
    public void stopLocate() {
        stop();
        if (nextChain != null) {
            nextChain.stopLocate();
        }
    }

    @Override
    public LocationCatReporter getCatReporter() {
        return reporter;
    }

    @Override
    public LocationSnifferReporter getSnifferReporter() {
        return reportContext.snifferReporter;
    }
}
