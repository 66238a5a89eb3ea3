/*
 * Binds one AnimatableView to the entity: the value provider is built from that view, and restarts
 * and value updates are handed back to it. The view can be passed directly or looked up by id
 * inside a parent view. When the view is missing or of the wrong type, reset and onValueChanged do
 * nothing.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.RangeValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView;

/**
 * 单个View的动画对象
 */

public class ViewAnimationEntity extends AbstractAnimationEntity {

    /**
     * Target view; null when none was given or found.
     */
    private AnimatableView animatable;

    public static ChangeQuickRedirect patchRedirect;
    public ViewAnimationEntity() {
    }

    public ViewAnimationEntity(AnimatableView animatable) {
        Object[] objArr = {animatable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "633590d8551965ee66f4230e37900d52", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "633590d8551965ee66f4230e37900d52");
        } else {
            // A null view is only logged; construction goes on and stores it anyway.
            if (animatable == null) {
                LogUtils2.e("AnimationEntity", "AnimatableView is null");
            }
            Object[] objArr2 = {animatable};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            // A second, separate redirect check guards the assignment and the provider set-up, so
            // a redirect here replaces only those steps.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a3bc6b0603416f60ab48ce68cb1ed854", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a3bc6b0603416f60ab48ce68cb1ed854");
            } else {
                this.animatable = animatable;
                // The value provider is built from the same view that receives the updates.
                setValueProvider(RangeValueProvider.create(this.animatable), null);
            }
        }
    }

    public ViewAnimationEntity(View view, int animatableViewId) {
        // The lookup runs before this constructor's own redirect check, because this(...) must
        // come first in a Java constructor; the single-argument constructor has already run by
        // then.
        this(findAnimatableView(view, animatableViewId));
        Object[] objArr = {view, Integer.valueOf(animatableViewId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edf2894222f152ffdf5bd5c02ccb0feb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edf2894222f152ffdf5bd5c02ccb0feb");
        }
    }

    /**
     * Returns the view with the given id under cell only if it implements AnimatableView. A null
     * cell, an id not found, or a view of another type all give null, which the single-argument
     * constructor then logs.
     */
    private static AnimatableView findAnimatableView(View cell, int animatableViewId) {
        Object[] objArr = {cell, Integer.valueOf(animatableViewId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "95c6202f72614c91a35daa45a6dea0ad", 4611686018427387904L)) {
            return (AnimatableView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "95c6202f72614c91a35daa45a6dea0ad");
        }
        AnimatableView childView = null;
        if (cell != null) {
            View view = cell.findViewById(animatableViewId);
            if (view instanceof AnimatableView) {
                childView = (AnimatableView) view;
            }
        }
        return childView;
    }

    @Override
    public void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7512c8df7ce7e41c3398550baa4469f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7512c8df7ce7e41c3398550baa4469f0");
        } else if (animatable != null) {
            // Resetting the entity restarts the view's own animation.
            animatable.startAnimation();
        }
    }

    @Override
    public void onValueChanged(int currentValue, int currentProgress) {
        Object[] objArr = {currentValue, currentProgress};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0cac769e4751d41d06f38310a138220c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0cac769e4751d41d06f38310a138220c");
        } else if (animatable != null) {
            // Both values are passed through unchanged.
            animatable.onValueChanged(currentValue, currentProgress);
        }
    }

}
