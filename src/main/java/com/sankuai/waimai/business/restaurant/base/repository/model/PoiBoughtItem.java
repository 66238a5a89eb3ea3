package com.sankuai.waimai.business.restaurant.base.repository.model;

import android.text.TextUtils;

import com.sankuai.waimai.platform.domain.core.poi.PoiItem;

import java.util.List;

/**
 * An earlier order of the user at this shop, offered to be ordered again: when (seconds since the
 * epoch), what and for how much.
 */
public class PoiBoughtItem extends PoiItem {
    public long orderId;
    public long orderTime;
    public double total;
    public String scheme;
    public List<String> foodNames;
    private String tag;

    /**
     * The names of the order's goods, joined by commas.
     */
    public String getFoodsName() {
        return foodNames == null ? "" : TextUtils.join(",", foodNames);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
