package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class PrimaryFilterCondList implements Serializable {
    public String iconUrl;
    public long code;
    public int graySwitch;
    public String guideTextMain;
    public String guideTextSub;
    public String name;
    public String skipProtocol;

    public String getIconUrl() {
        return iconUrl;
    }
}
