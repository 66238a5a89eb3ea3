/*
 * A container that grows or shrinks its own layout size between a start value and its first
 * child's size, so that children beyond its bounds are clipped. In height mode, the default,
 * onMeasure takes its height from the parent's spec while measuring children with unbounded
 * height. startAnimation and onValueChanged can therefore write a new height into this view's
 * layout params, and the next layout shows more or less of the children. Width mode does the same
 * on the horizontal axis. getAnimationRange reports the first child's laid-out size on the
 * animated axis, or 0 when hidden.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView;

public class ChildSizeAnimationFrameLayout extends ViewGroup implements AnimatableView {
    /**
     * Static redirect hook. Every constructor and method checks it through PatchProxy first,
     * except the three setters and the delegating two-argument constructor.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * True animates height and false animates width; the other axis follows the first child's
     * measured size.
     */
    private boolean heightMode;
    /**
     * startHeight and startWidth, both 0 by default, are the sizes startAnimation writes into this
     * view's layout params. They are also the fraction-0 end of the interpolation in
     * onValueChanged, where only the one for the current mode is used.
     */
    private int startHeight;
    private int startWidth;

    public ChildSizeAnimationFrameLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4c991eda7c02585fa69c005ce8e5b35", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4c991eda7c02585fa69c005ce8e5b35");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        // A freshly constructed view normally has no layout params yet. In that case this call
        // changes nothing, and the start size is only applied by startAnimation.
        initialize(context);
    }

    public ChildSizeAnimationFrameLayout(Context context, @Nullable AttributeSet attributeSet) {
        // Delegates with a default style attribute of 0, so the redirect check and the field setup
        // run once, in the three-argument constructor.
        this(context, attributeSet, 0);
    }

    public ChildSizeAnimationFrameLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94eb2189c23ea46011b720d9c5fc5f36", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94eb2189c23ea46011b720d9c5fc5f36");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        initialize(context);
    }

    /**
     * If layout params are already present, both axes are set to the start sizes, so with the
     * defaults the view starts collapsed at 0 by 0.
     */
    private void initialize(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81aa20052d9f0c5b87c69e8d2cdccae8", 4611686018427387904L)) {
            setChildSize(this, this.startWidth, this.startHeight);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81aa20052d9f0c5b87c69e8d2cdccae8");
        }
    }

    /**
     * Setters do not trigger a layout; they take effect on the next startAnimation or
     * onValueChanged.
     */
    public void setHeightMode(boolean enabled) {
        this.heightMode = enabled;
    }

    public void setStartHeight(int height) {
        this.startHeight = height;
    }

    public void setStartWidth(int width) {
        this.startWidth = width;
    }

    /**
     * getDefaultSize returns the spec size for AT_MOST and EXACTLY and the suggested minimum for
     * UNSPECIFIED. Once setChildSize has written an exact size, a parent that honors the layout
     * params passes it back here as an EXACTLY spec.
     */
    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19c7a8698f174efae1ec8f0bc5a57c6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19c7a8698f174efae1ec8f0bc5a57c6f");
            return;
        }
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), i);
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), i2);
        int childCount = getChildCount();
        int firstChildWidth = 0;
        int firstChildHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt != null) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                // A non-negative explicit size is measured exactly. Otherwise, in
                // height mode the width is capped by the container and the height is unbounded, so
                // the child reports its full height even while the container is shrunk. Width mode
                // mirrors this.
                int makeMeasureSpec = (layoutParams == null || layoutParams.width < 0) ? this.heightMode ? View.MeasureSpec.makeMeasureSpec(defaultWidth, View.MeasureSpec.AT_MOST) : View.MeasureSpec.makeMeasureSpec(defaultWidth, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
                int makeMeasureSpec2 = (layoutParams == null || layoutParams.height < 0) ? this.heightMode ? View.MeasureSpec.makeMeasureSpec(defaultHeight, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(defaultHeight, View.MeasureSpec.AT_MOST) : View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
                childAt.measure(makeMeasureSpec, makeMeasureSpec2);
                // Only the first child's measured size feeds this view's size. Later children are
                // measured so they can be laid out but do not affect it, and with no children both
                // values stay 0.
                if (index == 0) {
                    firstChildWidth = childAt.getMeasuredWidth();
                    firstChildHeight = childAt.getMeasuredHeight();
                }
            }
        }
        int measuredWidth = firstChildWidth;
        int measuredHeight = firstChildHeight;
        // In the layout editor the view takes the first child's full size on both axes, so the
        // preview shows the content rather than a collapsed container.
        if (isInEditMode()) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else if (this.heightMode) {
            setMeasuredDimension(measuredWidth, defaultHeight);
        } else {
            setMeasuredDimension(defaultWidth, measuredHeight);
        }
    }

    /**
     * Every child is placed at the top-left corner with its measured size, so children overlap and
     * anything past this view's bounds is clipped by the default clipChildren behavior. The
     * changed flag and the bounds are not used.
     */
    @Override // android.view.ViewGroup, android.view.View
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        boolean z2 = z;
        Object[] objArr = {Byte.valueOf(z2 ? (byte) 1 : (byte) 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67a17c7de4e5d2276bc3f703d2c0e179", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67a17c7de4e5d2276bc3f703d2c0e179");
            return;
        }
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt != null) {
                childAt.layout(0, 0, childAt.getMeasuredWidth(), childAt.getMeasuredHeight());
            }
        }
    }

    /**
     * The range is the first child's current laid-out size, which onMeasure keeps at full size on
     * the animated axis. It is 0 before the first layout, with no children, or while hidden.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public int getAnimationRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64a0ece4012b5a951a584b63f50706a1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64a0ece4012b5a951a584b63f50706a1")).intValue();
        } else if (!isShown()) {
            return 0;
        } else {
            if (this.heightMode) {
                return getHeightSize();
            }
            return getWidthSize();
        }
    }

    /**
     * Returns null for an empty container; getHeightSize and getWidthSize turn that into a size of
     * 0.
     */
    public final View getFirstChild() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89deccac68fc14046c0c88de360f860b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89deccac68fc14046c0c88de360f860b");
        }
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    private int getHeightSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e53d52baeb3bad32565e615cb1112cd7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e53d52baeb3bad32565e615cb1112cd7")).intValue();
        }
        View firstChild = getFirstChild();
        if (firstChild == null) {
            return 0;
        }
        // Uses the height from the last layout rather than the measured height, so a change in the
        // child's content shows up only after the next layout pass.
        return Math.max(firstChild.getHeight(), 0);
    }

    private int getWidthSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "461ce8a85d31f1f3df70166d12cad086", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "461ce8a85d31f1f3df70166d12cad086")).intValue();
        }
        View firstChild = getFirstChild();
        if (firstChild == null) {
            return 0;
        }
        return Math.max(firstChild.getWidth(), 0);
    }

    /**
     * Collapses to the start size on the animated axis only; -1 tells setChildSize to leave the
     * other axis as it is. Without layout params nothing happens.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1575d21fc95ebb68acbb3d54daff8524", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1575d21fc95ebb68acbb3d54daff8524");
        } else if (this.heightMode) {
            setChildSize(this, -1, this.startHeight);
        } else {
            setChildSize(this, this.startWidth, -1);
        }
    }

    /**
     * The end size is read from the first child on every call, so a child that resizes during a
     * run changes the target. A zero range leaves the size untouched, which avoids a float
     * division by zero.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void onValueChanged(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a59e99a0ab1fe7892fd8548f59aace6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a59e99a0ab1fe7892fd8548f59aace6c");
        } else if (i2 == 0) {
        } else {
            // For example, startHeight 0, an offset of 50 and a range of 200 give fraction = 0.25,
            // which is interpolated between 0 and the first child's height.
            float fraction = (float) i / i2;
            // -1 marks the axis that is not animated so that setChildSize skips it.
            int width = -1;
            int height = this.heightMode ? ScrollUtils.interpolate(this.startHeight, getHeightSize(), fraction) : -1;
            if (!this.heightMode) {
                width = ScrollUtils.interpolate(this.startWidth, getWidthSize(), fraction);
            }
            setChildSize(this, width, height);
        }
    }

    /**
     * Writes non-negative sizes into the view's layout params and skips negative ones, so -1,
     * although it equals the MATCH_PARENT constant, means leave unchanged here. The same params
     * object is passed back to setLayoutParams, which requests a new layout. Returns false,
     * changing nothing, when the view has no layout params yet.
     */
    private boolean setChildSize(View view, int i, int i2) {
        Object[] objArr = {view, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5bc21026bc47817ba3ad5462e2f4bc6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5bc21026bc47817ba3ad5462e2f4bc6")).booleanValue();
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return false;
        }
        if (i >= 0) {
            layoutParams.width = i;
        }
        if (i2 >= 0) {
            layoutParams.height = i2;
        }
        view.setLayoutParams(layoutParams);
        return true;
    }
}
