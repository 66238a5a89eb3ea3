package com.sankuai.waimai.business.page.citydelivery.header;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws only the band between its clip top and clip bottom: a category tab's two
 * text rows (CategoryTab) show one over the other as the header collapses.
 */
public class ClipFrameLayout extends FrameLayout {
    private int clipTop;
    private int clipBottom;

    public ClipFrameLayout(Context context) {
        super(context);
    }

    public ClipFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Hides this many pixels at the top. */
    public void setClipTop(int clipTop) {
        this.clipTop = Math.max(0, clipTop);
        invalidate();
    }

    /** Hides this many pixels at the bottom. */
    public void setClipBottom(int clipBottom) {
        this.clipBottom = Math.max(0, clipBottom);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(0, clipTop, getWidth(), getHeight() - clipBottom);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
