package com.meituan.android.legwork.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action1 that receives a Long emission. It animates the current tip out and then moves to the
 * next one.
 */
public final class TipViewShowAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final TipView tipView;

    public TipViewShowAction(TipView view) {
        tipView = view;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4d61ffba3e02e4b9a385b76c59c3f5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4d61ffba3e02e4b9a385b76c59c3f5e");
            return;
        }
        TipView tip = this.tipView;
        // The emitted value must be a Long, or the cast throws a ClassCastException.
        Object[] objArr2 = {(Long) obj};
        ChangeQuickRedirect changeQuickRedirect3 = TipView.patchRedirect;
        if (PatchProxy.isSupport(objArr2, tip, changeQuickRedirect3, false, "b2c697a789e58971f91364cd2ccfdd1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, tip, changeQuickRedirect3, false, "b2c697a789e58971f91364cd2ccfdd1e");
            return;
        }
        // The index is advanced before the animation redirect when that redirect takes over, and
        // otherwise when the animation ends. Nothing here keeps it below the list size.
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = TipView.patchRedirect;
        if (PatchProxy.isSupport(objArr3, tip, changeQuickRedirect4, false, "ff7dec8288bf62fa0f2a12cfd72914da", 4611686018427387904L)) {
            tip.currentIndex++;
            PatchProxy.accessDispatch(objArr3, tip, changeQuickRedirect4, false, "ff7dec8288bf62fa0f2a12cfd72914da");
            return;
        }
        // Slide the tip down while fading it out
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(tip, "translationY",
                new float[]{tip.getHeight() <= 0 ? DisplayUtils.dp2px(70)
                : tip.getHeight() + DisplayUtils.dp2px(10)});
        // The slide target is the height plus 10dp, for example 100 px plus 10dp. Before layout,
        // when the height is 0, it is 70dp.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tip, "alpha", new float[]{1.0F, 0.0F});
        // The field holds the set started here, so other TipView code can reach the running
        // animation.
        tip.animatorSet = new AnimatorSet();
        tip.animatorSet.play(translationAnimator).with(alphaAnimator);
        tip.animatorSet.setInterpolator(new LinearInterpolator());
        // The slide and the fade run together for 400 ms at a linear rate.
        tip.animatorSet.setDuration(400L);
        tip.animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // the next tip comes back in place; the index wraps to the first one
                tip.currentIndex++;
                if (tip.currentIndex >= tip.tips.size()) {
                    tip.currentIndex = 0;
                }
                if (!tip.tips.isEmpty()) {
                    tip.setTip(tip.tips.get(tip.currentIndex));
                }
                tip.setTranslationY(0.0F);
                tip.setAlpha(1.0F);
            }
        });
        tip.animatorSet.start();
    }
}
