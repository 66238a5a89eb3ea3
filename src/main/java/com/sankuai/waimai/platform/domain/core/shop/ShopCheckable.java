/*
 * Single-method contract that lets shop models report whether they are available.
 */
package com.sankuai.waimai.platform.domain.core.shop;

public interface ShopCheckable {
    boolean isAvailable();
}
