package com.sankuai.waimai.business.restaurant.framework.handlers;

import android.content.Intent;

/**
 * A block that wants the page's activity results.
 */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
