package com.sankuai.waimai.store.manager.cpc;

/**
 * What AdChargeInfoSniffer reports of one ad poi whose charge info lacks or mis-sets configured keys.
 */
public class SGAdSnifferModel {
    public String env;
    public String traceID;
    public String reqParams;
    public long poiID;
    public String poiName;
    public int adType;
    public Object adAttr;
    public Object adMark;
    public String chargeInfo;
    public String actualAddress;
    public double latitude;
    public double longitude;
    public String missingParams;
    public String errorParams;
}
