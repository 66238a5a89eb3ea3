/*
 * Generic envelope that adds a typed data payload to the inherited status code.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

public class DataResponse<T> extends ApiResponse {

    @SerializedName("data")
    public T data;
}
