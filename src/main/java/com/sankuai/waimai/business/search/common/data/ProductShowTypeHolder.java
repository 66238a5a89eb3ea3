/*
 * Process-wide product show type; -1 marks it as not yet set.
 */
package com.sankuai.waimai.business.search.common.data;

public final class ProductShowTypeHolder {
    public static int productShowType = -1;
}
