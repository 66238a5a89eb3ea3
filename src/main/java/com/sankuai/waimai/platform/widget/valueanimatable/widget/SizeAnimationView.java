/*
 * A plain View that grows or shrinks itself by rewriting its own layout params. Every constructor
 * first sets defaults, and all but the one-argument constructor then go through readAttributes,
 * which takes four pixel sizes from XML. The AnimatableView side works as follows: startAnimation
 * applies the start width and height, each onValueChanged(current, total) maps current/total to a
 * fraction and applies interpolated width and height, and getAnimationRange reports end minus
 * start on the axis chosen by setHeightMode. The constructors, the AnimatableView methods,
 * readAttributes and setViewSize run their own body only when PatchProxy reports no redirect for
 * the call.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.widget;

import android.annotation.TargetApi;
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
public class SizeAnimationView extends View implements AnimatableView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * true selects height for getAnimationRange and false selects width. It is true after normal
     * construction, but stays at the Java default false if a constructor body is redirected.
     */
    private boolean heightMode;

    /**
     * Pixel sizes interpolated by onValueChanged. They are 0 by default and clamped to at least 0
     * by readAttributes, so a range can only be negative when end is smaller than start.
     */
    private int startWidth;
    private int startHeight;
    private int endWidth;
    private int endHeight;

    public SizeAnimationView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Without an AttributeSet this constructor reads no attributes, so all four sizes stay 0
        // unless set otherwise.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9df6369c4badeb2415387fb1cea1189", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9df6369c4badeb2415387fb1cea1189");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        this.endWidth = 0;
        this.endHeight = 0;
    }

    public SizeAnimationView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "701b174efaa482d7bb975f161aca74e3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "701b174efaa482d7bb975f161aca74e3");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        this.endWidth = 0;
        this.endHeight = 0;
        // Must run after the defaults above, because each attribute read falls back to the current
        // field value, which is 0.
        readAttributes(context, attributeSet);
    }

    public SizeAnimationView(Context context, @Nullable AttributeSet attributeSet, int flag) {
        super(context, attributeSet, flag);
        Object[] objArr = {context, attributeSet, Integer.valueOf(flag)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0420e696fac74b3f2e3dac064c05d4c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0420e696fac74b3f2e3dac064c05d4c");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        this.endWidth = 0;
        this.endHeight = 0;
        readAttributes(context, attributeSet);
    }

    /**
     * Only for API 21 and above, where View has the four-argument constructor with a default style
     * resource.
     */
    @TargetApi(21)
    public SizeAnimationView(Context context, @Nullable AttributeSet attributeSet, int flag, int flag2) {
        super(context, attributeSet, flag, flag2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(flag), Integer.valueOf(flag2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "535951c5fee9e2f8474a9c2aa5372f61", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "535951c5fee9e2f8474a9c2aa5372f61");
            return;
        }
        this.heightMode = true;
        this.startWidth = 0;
        this.startHeight = 0;
        this.endWidth = 0;
        this.endHeight = 0;
        readAttributes(context, attributeSet);
    }

    /**
     * Fills the four size fields from anim_start_width, anim_start_height, anim_end_width and
     * anim_end_height. A null AttributeSet leaves them untouched.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8003151405cdfa98fc6f32ae9066d328", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8003151405cdfa98fc6f32ae9066d328");
        } else if (attributeSet != null) {
            // The attribute array order fixes the indices used below: 0 end height, 1 end width, 2
            // start height, 3 start width. Changing one means changing the other.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.anim_end_height, R.attr.anim_end_width, R.attr.anim_start_height, R.attr.anim_start_width});
            // An absent attribute returns the current field value, and Math.max clamps a negative
            // size such as -12px to 0.
            this.startWidth = Math.max(0, obtainStyledAttributes.getDimensionPixelSize(3, this.startWidth));
            this.startHeight = Math.max(0, obtainStyledAttributes.getDimensionPixelSize(2, this.startHeight));
            this.endWidth = Math.max(0, obtainStyledAttributes.getDimensionPixelSize(1, this.endWidth));
            this.endHeight = Math.max(0, obtainStyledAttributes.getDimensionPixelSize(0, this.endHeight));
            // Returns the TypedArray for reuse, so no read may follow it.
            obtainStyledAttributes.recycle();
        }
    }

    public void setHeightMode(boolean heightMode) {
        this.heightMode = heightMode;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public int getAnimationRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46325a31c8f874215feb545940b5c369", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46325a31c8f874215feb545940b5c369")).intValue();
        }
        // Example: start width 0 and end width 90 with setHeightMode(false) give 90. The height
        // axis with start 100 and end 20 gives -80.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cabf2b576a6798d26306f184c31251a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cabf2b576a6798d26306f184c31251a3");
        } else if (total != 0) {
            // Float division keeps the fraction: current 45 and total 180 give 0.25, where int
            // division would give 0. Both axes use the same f.
            float f = (float) current / total;
            setViewSize(this, ScrollUtils.interpolate(this.startWidth, this.endWidth, f), ScrollUtils.interpolate(this.startHeight, this.endHeight, f));
        }
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c320658aff513cf01ccd367284ab9b5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c320658aff513cf01ccd367284ab9b5a");
        } else {
            // Puts the view back at the start size, whatever size earlier onValueChanged calls
            // left it at.
            setViewSize(this, this.startWidth, this.startHeight);
        }
    }

    private static boolean setViewSize(View view, int width, int height) {
        Object[] objArr = {view, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8dbc76fb27492595a2466bcb467aefd4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8dbc76fb27492595a2466bcb467aefd4")).booleanValue();
        }
        // Null when the view has no layout params yet, e.g. before being added to a parent. The
        // size is then not applied and false is returned, a result both callers ignore.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return false;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        // Re-setting the same params object is what makes the view request a layout; editing width
        // and height alone would leave the on-screen size unchanged.
        view.setLayoutParams(layoutParams);
        return true;
    }
}
