/*
 * A TextView whose background is one rounded rectangle GradientDrawable that it owns and restyles.
 * Each constructor calls the superclass first and then initView, which creates the drawable, fixes
 * the stroke width at 0.5dp, and installs it through super.setBackground. setColors later sets the
 * border color, fill color and a 2dp corner radius on that same drawable. PoiTagFactory's normal
 * creator relies on this class by calling setColors.
 */
package com.sankuai.waimai.bussiness.order.list.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

/*
 * POI 标签带边框
 * */
public class PoiTagView extends TextView {

    /**
     * Read at the start of each constructor and method and passed to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single background drawable, created in initView and changed in place by setColors; it is
     * null until initView has run.
     */
    private GradientDrawable mDrawable;

    /**
     * Border width in pixels, computed once from 0.5dp at construction, so setColors never changes
     * it.
     */
    private int mStrokeWidth;

    public PoiTagView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91c22f61f8c28ea3e771f543e0a29131", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91c22f61f8c28ea3e771f543e0a29131");
        } else {
            // initView runs after super(...) because the View constructor applies any XML
            // android:background through setBackground, which is a no-op here; the background
            // installed by initView therefore replaces anything from attributes.
            initView();
        }
    }

    public PoiTagView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1dcda779633b5c8579c8e306b7d391af", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1dcda779633b5c8579c8e306b7d391af");
        } else {
            initView();
        }
    }

    public PoiTagView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "946c48ef67f73956a5479c259ab6da9f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "946c48ef67f73956a5479c259ab6da9f");
        } else {
            initView();
        }
    }

    /**
     * The four-argument superclass constructor exists only from API 21, so this overload may be
     * called only on those devices.
     */
    @TargetApi(21)
    public PoiTagView(Context context, @Nullable AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d7a783a9a390018d6ce05b2b5741234", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d7a783a9a390018d6ce05b2b5741234");
        } else {
            initView();
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "200439af59531672b6c4816153690b8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "200439af59531672b6c4816153690b8e");
            return;
        }
        this.mStrokeWidth = DisplayUtils.dp2px(getContext(), 0.5f);
        this.mDrawable = new GradientDrawable();
        // 0 is GradientDrawable.RECTANGLE; the rounded corners come from the radius set in
        // setColors.
        this.mDrawable.setShape(0);
        // Calling super.setBackground is required, because this class's own setBackground discards
        // its argument.
        super.setBackground(this.mDrawable);
    }

    /**
     * Takes the border color first and the fill color second; it needs mDrawable from initView,
     * which every constructor runs unless the call was redirected.
     */
    public final void setColors(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0388f33ce36abde892264d05490c8df3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0388f33ce36abde892264d05490c8df3");
            return;
        }
        this.mDrawable.setStroke(this.mStrokeWidth, i);
        // The 2dp radius is converted with the application context's density and set again on
        // every call.
        this.mDrawable.setCornerRadius(DisplayUtils.dp2px(AppContextHolder.applicationContext, 2.0f));
        this.mDrawable.setColor(i2);
        // Installs the same drawable object again after its stroke, radius and fill have been
        // changed.
        super.setBackground(this.mDrawable);
    }

    // The background is managed internally; outside calls are ignored.
    @Override
    public void setBackground(Drawable drawable) {
    }
}
