/*
 * Declares an empty final class with no fields or methods.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

public final class PriceBarPlaceholderD {
}
