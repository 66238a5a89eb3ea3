package com.sankuai.waimai.business.restaurant.base.repository.model;

import java.io.Serializable;
import java.util.List;

/**
 * The extra menu of a shop page's action bar (RestaurantCache.getMenu): the entries behind its
 * "more" button.
 */
public class GetMenuResponse implements Serializable {
    public List<MenuItem> menuInfoArrayList;

    public static class MenuItem implements Serializable {
        public int type;
        public String title;
        public String iconUrl;
        public String scheme;
    }
}
