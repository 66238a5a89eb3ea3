/*
 * Callback contract for objects that react to an Android Intent.
 */
package com.sankuai.waimai.platform.shop;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
