package com.sankuai.ehwebview.horn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The enhanced pages' Horn configuration (type "skeleton"): skeletons, EH switches and the
 * global settings.
 */
public final class HornConfig {

    private ArrayList<SkeletonConfig> skeletons;
    private ArrayList<EHConfig> br;
    @SerializedName("global")
    private GlobalConfig globalConfig;

    public ArrayList<SkeletonConfig> getSkeletons() {
        return skeletons;
    }

    public ArrayList<EHConfig> getBr() {
        return br;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }
}
