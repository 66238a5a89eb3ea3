package com.sankuai.waimai.business.page.home.expose;

/**
 * Decides, for a visible shop row, whether it counts as exposed now or is kept to be reported
 * later.
 */
public interface PoiExposeCallback {
    boolean shouldExpose(int position);

    boolean shouldPend(int position);
}
