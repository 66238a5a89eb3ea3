package com.sankuai.waimai.foundation.location.v2;

/**
 * 定位结果码：1200 成功，其余为失败原因
 */
public class LocationResultCode {
    public int code;
    public String message;

    public LocationResultCode() {
    }

    public LocationResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
