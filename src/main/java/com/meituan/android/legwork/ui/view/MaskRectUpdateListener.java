/*
 * Acts as a per-frame listener for an integer ValueAnimator, moving the bottom edge of one shared
 * Rect and handing it to MaskScrollView.applyMargin. create either returns a PatchProxy-dispatched
 * listener or binds the view and rect. The same Rect instance is mutated on every frame, so its
 * left, top and right stay as the caller set them.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MaskRectUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final MaskScrollView maskScrollView;
    private final Rect rect;

    private MaskRectUpdateListener(MaskScrollView view, Rect rect2) {
        maskScrollView = view;
        rect = rect2;
    }

    public static ValueAnimator.AnimatorUpdateListener create(MaskScrollView view, Rect rect2) {
        Object[] objArr = {view, rect2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3879f65e52b33d7626988ee7fec2d0d6", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3879f65e52b33d7626988ee7fec2d0d6") : new MaskRectUpdateListener(view, rect2);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "75f84e7a4795ee38ed47add307b69f47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "75f84e7a4795ee38ed47add307b69f47");
            return;
        }
        MaskScrollView scrollView = this.maskScrollView;
        Rect maskRect = this.rect;
        Object[] objArr2 = {maskRect, valueAnimator};
        ChangeQuickRedirect changeQuickRedirect3 = MaskScrollView.patchRedirect;
        // A redirect on MaskScrollView.patchRedirect receives the rect and animator and replaces
        // the update below.
        if (PatchProxy.isSupport(objArr2, (Object) scrollView, changeQuickRedirect3, false, "90af7190666bc3decabe068aad1bdf3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, (Object) scrollView, changeQuickRedirect3, false, "90af7190666bc3decabe068aad1bdf3e");
            return;
        }
        // The animated value is unboxed from Integer, so the animator must be built with ofInt; a
        // frame value of 120 sets bottom to 120 before applyMargin runs.
        maskRect.bottom = (Integer) valueAnimator.getAnimatedValue();
        scrollView.applyMargin(maskRect);
    }
}
