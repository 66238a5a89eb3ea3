package com.meituan.android.paybase.common.utils.anim;

import android.graphics.Path;

/** Path building helpers for the path animations. */
public final class PathUtils {

    private PathUtils() {
    }

    /** Adds a cubic curve from the path's last point through the two control points to (x3, y3). */
    public static Path curveTo(Path path, float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
        return path;
    }
}
