/*
 * A square image view whose measured size comes from its base size and border, and whose
 * background color is changed by recoloring a ShapeDrawable background.
 */
package com.meituan.android.yoda.widget.tool;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleImageView extends AppCompatImageView {

    public static ChangeQuickRedirect redirect;
    private int baseSize;
    private int borderWidth;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When the Robust redirect reports that it handles this call, the call goes to it and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "689156a8021c37ae6381cc34a222d454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "689156a8021c37ae6381cc34a222d454");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overwrites the parent's result with baseSize plus a border on each side, whatever the
        // specs ask: baseSize 40 and borderWidth 3 give 46 by 46.
        setMeasuredDimension(this.baseSize + (this.borderWidth * 2), this.baseSize + (this.borderWidth * 2));
    }

    @Override
    public void setBackgroundColor(int i) {
        // Only a ShapeDrawable background is recolored, keeping its shape; any other background,
        // or none, is left as it is.
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e04735fe42b76dacbc7e389ba5f8361a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e04735fe42b76dacbc7e389ba5f8361a");
        } else if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(i);
        }
    }

    protected CircleImageView(Context context) {
        super(context);
    }
}
