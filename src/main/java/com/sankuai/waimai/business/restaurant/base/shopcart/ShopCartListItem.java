package com.sankuai.waimai.business.restaurant.base.shopcart;

/**
 * A row of the cart list: a pocket header (viewType 0) or a food row (viewType 1).
 */
public class ShopCartListItem extends CartPocket {
    /**
     * Pocket index of the buy-plus group.
     */
    public static final int BUY_PLUS_INDEX = -1;
    /**
     * Header, food row, unused, and 3 for a missing row.
     */
    public static final int VIEW_TYPE_COUNT = 4;
    public int viewType;
    public boolean isHeader;
    public boolean pocketItem;
    public int pocketIndex;
    public int groupIndex;
    public int positionInGroup;
    public String title;
    public String pocketTitle;
    public String tip;
    public double amount;
    public boolean isFirst;
    public boolean isLast;
    public boolean hasItems;
    public boolean lastInPocket;
    public boolean selected;
    public ShopCartItem shopCartItem;
}
