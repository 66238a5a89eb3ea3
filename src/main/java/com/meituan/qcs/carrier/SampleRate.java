package com.meituan.qcs.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The share of events of one type that are kept.
 */
public class SampleRate {
    @SerializedName(value = "type")
    @Expose
    public String type;

    @SerializedName(value = "rate")
    @Expose
    public double rate;
}
