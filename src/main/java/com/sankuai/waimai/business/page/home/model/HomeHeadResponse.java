package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer of the home head request (v8/home/head): the growth task the user may take.
 */
public class HomeHeadResponse {
    @SerializedName("growth_user_task")
    public GrowthUserTask growthUserTask;

    /** Runs after parsing, off the main thread: a task always carries a strategy list. */
    public void postParse() {
        if (growthUserTask != null && growthUserTask.strategyList == null) {
            growthUserTask.strategyList = new ArrayList<>();
        }
    }
}
