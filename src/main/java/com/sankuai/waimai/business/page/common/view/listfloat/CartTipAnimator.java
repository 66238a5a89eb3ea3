/*
 * Holds the cart tip's views and Activity, along with helpers used by the tip animation listeners:
 * measureWidth supplies the starting width of the collapse, and WidthUpdateListener writes each
 * animated width back to the view. The public fields are read directly by CartTipAnimator$1, $2
 * and $3, which collapse the text, swap expandedLayout for collapsedLayout, and open the global
 * cart from activity.
 */
package com.sankuai.waimai.business.page.common.view.listfloat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

public final class CartTipAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public LinearLayout expandedLayout;
    public RelativeLayout collapsedLayout;
    public TextView tipText;
    public View tipView;

    /**
     * Applies each animated integer value as the target view's width through
     * TextViewUtils.setSize; a null target makes every update a no-op.
     */
    public static final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View targetView;

        public WidthUpdateListener(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            } else {
                this.targetView = view;
            }
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "");
            } else if (this.targetView != null) {
                TextViewUtils.setSize(this.targetView, ((Integer) valueAnimator.getAnimatedValue()).intValue(), Integer.MIN_VALUE);
            }
        }
    }

    public CartTipAnimator(Activity activity2) {
        if (PatchProxy.isSupport(new Object[]{activity2}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity2}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity2;
    }

    public int measureWidth(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "")).intValue();
        }
        // An UNSPECIFIED spec lets the view take its full natural width regardless of its parent
        // or current size, so a text already shrunk to 30 px still reports its full content width.
        // The measure call also overwrites the view's measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }
}
