/*
 * Draws the whole caller-supplied path while its colour moves between two values over 120 time
 * units. It configures no start or end keyframes, and its own draw strokes the path untrimmed.
 * init sets the colour keyframes once, and each draw looks up the colour for the current elapsed
 * time.
 */
package com.meituan.android.cashier.base.utils;

import android.graphics.Canvas;
import android.graphics.Path;

import com.meituan.android.paybase.common.utils.anim.PathAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlashPayAnimation$17 extends PathAnimation {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Only secondColor and strokeWidth are read from it, both during init.
     */
    public final FlashPayAnimation outer;

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ae6c14bcb825e38f2863228193b102f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ae6c14bcb825e38f2863228193b102f9");
            return;
        }
        getPaint().setColor(outer.secondColor);
        getPaint().setStrokeWidth(outer.strokeWidth);

        com.meituan.android.paybase.common.utils.anim.KeyframeVector intersectVector = getColorVector();
        intersectVector.times = new int[] {0, 120};
        // The two keyframe colours equal the values the outer constructor assigns to secondColor
        // and color, so the paint starts in the first and ends in the second.
        intersectVector.setColors(new int[] {0xffe6e0d9, 0xffffc700});
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "6474b0c080650514e8131e730a973b25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "6474b0c080650514e8131e730a973b25");
            return;
        }
        // The colour is recomputed on every draw from getElapsedTime, so this override does not
        // rely on onFrame, which does nothing here.
        getPaint().setColor(getColorVector().getColor(getElapsedTime()));
        canvas.drawPath( path, getPaint());
    }

    @Override
    public int getDuration() {
        return -1;
    }

    @Override
    public void onFrame(int frameTime) {

    }

    public FlashPayAnimation$17(FlashPayAnimation animation, Path path) {
        super(path);
        outer = animation;
    }
}
