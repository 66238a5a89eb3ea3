/*
 * Sets up a PathAnimation on a caller-supplied path, drawn with the outer instance's stroke width.
 * The start stays at 0 and the end grows from 0 to 0.63 over 0..160. Rotation then goes from 0 to
 * 101 over 160..280, beginning exactly when the end keyframes stop.
 */
package com.meituan.android.cashier.base.utils;

import android.graphics.Path;

import com.meituan.android.paybase.common.utils.anim.KeyframeVector;
import com.meituan.android.paybase.common.utils.anim.PathAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlashPayAnimation$14 extends PathAnimation {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read only for strokeWidth, at init time.
     */
    public final FlashPayAnimation outer;

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2802282cfcfccf25146adffa306ebab8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2802282cfcfccf25146adffa306ebab8");
            return;
        }
        getPaint().setColor(0xffffc700);
        getPaint().setStrokeWidth(outer.strokeWidth);

        KeyframeVector startHorizontal = getStartVector();
        startHorizontal.times = new int[] {0};
        startHorizontal.setValues(0f);

        KeyframeVector endVector = getEndVector();
        endVector.times = new int[] {0, 160};
        endVector.setValues(0, .63f);

        KeyframeVector startVertical = getRotationVector();
        startVertical.times = new int[] {160, 280};
        startVertical.setValues(0f, 101f);

        KeyframeVector alphaVector = getColorVector();
        alphaVector.times = new int[] {200, 280};
        // Both colour keyframes hold the same value, which is also the paint colour set above, so
        // the colour stays constant across 200..280.
        alphaVector.setColors(new int[] {0xffffc700, 0xffffc700});
    }

    @Override
    public int getDuration() {
        // Reports -1 instead of a time taken from the keyframes, unlike FlashPayAnimation$13,
        // which derives 110 from its end vector.
        return -1;
    }

    public FlashPayAnimation$14(FlashPayAnimation animation, Path path) {
        super(path);
        outer = animation;
    }
}
