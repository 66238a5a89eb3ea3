package com.sankuai.meituan.takeoutnew.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * The start-up information the server answers to v7/loadInfo.
 */
public class LoadInfo {

    @SerializedName("app_config")
    public AppConfig appConfig;
}
