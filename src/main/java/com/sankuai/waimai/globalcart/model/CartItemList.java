/*
 * An ArrayList of BaseCartItemView entries that adds no behaviour of its own.
 */
package com.sankuai.waimai.globalcart.model;

import java.util.ArrayList;

public final class CartItemList extends ArrayList<BaseCartItemView> {

}
