/*
 * Rotates a group of views between two angles in step with the entity's value. reset puts every
 * view at startRotation. onValueChanged turns the pair (currentValue, progress) into a fraction,
 * interpolates between startRotation and endRotation, and applies the same angle to each non-null
 * view.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ScrollUtils;

/**
 * 旋转动画实体类
 */

public final class RotationAnimationEntity extends AbstractAnimationEntity {

    /**
     * Views driven together. This stays null after the no-argument constructor, in which case
     * reset and onValueChanged do nothing; null entries are skipped.
     */
    private View[] views;
    /**
     * Angle as passed to View.setRotation; stored as int and widened to float when applied.
     */
    private int startRotation;
    private int endRotation;

    public static ChangeQuickRedirect patchRedirect;
    public RotationAnimationEntity() {
    }

    public RotationAnimationEntity(int startRotation, int endRotation, View... views) {
        // 旋转范围由 startRotation 和 endRotation 指定
        Object[] objArr = {startRotation, endRotation, views};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ae3f6128dae85ba3f4fd55df60bc40c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ae3f6128dae85ba3f4fd55df60bc40c");
        } else {
            this.views = views;
            this.startRotation = startRotation;
            this.endRotation = endRotation;
        }
    }

    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63affc50afa6c3691b091b291170dac6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63affc50afa6c3691b091b291170dac6");
            return;
        }
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setRotation(startRotation);
                }
            }
        }
    }

    @Override
    public final void onValueChanged(int currentValue, int progress) {
        Object[] objArr = {currentValue, progress};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b157819c421ccc43794d4c2ed6dccbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b157819c421ccc43794d4c2ed6dccbe");
            return;
        }
        if (views != null) {
            // The fraction is currentValue / progress; for example 50 / 200 = 0.25 of the way
            // between the two angles. With progress 0, that float division would give infinity or
            // NaN, so the start angle is used instead.
            float newRotation = progress == 0 ? startRotation : ScrollUtils.lerp(startRotation, endRotation, (float) currentValue / progress);

            for (View view : views) {
                if (view != null) {
                    view.setRotation(newRotation);
                }
            }
        }
    }
}
