/*
 * Gson-mapped record holding a numeric id and a city string; @Keep stops shrinking from renaming
 * these JSON-bound fields.
 */
package com.sankuai.waimai.foundation.location.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class CityResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    public long id;
    @SerializedName("city")
    public String city;
}
