package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server settings of the address pages: the A/B strategy ("new" turns on the new layout), the
 * wait before a saved page closes, and the search radius, page size and order.
 */
public class AddressConfig implements Serializable {
    @SerializedName("ab_strategy")
    private String abStrategy;
    @SerializedName("edit_wait_time")
    private long editWaitTime;
    @SerializedName("radius")
    private int radius = 1000;
    @SerializedName("search_page_size")
    private String searchPageSize = "20";
    @SerializedName("order_by_distance")
    private boolean orderByDistance = true;
    @SerializedName("user_bind_phone")
    private String userBindPhone;

    public String getAbStrategy() {
        return abStrategy;
    }

    public long getEditWaitTime() {
        return editWaitTime;
    }

    public int getRadius() {
        return radius;
    }

    public String getSearchPageSize() {
        return searchPageSize;
    }

    public boolean isOrderByDistance() {
        return orderByDistance;
    }

    public String getUserBindPhone() {
        return userBindPhone;
    }
}
