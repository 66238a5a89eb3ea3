/*
 * Gson model of the rx status area: a main title over a list of StatusStreamItem entries.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class RxStatusInfoArea implements Serializable {

    @SerializedName("status_stream")
    public List<StatusStreamItem> statusStream;
    @SerializedName("main_title")
    public String mainTitle;
}
