package com.meituan.android.paycommon.lib.utils;

import android.content.Intent;

/**
 * What a pay page reads from the intents it gets.
 */
public class IntentUtils {

    public static final String EXTRA_FINISH = "finish";

    /** Whether the intent asks the page that gets it to close. */
    public static boolean shouldFinish(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FINISH, false);
    }
}
