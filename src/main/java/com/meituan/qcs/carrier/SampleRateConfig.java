/*
 * JSON holder for the sampleRates list, read or written under that key.
 */
package com.meituan.qcs.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SampleRateConfig {

    @SerializedName(value = "sampleRates")
    @Expose
    public List<SampleRate> sampleRates;
}
