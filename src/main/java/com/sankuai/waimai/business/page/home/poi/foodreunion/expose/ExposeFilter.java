/*
 * Decides per list position whether a card, and separately its merchant info area, may count as
 * exposed; RecyclerExposeNode casts its callback to this type to ask. The final no-op onExpose and
 * onClick2 leave subclasses only these two checks.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.expose;

import com.sankuai.waimai.log.node.ItemCallback;

/**
 * 曝光过滤器，isExposable判断条目是否可以曝光，
 * isExposed判断条目的商家信息区域是否可以曝光
 */
public abstract class ExposeFilter implements ItemCallback {

    /**
     * 判断这个exposenode是否可以曝光
     * @param id 条目的position
     */
    public abstract boolean isExposable(int id);

    /**
     * 判断这个exposenode的商家信息区域是否可以曝光
     * @param id 条目的position
     */
    public abstract boolean isExposed(int id);

    @Override
    public final void onExpose(int id) {
    }

    @Override
    public final void onClick2(int id) {
    }
}
