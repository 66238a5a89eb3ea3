package com.sankuai.waimai.store.platform.domain.manager.order.record;

import java.io.Serializable;

/**
 * What one cart change did to the cart's groups: the action (1 new line, 3 more of a line,
 * 4 fewer), where (buy type, group, pocket and item index), how many, and the activity it counted
 * for.
 */
public class OrderActivityRecord implements Serializable {
    public int action;
    public int buyType;
    public int groupIndex;
    public int pocketIndex;
    public int itemIndex;
    public int count;
    public int activityType;
    public int iconType;
    public int tagId;
}
