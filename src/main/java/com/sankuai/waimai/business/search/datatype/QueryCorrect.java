package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The corrected keyword the server searched with instead of the typed one.
 */
public class QueryCorrect implements Serializable {
    @SerializedName("s_origin_key")
    public String sOriginKey;
    @SerializedName("s_correct_key")
    public String sCorrectKey;
    @SerializedName("s_query_context")
    public String sQueryContext;
    public boolean isExposed;
}
