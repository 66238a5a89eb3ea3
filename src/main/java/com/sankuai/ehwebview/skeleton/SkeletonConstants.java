/*
 * Defines the fallback secondary skeleton colour: grey 204 at alpha (int) 76.5 = 76.
 */
package com.sankuai.ehwebview.skeleton;

import android.graphics.Color;

public final class SkeletonConstants {

    public static final int skeletonColor = Color.argb((int) (255 * 0.3f), 204, 204, 204);
}
