package com.sankuai.waimai.business.page.home.model;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * What happened to the home page's shop list: a tab change, a list answer, a refresh, a reload or
 * a failed load, with the request type it was for.
 */
public class HomeDataEvent {
    public static final int TYPE_TAB_CHANGED = 0;
    public static final int TYPE_LIST_RESPONSE = 1;
    public static final int TYPE_REFRESH = 2;
    public static final int TYPE_RELOAD = 3;
    public static final int TYPE_LOAD_FAILED = 4;

    public final int eventType;
    public final int requestType;
    public final BaseResponse response;
    public final String message;

    public HomeDataEvent(int eventType, int requestType, BaseResponse response, String message) {
        this.eventType = eventType;
        this.requestType = requestType;
        this.response = response;
        this.message = message;
    }
}
