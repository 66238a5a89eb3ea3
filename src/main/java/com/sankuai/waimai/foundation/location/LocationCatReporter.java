package com.sankuai.waimai.foundation.location;

/**
 * 一次定位的 cat 打点：定位类型、建了哪些链、错误码与耗时，结束时报一次
 */
public class LocationCatReporter {
    private long startTime;
    private String locateType = "";
    private boolean defaultConfig;
    private int mtChains;
    private int gdChains;
    private int errorCode;
    private long cost = -1;
    private boolean finished;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLocateType(String locateType) {
        this.locateType = locateType;
    }

    /**
     * 没有下发定位链配置，用默认链
     */
    public void setDefaultConfig() {
        this.defaultConfig = true;
    }

    public void onMtChainCreated() {
        mtChains++;
    }

    public void onGdChainCreated() {
        gdChains++;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 记下从 startTime 到现在的耗时；failed 时错误码至少为 1
     */
    public void reportLocateCost(boolean failed, long startTime) {
        cost = android.os.SystemClock.uptimeMillis() - startTime;
        if (failed && errorCode == 0) {
            errorCode = 1;
        }
    }

    /**
     * 定位结束（成功，或链上最后一个也失败），只报一次
     */
    public void reportFinish() {
        if (finished) {
            return;
        }
        finished = true;
        Debug.getInstance().reportCat(errorCode, locateType + (defaultConfig ? " default" : "") + " mt=" + mtChains
                + " gd=" + gdChains + " cost=" + cost, startTime);
    }
}
