package com.sankuai.waimai.store.config;

/**
 * d_layout 相关配置项
 */
public final class LayoutConfig {

    /**
     * 默认开启
     *
     * @return true: d_layout/dl_off 未打开 false: d_layout/dl_off 已打开
     */
    public static boolean isLayoutEnabled() {
        return !ConfigCenter2.getInstance().getBoolean("d_layout/dl_off", false);
    }

    /**
     * dl_category_tile_off 拼图分类是否展示
     * @return true：展示 false：不展示
     */
    public static boolean isCategoryTileEnabled() {
        return !ConfigCenter2.getInstance().getBoolean("d_layout/dl_category_tile_off", false);
    }
}
