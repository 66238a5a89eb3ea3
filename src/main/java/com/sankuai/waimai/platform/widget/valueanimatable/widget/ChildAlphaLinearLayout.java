/*
 * Fades the children of a vertical layout in one by one as an offset grows through the layout's
 * height. Each child owns a band of offsets that ends at its bottom edge: below the band it is
 * transparent, inside it takes a fraction from ScrollUtils.getFraction, and past it it is opaque.
 * startAnimation makes the children transparent first. Each onValueChanged(offset, range) then
 * recomputes every child's alpha from scratch, so calls need not arrive in order. The first
 * minVisibleChildCount children are kept opaque throughout.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView;

public class ChildAlphaLinearLayout extends LinearLayout implements AnimatableView {
    /**
     * Static redirect hook, checked through PatchProxy at the start of every constructor and
     * method except the two setters.
     */
    public static ChangeQuickRedirect quickRedirect;
    private String logTag;
    /**
     * Children with an index below this value stay at alpha 1 in both onValueChanged and
     * startAnimation. The default of 0 lets every child fade, and a value at or above the child
     * count keeps them all opaque.
     */
    private int minVisibleChildCount;
    private ProgressListener progressListener;

    public interface ProgressListener {
    }

    /**
     * Each constructor defaults to every child fading and forces vertical orientation through
     * initView; a redirected constructor returns before either step.
     */
    public ChildAlphaLinearLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "761fad4a9b003a84f5baaadf3e0751fa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "761fad4a9b003a84f5baaadf3e0751fa");
            return;
        }
        this.logTag = "ChildAlphaLayout";
        this.minVisibleChildCount = 0;
        initView(context);
    }

    public ChildAlphaLinearLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a2f4415d165e35246cf0990d8a64897", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a2f4415d165e35246cf0990d8a64897");
            return;
        }
        this.logTag = "ChildAlphaLayout";
        this.minVisibleChildCount = 0;
        initView(context);
    }

    public ChildAlphaLinearLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ad4fbb948b925ebabedd0824dbc0758", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ad4fbb948b925ebabedd0824dbc0758");
            return;
        }
        this.logTag = "ChildAlphaLayout";
        this.minVisibleChildCount = 0;
        initView(context);
    }

    @TargetApi(21)
    public ChildAlphaLinearLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "278ab9ece7cdf3c2ad0398fe99b3fd94", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "278ab9ece7cdf3c2ad0398fe99b3fd94");
            return;
        }
        this.logTag = "ChildAlphaLayout";
        this.minVisibleChildCount = 0;
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac39f1c9eb19480ef3c269f4b51d0e54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac39f1c9eb19480ef3c269f4b51d0e54");
        } else {
            // The per-child bands in onValueChanged are
            // built from bottom edges, so they need children stacked from top to bottom.
            setOrientation(LinearLayout.VERTICAL);
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Reports the laid-out height without the isShown check the text view uses. Children whose
     * bottom is at most this height are all opaque at an offset equal to it.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public int getAnimationRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2357ff8a039b70aba49ce40186e2136d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2357ff8a039b70aba49ce40186e2136d")).intValue();
        }
        return getHeight();
    }

    /**
     * Offsets are in this layout's own pixel coordinates, the same ones child getBottom values
     * use, so padding and margins shift the bands. The range argument is only logged. For example,
     * with bottoms 100, 250 and 300 and offset 120: child 0 is past its band [0, 100) and gets 1;
     * child 1 is inside [100, 250) and gets ScrollUtils.getFraction(120, 100, 250); child 2 has
     * not reached 250 and gets 0.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void onValueChanged(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "baec96ef37af73216de0fb7ab91c140a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "baec96ef37af73216de0fb7ab91c140a");
            return;
        }
        LogUtils2.debug(this.logTag, "value changed offset = %d, range = %d", Integer.valueOf(i), Integer.valueOf(i2));
        int childCount = getChildCount();
        // bandStart is where the current child's band starts: 0 for the first child, then the
        // previous child's bottom.
        int bandStart = 0;
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View childAt = getChildAt(childIndex);
            if (childAt != null) {
                // Taking the max with bandStart keeps bands from going backwards. A child whose
                // bottom lies above the previous band's end gets an empty band, so it is set to 0
                // or 1 and never to a fraction.
                int max = Math.max(childAt.getBottom(), bandStart);
                float alpha = 1.0f;
                // An offset before the band wins first; an offset equal to max or beyond keeps the
                // default of 1.
                if (i < bandStart) {
                    alpha = 0.0f;
                } else if (i < max) {
                    alpha = ScrollUtils.getFraction(i, bandStart, max);
                    // Bands do not overlap, so setChildAlpha is called for at most one child per
                    // call, whether or not minVisibleChildCount keeps that child opaque.
                    setChildAlpha(childIndex, alpha);
                }
                // Kept-opaque children ignore the computed alpha, but they are still written on
                // every call, which overrides any alpha set on them elsewhere.
                if (childIndex < this.minVisibleChildCount) {
                    childAt.setAlpha(1.0f);
                    LogUtils2.debug(this.logTag, "  set child %d alpha = %.2f", Integer.valueOf(childIndex), Float.valueOf(1.0f));
                } else {
                    childAt.setAlpha(alpha);
                    LogUtils2.debug(this.logTag, "  set child %d alpha = %.2f", Integer.valueOf(childIndex), Float.valueOf(alpha));
                }
                // Advanced for every non-null child, including kept-opaque ones, so the next band
                // starts where this one ends.
                bandStart = max;
            }
        }
    }

    /**
     * Resets before a run: children at index minVisibleChildCount and above become transparent and
     * the rest opaque, which matches what onValueChanged gives for a negative offset.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "803fac361e62d6948114ae2c67530664", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "803fac361e62d6948114ae2c67530664");
            return;
        }
        LogUtils2.debug(this.logTag, "value reset");
        // setChildAlpha receives index 0 and alpha 0 here regardless of minVisibleChildCount,
        // before the per-child loop runs.
        setChildAlpha(0, 0.0f);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                if (i < this.minVisibleChildCount) {
                    childAt.setAlpha(1.0f);
                    LogUtils2.debug(this.logTag, "  set child %d alpha = %.2f", Integer.valueOf(i), Float.valueOf(1.0f));
                } else {
                    childAt.setAlpha(0.0f);
                    LogUtils2.debug(this.logTag, "  set child %d alpha = %.2f", Integer.valueOf(i), Float.valueOf(0.0f));
                }
            }
        }
    }

    /**
     * Existing alphas are not changed; the new count applies from the next onValueChanged or
     * startAnimation.
     */
    public void setMinVisibleChildCount(int i) {
        this.minVisibleChildCount = i;
    }

    /**
     * Called from onValueChanged with the child whose band holds the offset, and from
     * startAnimation with (0, 0). The child alphas themselves are written by the callers through
     * View.setAlpha.
     */
    private void setChildAlpha(int i, float f) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31ffb83466c9e6e70344639f15e79139", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31ffb83466c9e6e70344639f15e79139");
        }
    }
}
