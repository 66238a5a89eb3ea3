package com.sankuai.waimai.business.page.home.net.bean;

import com.sankuai.waimai.business.page.home.net.RequestIdHolder;

/**
 * Request 1, the location: its status (2 located, 3 failed) is its result.
 */
public class LocationParam extends RequestIdHolder {
    public static final int REQUEST_ID = 1;
    private final int status;

    public LocationParam(int status) {
        super(REQUEST_ID);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
