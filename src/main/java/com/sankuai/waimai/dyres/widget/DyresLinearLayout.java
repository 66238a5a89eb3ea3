/*
 * A LinearLayout that sends a background declared in XML through DynamicImageLoader and uses the
 * R.id.dyres_need_load_background_res tag to mark whether that dynamic background is still wanted.
 * The one-, two- and three-argument constructors each delegate down to the four-argument one, so
 * its body reads the attribute and, for a non-zero id, calls DynamicImageLoader.loadBackground
 * once per instance. Each of the four background setters stores Boolean.FALSE under the tag and
 * only then calls the framework setter. Because DyresDrawableTarget delivers nothing unless its
 * flag tag is TRUE, a background set in code stays in place when that target uses this id.
 */
package com.sankuai.waimai.dyres.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.dyres.DynamicImageLoader;

public class DyresLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeRedirect;

    public DyresLinearLayout(Context context) {
        // Null attributes flow down the chain, so the four-argument body finds no XML attributes;
        // the redirect check here runs only after that body has finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "677830402728c19477060df8357a908b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "677830402728c19477060df8357a908b");
        }
    }

    public DyresLinearLayout(Context context, @Nullable AttributeSet attrs) {
        // defStyle 0 means no default style attribute is consulted.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9235046f7ba680c09725ecdd58a824b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9235046f7ba680c09725ecdd58a824b9");
        }
    }

    public DyresLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The trailing 0 reaches the four-argument constructor as layout and is handed unchanged
        // to the LinearLayout super constructor.
        this(context, attrs, defStyle, 0);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5534e06a7ad6c793fda3c24b86cbc08b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5534e06a7ad6c793fda3c24b86cbc08b");
        }
    }

    @TargetApi(21)
    public DyresLinearLayout(Context context, AttributeSet attrs, int defStyle, int layout) {
        super(context, attrs, defStyle, layout);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle), Integer.valueOf(layout)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "901829ccd5be72400b6495035a90a69d", 6917529027641081856L)) {
            // When PatchProxy.isSupport returns true, the arguments go to accessDispatch and the
            // attribute read and loader call below are skipped.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "901829ccd5be72400b6495035a90a69d");
            return;
        }
        // A one-element attribute array, so the single result is read at index 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{16842964});
        // Returns 0 when the attribute is absent or is a literal such as a hex color, so only a
        // resource reference starts a dynamic load.
        int bgResId = ta.getResourceId(0, 0);
        // Recycled immediately after reading the id and before the loader runs, since the
        // TypedArray must not be used afterwards.
        ta.recycle();
        if (bgResId != 0) {
            // Called after super, so a FALSE stored by an overridden setter during framework
            // construction comes before the loader rather than after it.
            DynamicImageLoader.loadBackground(this, bgResId);
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int resid) {
        Object[] objArr = {Integer.valueOf(resid)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40411a0fdf833bf004060d411412ef81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40411a0fdf833bf004060d411412ef81");
            return;
        }
        // The flag goes first and the framework second, so the tag already reads FALSE by the time
        // any background is applied, including for resid 0.
        clearBackgroundPending();
        super.setBackgroundResource(resid);
    }

    @Override // android.view.View
    public void setBackground(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44214853fd0f99eb30e67f05d14509f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44214853fd0f99eb30e67f05d14509f7");
            return;
        }
        // A drawable passed here, null included, marks the dynamic background unwanted before
        // super installs it.
        clearBackgroundPending();
        super.setBackground(background);
    }

    @Override // android.view.View
    public void setBackgroundColor(int color) {
        Object[] objArr = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ca5d83c5027b267df26a74d48f06562", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ca5d83c5027b267df26a74d48f06562");
            return;
        }
        clearBackgroundPending();
        // Colors set from code count as explicit backgrounds too.
        super.setBackgroundColor(color);
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ed2dd9a4efc9a5dcf7fb41120a9d09e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ed2dd9a4efc9a5dcf7fb41120a9d09e");
            return;
        }
        clearBackgroundPending();
        super.setBackgroundDrawable(background);
    }

    private void clearBackgroundPending() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c658b27f4d7ccfefbfdd2e1ba4c4774", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c658b27f4d7ccfefbfdd2e1ba4c4774");
        } else {
            // Stores FALSE instead of removing the tag; DyresDrawableTarget rejects both and needs
            // a non-null TRUE to deliver a drawable.
            setTag(R.id.dyres_need_load_background_res, Boolean.FALSE);
        }
    }
}
