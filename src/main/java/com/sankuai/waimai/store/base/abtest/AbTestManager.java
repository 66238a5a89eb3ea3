package com.sankuai.waimai.store.base.abtest;

/**
 * The store's experiment groups that its pages read: the goods list strategy ("C" asks no
 * recommendation for a goods tag), the recommendation strategy (empty asks none) and the add
 * button's icon style.
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    public String goodsListStrategy = "";
    public String recommendStrategy = "";
    public boolean isAddIconStyle;

    public boolean isAddIconStyle() {
        return isAddIconStyle;
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }
}
