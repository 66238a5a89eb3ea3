/*
 * A FrameLayout that routes an XML-declared background through DynamicImageLoader and keeps a
 * pending-load flag in a view tag. Every constructor chains down to the four-argument one, which
 * reads the background resource id from the attributes and, when it is non-zero, calls
 * DynamicImageLoader.loadBackground. The four background setters first store Boolean.FALSE under
 * R.id.dyres_need_load_background_res and then call the framework setter, so a background set in
 * code marks the dynamic one as no longer wanted. DyresDrawableTarget drops a result unless the
 * tag under its flag key is TRUE, so when that key is this id, a late load cannot replace the
 * explicit background.
 */
package com.sankuai.waimai.dyres.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.dyres.DynamicImageLoader;

public class DyresFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeRedirect;

    public DyresFrameLayout(Context context) {
        // Chains with null attributes, so the four-argument body still runs but has no XML
        // attributes to read; this constructor's own redirect check comes only after that body has
        // finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b092f33ed02b5134a8394eabd8637568", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b092f33ed02b5134a8394eabd8637568");
        }
    }

    public DyresFrameLayout(Context context, @Nullable AttributeSet attrs) {
        // Passes 0 for defStyleAttr so no default style attribute is consulted.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95566cc374665ca62c9b9089a5a1d3de", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95566cc374665ca62c9b9089a5a1d3de");
        }
    }

    public DyresFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Ends the chain at the API 21 constructor with defStyleRes 0, so the attribute-loading
        // body runs once per instance, whichever constructor was used.
        this(context, attrs, defStyleAttr, 0);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "091d3f17e9b34f1e4d60358b14088e3a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "091d3f17e9b34f1e4d60358b14088e3a");
        }
    }

    @TargetApi(21)
    public DyresFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // If PatchProxy.isSupport returns true, the arguments go to accessDispatch and both the
        // attribute lookup and the loader call are skipped, leaving whatever background super
        // applied.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f8c26d4c2e6172cd8aecda9a2ce8918", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f8c26d4c2e6172cd8aecda9a2ce8918");
            return;
        }
        // Only one attribute is requested, so its value sits at index 0 of the TypedArray.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{16842964});
        // getResourceId returns 0 when the attribute is missing or holds a literal value rather
        // than a resource reference, e.g. a hex color, so such backgrounds are left to the
        // framework alone.
        int bgResId = ta.getResourceId(0, 0);
        // Recycled as soon as the id is read and before loading starts, since a TypedArray must
        // not be used after recycle.
        ta.recycle();
        if (bgResId != 0) {
            // Runs after super, so if the framework constructor applied the background through one
            // of the overridden setters, that FALSE flag was stored before loadBackground runs,
            // not after it.
            DynamicImageLoader.loadBackground(this, bgResId);
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int resid) {
        Object[] objArr = {Integer.valueOf(resid)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ec2566430133dbb1e612859c66f8779", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ec2566430133dbb1e612859c66f8779");
            return;
        }
        // Storing the flag before super means even setBackgroundResource(0), which removes the
        // background, marks a pending dynamic background as unwanted.
        clearBackgroundPending();
        super.setBackgroundResource(resid);
    }

    @Override // android.view.View
    public void setBackground(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4159f0791b41e405a95f4194cedb22a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4159f0791b41e405a95f4194cedb22a");
            return;
        }
        clearBackgroundPending();
        super.setBackground(background);
    }

    @Override // android.view.View
    public void setBackgroundColor(int color) {
        Object[] objArr = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d86d8a5ecfa53374c60867f9d76b3fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d86d8a5ecfa53374c60867f9d76b3fc4");
            return;
        }
        clearBackgroundPending();
        super.setBackgroundColor(color);
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01d65f923dfc9e78e77e3153f1c22657", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01d65f923dfc9e78e77e3153f1c22657");
            return;
        }
        clearBackgroundPending();
        super.setBackgroundDrawable(background);
    }

    private void clearBackgroundPending() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88c85135e8d78f5951d40f02b79d4bd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88c85135e8d78f5951d40f02b79d4bd5");
        } else {
            // Stores FALSE rather than removing the tag; DyresDrawableTarget rejects both a null
            // and a FALSE flag, so only TRUE under this key lets a target using it deliver a
            // drawable.
            setTag(R.id.dyres_need_load_background_res, Boolean.FALSE);
        }
    }
}
