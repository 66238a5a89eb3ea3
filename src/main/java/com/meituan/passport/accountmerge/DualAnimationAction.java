/*
 * Rx action that, for each View it receives, passes the bound fragment and both animations to
 * AccountMergeFragment.PointHandler.showPointByState. The fragment and the two animations are
 * fixed at construction, so one instance serves every item of the stream it is subscribed to.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DualAnimationAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    private final Animation firstAnimation;

    private final Animation secondAnimation;

    public DualAnimationAction(AccountMergeFragment fragment, Animation firstAnimation, Animation secondAnimation) {
        this.fragment = fragment;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
    }

    @Override
    public void call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c6f0239e9be286ad1c4c3ebffe33d27a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c6f0239e9be286ad1c4c3ebffe33d27a");
        } else {
            // This action does not choose between firstAnimation and secondAnimation;
            // showPointByState receives both along with the fragment. The item is cast to View
            // first.
            AccountMergeFragment.PointHandler.showPointByState(fragment, firstAnimation, secondAnimation, (View) view);
        }
    }
}
