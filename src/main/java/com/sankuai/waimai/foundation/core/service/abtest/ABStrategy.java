package com.sankuai.waimai.foundation.core.service.abtest;

import java.io.Serializable;

/**
 * One A/B experiment's strategy for this user: the experiment's key and the group (expName) the
 * user is in, with the layer and type it belongs to, its id for tracking and the configuration
 * the group carries.
 */
public class ABStrategy implements Serializable {

    public String layer;
    public String type;
    public String key;
    public String expName;
    public String stid;
    public String config;

    public ABStrategy() {
    }

    public ABStrategy(String layer, String type, String key, String expName, String config) {
        this.layer = layer;
        this.type = type;
        this.key = key;
        this.expName = expName;
        this.config = config;
    }

    public String getStid() {
        return stid;
    }
}
