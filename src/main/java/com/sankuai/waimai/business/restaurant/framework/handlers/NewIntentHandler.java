package com.sankuai.waimai.business.restaurant.framework.handlers;

import android.content.Intent;

/**
 * A block that wants the intents the page receives while open.
 */
public interface NewIntentHandler {
    void onNewIntent(Intent intent);
}
