package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityListBean {

    /**
     * A city as the city picker returns it.
     */
    public static class City implements Serializable {
        @SerializedName("city_id")
        private String cityId;
        @SerializedName("city_name")
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
