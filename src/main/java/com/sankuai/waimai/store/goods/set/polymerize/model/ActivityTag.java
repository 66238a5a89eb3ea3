package com.sankuai.waimai.store.goods.set.polymerize.model;

import java.io.Serializable;

/**
 * One activity of an activity set: a tab of the page.
 */
public class ActivityTag implements Serializable {
    public String activityId;
    public String activityName;
}
