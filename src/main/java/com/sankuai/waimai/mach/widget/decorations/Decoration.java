/*
 * Single-method contract each decoration implements to paint itself onto a canvas.
 */
package com.sankuai.waimai.mach.widget.decorations;

import android.graphics.Canvas;

public interface Decoration {
    void draw(Canvas canvas);
}
