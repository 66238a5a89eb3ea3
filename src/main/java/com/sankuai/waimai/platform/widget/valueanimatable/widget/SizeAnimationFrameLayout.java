/*
 * A plain View that animates its own size by rewriting its layout params. Pixel start and end
 * widths and heights come from XML attributes and are 0 when absent. startAnimation snaps the view
 * to the start size, and each onValueChanged call turns current/total into a fraction and sets
 * width and height between start and end. getAnimationRange gives the end-minus-start distance of
 * the height, or of the width after setHeightMode(false). The constructors, the AnimatableView
 * methods and setViewSize first ask PatchProxy about a redirect and, when one applies, let
 * accessDispatch run instead of their own body.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView;

/**
 * dimension  anim_start_width 起始值
 * dimension  anim_end_width  结束值
 * dimension  anim_start_height
 * dimension  anim_end_height
 */
public class SizeAnimationFrameLayout extends View implements AnimatableView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Chooses the axis getAnimationRange measures; it is true, meaning height, after a normal
     * construction. onValueChanged resizes both axes whatever its value.
     */
    private boolean heightMode;

    /**
     * Sizes in pixels, never negative when read from attributes. The one-argument constructor
     * leaves all four at 0, so startAnimation then sizes the view 0 by 0.
     */
    private int startWidth;
    private int startHeight;
    private int endWidth;
    private int endHeight;

    public SizeAnimationFrameLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a redirect handles this constructor, the assignments below are skipped and the
        // fields keep Java defaults, so heightMode is false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b22577607050d4afdf4b17caab2cf96f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b22577607050d4afdf4b17caab2cf96f");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        this.endWidth = 0;
        this.endHeight = 0;
    }

    public SizeAnimationFrameLayout(Context context, @Nullable AttributeSet attributeSet) {
        // Passes defStyleAttr 0, so no default style attribute supplies the four dimensions; only
        // the XML attributes and theme do.
        this(context, attributeSet, 0);
    }

    public SizeAnimationFrameLayout(Context context, @Nullable AttributeSet attributeSet, int flag) {
        super(context, attributeSet, flag);
        TypedArray typedArray;
        Object[] objArr = {context, attributeSet, Integer.valueOf(flag)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01c8db8aa22f38daa6a17c2e90e996a9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01c8db8aa22f38daa6a17c2e90e996a9");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        this.endWidth = 0;
        this.endHeight = 0;
        Object[] objArr2 = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // This second redirect check can replace only the attribute reading; the defaults above
        // are already set.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fe7e033e58c40a63c0598d7afda1f67d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fe7e033e58c40a63c0598d7afda1f67d");
        } else if (attributeSet != null) {
            // The index given to getDimensionPixelSize is the position in this array: 0 end
            // height, 1 end width, 2 start height, 3 start width. Reordering the array means
            // reordering the indices below.
            typedArray = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.anim_end_height, R.attr.anim_end_width, R.attr.anim_start_height, R.attr.anim_start_width});
            // A missing attribute keeps the current 0, and Math.max turns a negative dimension
            // into 0, e.g. -8px becomes 0.
            this.startWidth = Math.max(0, typedArray.getDimensionPixelSize(3, this.startWidth));
            this.startHeight = Math.max(0, typedArray.getDimensionPixelSize(2, this.startHeight));
            this.endWidth = Math.max(0, typedArray.getDimensionPixelSize(1, this.endWidth));
            this.endHeight = Math.max(0, typedArray.getDimensionPixelSize(0, this.endHeight));
            // Must come after every read, since the TypedArray is handed back for reuse.
            typedArray.recycle();
        }
    }

    public void setHeightMode(boolean heightMode) {
        this.heightMode = heightMode;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public int getAnimationRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2b314f7a13695461daccbbe5b0cc2b1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2b314f7a13695461daccbbe5b0cc2b1")).intValue();
        }
        // Example: start height 40 and end height 160 give 120, while 160 down to 40 gives -120, a
        // shrinking range.
        return this.heightMode ? getHeightRange() : getWidthRange();
    }

    private int getHeightRange() {
        return this.endHeight - this.startHeight;
    }

    private int getWidthRange() {
        return this.endWidth - this.startWidth;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void onValueChanged(int current, int total) {
        Object[] objArr = {Integer.valueOf(current), Integer.valueOf(total)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b5339d0e44b6d469565b6d9aa0305c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b5339d0e44b6d469565b6d9aa0305c8");
        } else if (total != 0) {
            // The cast makes this a float division: 30/120 as ints is 0, but here f is 0.25.
            float f = (float) current / total;
            setViewSize(this, ScrollUtils.interpolate(this.startWidth, this.endWidth, f), ScrollUtils.interpolate(this.startHeight, this.endHeight, f));
        }
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8290127bbacbbdef1ae5a9621e0f1e72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8290127bbacbbdef1ae5a9621e0f1e72");
        } else {
            setViewSize(this, this.startWidth, this.startHeight);
        }
    }

    private static boolean setViewSize(View view, int width, int height) {
        Object[] objArr = {view, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cdb60f8b402c66409f2e99e4142ff7fd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cdb60f8b402c66409f2e99e4142ff7fd")).booleanValue();
        }
        // Layout params are null until the view has been given some, for example before it is
        // added to a parent. In that case nothing changes and false is returned.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return false;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        // Writing the same object back makes the view request a new layout; changing the fields
        // alone would not resize it on screen.
        view.setLayoutParams(layoutParams);
        return true;
    }
}
