/*
 * Adds to NodeProcessor the creation of an Android View by name.
 */
package com.meituan.android.dynamiclayout.extend.processor;

import android.content.Context;
import android.view.View;

public interface ViewProcessor extends NodeProcessor {
    View createView(Context context, String name);
}
