package com.sankuai.waimai.bussiness.order.detail.widget.weather;

/** The weather effects that the order map's particle layer draws. */
public final class WeatherEffect {

    private WeatherEffect() {
    }

    public enum Type {
        RAIN,
        SNOW
    }
}
