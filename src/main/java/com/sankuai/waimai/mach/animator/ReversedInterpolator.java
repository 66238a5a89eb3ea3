/*
 * Wraps another TimeInterpolator and flips its output, so an animation driven by it moves from the
 * end value back toward the start while time still runs forward.
 */
package com.sankuai.waimai.mach.animator;

import android.animation.TimeInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 反向动画插值器
 */
public final class ReversedInterpolator implements TimeInterpolator {

    public static ChangeQuickRedirect patchRedirect;
    private TimeInterpolator baseInterpolator;

    public ReversedInterpolator(TimeInterpolator baseInterpolator) {
        Object[] objArr = {baseInterpolator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect for this constructor, construction goes through it
        // and the base interpolator assigned below is never set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bff9a3a3804e6d0d10522eed806739dc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bff9a3a3804e6d0d10522eed806739dc");
            return;
        }
        this.baseInterpolator = baseInterpolator;
    }

    @Override
    public final float getInterpolation(float t) {
        Object[] objArr = {new Float(t)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Returns 1 minus the base value. With a linear base, t = 0.25 gives 0.75 and t = 1 gives
        // 0. A base that overshoots to 1.1 yields -0.1.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "218adfafeeb83917d6b2f00adb79aa98", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "218adfafeeb83917d6b2f00adb79aa98")).floatValue() : 1.0f - this.baseInterpolator.getInterpolation(t);
    }
}
