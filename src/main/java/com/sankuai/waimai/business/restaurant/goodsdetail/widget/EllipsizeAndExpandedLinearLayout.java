/*
 * Vertical LinearLayout that reads a spaceWidth dimension from its XML attributes and hands it to
 * callers through getSpaceWidth. Only the two-argument constructor, the one that receives
 * attributes, reads the attribute and sets the orientation; the other two keep the LinearLayout
 * defaults.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class EllipsizeAndExpandedLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Pixel size from the spaceWidth attribute; 0 when the attribute is absent or another
     * constructor built the view.
     */
    private int spaceWidth;

    public EllipsizeAndExpandedLinearLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43de1f226eace8cd18c024076a4f1b1d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43de1f226eace8cd18c024076a4f1b1d");
        }
    }

    public EllipsizeAndExpandedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5b4199577327ae9415de179bd7cd932", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5b4199577327ae9415de179bd7cd932");
            return;
        }
        // Values in the TypedArray follow the order of this int array, so index 1 is
        // R.attr.spaceWidth.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.itemCount, R.attr.spaceWidth});
        // getDimensionPixelSize converts the dimension to whole pixels and falls back to 0 when it
        // is not set.
        this.spaceWidth = a.getDimensionPixelSize(1, 0);
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        a.recycle();
        setOrientation(LinearLayout.VERTICAL);
    }

    public EllipsizeAndExpandedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca7fab10c650a5138ed87e4cc7d468b2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca7fab10c650a5138ed87e4cc7d468b2");
        }
    }

    public int getSpaceWidth() {
        return this.spaceWidth;
    }
}
