/*
 * Configures a PathAnimation over a path the caller supplies. The stroke width comes from the
 * owning FlashPayAnimation, and the paint colour is a fixed literal. In init, rotation is held at
 * -90 and the start value at 0.83, while the end value moves from 1 to 0.83 across 0..110.
 * getDuration reads the last end keyframe, so it reports 110.
 */
package com.meituan.android.cashier.base.utils;

import android.graphics.Path;

import com.meituan.android.paybase.common.utils.anim.KeyframeVector;
import com.meituan.android.paybase.common.utils.anim.PathAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlashPayAnimation$13 extends PathAnimation {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * The owning instance. init reads its strokeWidth, so the outer constructor must have assigned
     * that field before init runs.
     */
    public final FlashPayAnimation outer;

    @Override
    public int getDuration() {
        // When PatchProxy takes the call, its value is returned and the keyframe lookup below is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c4017c5be7416c57054ef990d37c52d9", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c4017c5be7416c57054ef990d37c52d9");
        }
        // The duration is tied to the end vector: adding a later end keyframe lengthens it, and
        // changing the other vectors does not.
        KeyframeVector vector = getEndVector();
        return vector.getTimes()[vector.getTimes().length - 1];
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0d7ecde75b9f2ad4151fba024d7cb600", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0d7ecde75b9f2ad4151fba024d7cb600");
            return;
        }
        getPaint().setStrokeWidth(outer.strokeWidth);
        getPaint().setColor(0xffffc700);

        KeyframeVector startVector = getRotationVector();
        startVector.times = new int[] {0};
        startVector.setValues(-90f);

        KeyframeVector alphaVector = getStartVector();
        alphaVector.times = new int[] {0};
        alphaVector.setValues(.83f);

        KeyframeVector strokeVector = getEndVector();
        strokeVector.times = new int[] {0, 110};
        strokeVector.setValues(1, .83f);
    }

    public FlashPayAnimation$13(FlashPayAnimation animation, Path path) {
        super(path);
        outer = animation;
    }
}
