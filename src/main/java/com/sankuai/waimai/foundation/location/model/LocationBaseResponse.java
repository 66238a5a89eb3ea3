package com.sankuai.waimai.foundation.location.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 定位服务接口的通用返回
 */
@Keep
public class LocationBaseResponse<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;
}
