/*
 * Lets an object hand out the View used for its exposure.
 */
package com.sankuai.waimai.store.expose.v2;

import android.view.View;

public interface ExposeTarget {
    View getExposeView();
}
