package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The user's tableware settings offered on the checkout (always ask, never, ...). */
public class TablewareSettingsInfo implements Serializable {
    @SerializedName("settings_id")
    public long settingsId;
    @SerializedName("settings_title")
    public String settingsTitle;
    @SerializedName("settings_tip")
    public String settingsTip;
    @SerializedName("confirm_title")
    public String confirmTitle;
    @SerializedName("settings_options")
    public List<SettingsOption> settingsOptions;

    public static class SettingsOption implements Serializable {
        @SerializedName("code")
        public int code;
        @SerializedName("description")
        public String description;
        @SerializedName("is_selected")
        public int isSelected;
    }
}
