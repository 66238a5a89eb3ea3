/*
 * Callback that receives a scheme string from the weather card to open.
 */
package com.sankuai.waimai.business.page.home.weather;

public interface SchemeListener {
    void openScheme(String scheme);
}
