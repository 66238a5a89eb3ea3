/*
 * Nests a callback interface that reports a selected page position and answers a boolean canSwitch
 * query.
 */
package com.sankuai.waimai.store.poi.list.poiverticality;

public interface PoiVerticalityListener {
    public interface Callback2 {
        void onPageSelected(int position);

        boolean canSwitch();
    }
}
