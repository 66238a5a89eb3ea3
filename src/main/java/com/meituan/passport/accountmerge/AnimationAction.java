/*
 * Rx action that plays the given Animation on each View it receives, by passing both to
 * AccountMergeFragment.PointHandler.showPoint. The Animation is fixed at construction and the same
 * instance is reused on every call.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimationAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Animation animation;

    public AnimationAction(Animation animation) {
        this.animation = animation;
    }

    @Override
    public void call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "87c00cf580ae399e5616a6a75f036f4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "87c00cf580ae399e5616a6a75f036f4b");
        } else {
            // The item is cast to View, so an item of any other type throws ClassCastException.
            AccountMergeFragment.PointHandler.showPoint(animation, (View) view);
        }
    }
}
