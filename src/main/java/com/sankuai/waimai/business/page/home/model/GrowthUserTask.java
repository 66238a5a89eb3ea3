/*
 * Gson-mapped growth task record holding display texts, image URLs, the click URL, button assets,
 * status, remaining time and a strategy list. The is* predicates classify a task only by comparing
 * taskType against fixed values. The class is Serializable so a whole task, with its strategy
 * list, can be passed where Java serialization is needed.
 */
package com.sankuai.waimai.business.page.home.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class GrowthUserTask implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Task type codes: 1 is new-user, 2 is limited-time and 3 is daily; each is read by exactly
     * one predicate below.
     */
    public static final int TASK_TYPE_LIMIT_TIME_TASK = 2;
    public static final int TASK_TYPE_DAILY_TASK = 3;
    public static final int TASK_TYPE_LIMIT_NEW_USER = 1;

    @SerializedName("layout_type")
    public int layoutType;

    @SerializedName("task_id")
    public int taskId;

    @SerializedName("task_type")
    public int taskType;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("left_text")
    public String leftText;

    @SerializedName("right_text")
    public String rightText;

    @SerializedName("click_url")
    public String clickUrl;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("task_status")
    public int taskStatus;

    @SerializedName("remaining_time")
    public int remainTime;

    @SerializedName("left_highlight")
    public String leftHighlight;

    @SerializedName("button_bg_url")
    public String btnBgUrl;

    @SerializedName("strategy_list")
    public ArrayList<StrategyItem> strategyList;

    @SerializedName("button_gif_url")
    public String btnGifUrl;

    @SerializedName("bg_url")
    public String bgUrl;

    public boolean isLimitTimeTask() {
        return taskType == TASK_TYPE_LIMIT_TIME_TASK;
    }

    public boolean isRepeatTask() {
        return taskType == TASK_TYPE_DAILY_TASK;
    }

    public boolean isNewUserTask() {
        return taskType == TASK_TYPE_LIMIT_NEW_USER;
    }

    /**
     * Any non-zero type counts as available, so a task whose task_type is missing from the JSON
     * keeps the int default 0 and reports unavailable.
     */
    public boolean isAvailableTask() {
        return taskType != 0;
    }

    /**
     * Type 9 is matched by a literal rather than a named constant, and any type 9 task is also
     * available.
     */
    public boolean isKangarooScore() {
        return taskType == 9;
    }

    /**
     * Must stay Serializable because strategyList is serialized with its parent task; a
     * non-serializable element would make that serialization fail.
     */
    public static final class StrategyItem implements Serializable {
        @SerializedName("strategy_status")
        public int strategyStatus;

        @SerializedName("strategy_name")
        public String strategyName;

        @SerializedName("action_name")
        public String actionName;
    }
}
