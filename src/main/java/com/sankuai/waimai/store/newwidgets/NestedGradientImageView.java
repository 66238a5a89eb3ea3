/*
 * An image view that recolors its drawable between two colors, picked by a fraction from 0 to 1.
 * The three-argument constructor, which the other two chain to, reads the startColor and endColor
 * attributes once and then applies fraction 0. After that, callers drive setColorFraction, which
 * blends the two colors with ArgbEvaluator and sets a drawable tinted by DrawableTintUtil.
 * Integer.MIN_VALUE marks a color that was not given and turns recoloring off.
 */
package com.sankuai.waimai.store.newwidgets;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.util.DrawableTintUtil;

public class NestedGradientImageView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ArgbEvaluator evaluator;
    /**
     * Holds Integer.MIN_VALUE when the attribute is absent, and setColorFraction does nothing
     * unless both colors are set.
     */
    private int startColor;
    private int endColor;

    public NestedGradientImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "980eb60d5481e7040b24b646ea9dc629", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "980eb60d5481e7040b24b646ea9dc629");
        }
    }

    public NestedGradientImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4616416f5928c4c8361baa9c13d32dba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4616416f5928c4c8361baa9c13d32dba");
        }
    }

    public NestedGradientImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the redirect handles the call, it takes the place of the whole setup below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02a24b59e9898cbfc9b022f0785123cf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02a24b59e9898cbfc9b022f0785123cf");
            return;
        }
        this.evaluator = new ArgbEvaluator();
        this.startColor = Integer.MIN_VALUE;
        this.endColor = Integer.MIN_VALUE;
        // The order of this array sets the indices 0 and 1 that are read below.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.startColor, R.attr.endColor});
        this.startColor = obtainStyledAttributes.getColor(0, Integer.MIN_VALUE);
        this.endColor = obtainStyledAttributes.getColor(1, Integer.MIN_VALUE);
        obtainStyledAttributes.recycle();
        // Fraction 0 makes the evaluator return startColor, so a drawable given in XML starts in
        // the start color.
        setColorFraction(0.0f);
    }

    public void setColorFraction(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd5b952e51dbac9b4e14b86d97d4a140", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd5b952e51dbac9b4e14b86d97d4a140");
        } else if (this.startColor == Integer.MIN_VALUE || this.endColor == Integer.MIN_VALUE) {
        } else {
            // With no image set yet there is nothing to tint, so the call is ignored.
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            // Each ARGB channel is interpolated by f: at f = 0 the result is startColor and at f =
            // 1 it is endColor.
            int intValue = ((Integer) this.evaluator.evaluate(f, Integer.valueOf(this.startColor), Integer.valueOf(this.endColor))).intValue();
            // The tinted result becomes the view's drawable, so the next call reads this drawable
            // back through getDrawable.
            setImageDrawable(DrawableTintUtil.tint(drawable, intValue));
        }
    }
}
