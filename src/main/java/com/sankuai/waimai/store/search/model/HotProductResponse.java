/*
 * Gson model holding the list of hot product names read from the hotProductNames JSON field.
 */
package com.sankuai.waimai.store.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class HotProductResponse implements Serializable {

    @SerializedName("hotProductNames")
    public List<String> hotProductNames;
}
