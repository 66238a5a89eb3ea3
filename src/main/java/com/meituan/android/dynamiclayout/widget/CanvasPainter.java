/*
 * Contract for drawing additional content onto a given Canvas.
 */
package com.meituan.android.dynamiclayout.widget;

import android.graphics.Canvas;

public interface CanvasPainter {
    void drawOverlay(Canvas canvas);
}
