package com.sankuai.waimai.platform.domain.core.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop's cart as it was recorded: the shop and its foods.
 */
public class OrderRecord implements Serializable {
    public long poiId;
    public List<OrderedFood> foods = new ArrayList<>();
}
