package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Administrative level of one part of an address: 10 marks the street address itself.
 */
public class LevelInfoBean implements Serializable {
    @SerializedName("level")
    private int level;
    @SerializedName("desc")
    private String desc;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
