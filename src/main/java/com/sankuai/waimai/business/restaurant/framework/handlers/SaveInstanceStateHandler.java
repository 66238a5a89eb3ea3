package com.sankuai.waimai.business.restaurant.framework.handlers;

import android.os.Bundle;

/**
 * A block that saves its state with the page's.
 */
public interface SaveInstanceStateHandler {
    void onSaveInstanceState(Bundle outState);
}
