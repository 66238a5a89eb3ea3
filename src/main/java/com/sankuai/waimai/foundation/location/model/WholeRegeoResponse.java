package com.sankuai.waimai.foundation.location.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 反地址解析（逆地理编码）返回：状态与解析出的城市、地址
 */
@Keep
public class WholeRegeoResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("regeo")
    public Regeo regeo;

    @Keep
    public static class Regeo {
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("city")
        public String city;
        @SerializedName("address")
        public String address;
    }

    public String getMafCityId() {
        return regeo == null ? null : regeo.cityId;
    }

    public String getCityName() {
        return regeo == null ? null : regeo.city;
    }

    public String getAddress() {
        return regeo == null ? null : regeo.address;
    }
}
