package com.sankuai.waimai.platform.domain.core.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A notice of a shop or the platform, as a page's reminders bar shows it. */
public class Remind implements Serializable {
    @SerializedName("text")
    public String text;
}
