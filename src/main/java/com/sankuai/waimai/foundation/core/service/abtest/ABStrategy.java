package com.sankuai.waimai.foundation.core.service.abtest;

import java.io.Serializable;

/**
 * One A/B experiment's strategy for this user: the experiment's key and the group (expName) the
 * user is in, with the layer and type it belongs to and its id for tracking.
 */
public class ABStrategy implements Serializable {

    public String layer;
    public String type;
    public String key;
    public String expName;
    public String stid;

    public ABStrategy() {
    }

    public ABStrategy(String layer, String type, String key, String expName, String stid) {
        this.layer = layer;
        this.type = type;
        this.key = key;
        this.expName = expName;
        this.stid = stid;
    }

    public String getStid() {
        return stid;
    }
}
