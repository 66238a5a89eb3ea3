/*
 * Stores one stagger index exactly as given, with no range check, and reports whether it is even;
 * a negative odd value also reads as not even.
 */
package com.sankuai.waimai.business.search.statistics;

public final class StaggerIndexLookupImpl implements StaggerIndexLookup {

    //Range: 0 or 1
    private int staggerIndex;


    @Override
    public final void setStaggerIndex(int index) {
        staggerIndex = index;
    }


    @Override
    public final boolean isEven() {
        return staggerIndex % 2 == 0;
    }

}
