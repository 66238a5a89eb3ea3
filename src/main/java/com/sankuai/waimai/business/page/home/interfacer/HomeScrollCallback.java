/*
 * Callback pair reporting home scroll offset changes and tab selections by position.
 */
package com.sankuai.waimai.business.page.home.interfacer;

public interface HomeScrollCallback {

    void onScrollOffsetChanged(int offset);

    void onTabSelected(int pos);

}
