package com.sankuai.waimai.platform.domain.manager.poi;

/**
 * 商家信息需要刷新时的监听
 */
public interface PoiStateListener {
    void onPoiChanged(long poiId);
}
