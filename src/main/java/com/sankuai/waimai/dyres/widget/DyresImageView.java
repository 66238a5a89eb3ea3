/*
 * An AppCompatImageView that routes XML-declared image source and background resources through
 * DynamicImageLoader and tracks two independent pending-load flags in view tags. The
 * three-argument constructor, reached from the others, reads both resource ids and calls loadImage
 * before loadBackground, skipping any id that is 0. Image setters store Boolean.FALSE under
 * R.id.dyres_need_load_src_res, and background setters store it under
 * R.id.dyres_need_load_background_res, each before calling the framework setter. Keeping the flags
 * separate means setting an image in code leaves a pending background load wanted, and the
 * reverse.
 */
package com.sankuai.waimai.dyres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.dyres.DynamicImageLoader;

public class DyresImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeRedirect;

    public DyresImageView(Context context) {
        // Chains to the two-argument constructor with null attributes, which passes defStyleAttr 0
        // on, so the loading body in the three-argument constructor runs exactly once per
        // instance.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5bdb71714c640f6c5f45df3cee613f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5bdb71714c640f6c5f45df3cee613f4");
        }
    }

    public DyresImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0329ff65b7c7306862a9d569df365781", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0329ff65b7c7306862a9d569df365781");
        }
    }

    public DyresImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // This chain ends at the three-argument super constructor, so all attribute reading
        // happens below it.
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01fce93843a98ff36ce0c46a5d099644", 6917529027641081856L)) {
            // When PatchProxy.isSupport is true, accessDispatch gets the arguments and no
            // attribute is read, so no dynamic load is started from XML.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01fce93843a98ff36ce0c46a5d099644");
            return;
        }
        // Index 0 holds the first requested attribute and index 1 android.R.attr.src; the
        // getResourceId calls must use the same positions, or the ids reaching loadImage and
        // loadBackground would be swapped.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{16842964, android.R.attr.src});
        int bgResId = ta.getResourceId(0, 0);
        // 0 means no src attribute, or a literal value that is not a resource reference; in that
        // case nothing is loaded for the image.
        int srcResId = ta.getResourceId(1, 0);
        // Recycled right after both ids are read and before any load, as a TypedArray must not be
        // touched after recycle.
        ta.recycle();
        // These calls run after super, so a flag stored by an overridden setter during framework
        // construction is already in place before the loader is called.
        if (srcResId != 0) {
            DynamicImageLoader.loadImage(this, srcResId);
        }
        if (bgResId != 0) {
            DynamicImageLoader.loadBackground(this, bgResId);
        }
    }

    @Override // android.widget.ImageView
    public void setImageDrawable(@Nullable Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd41b608dbadfd712b6eef306f19eabb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd41b608dbadfd712b6eef306f19eabb");
            return;
        }
        // The src flag is stored before super, so a drawable set here, including null, marks any
        // pending dynamic image as unwanted while the background flag stays untouched.
        clearLoadFlag(R.id.dyres_need_load_src_res);
        super.setImageDrawable(drawable);
    }

    @Override // android.widget.ImageView
    public void setImageBitmap(Bitmap bm) {
        Object[] objArr = {bm};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a86cf1c05709c053f8ce61b96dc72e42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a86cf1c05709c053f8ce61b96dc72e42");
            return;
        }
        // Uses the same src flag as setImageDrawable, so a bitmap set from code also blocks a late
        // dynamic image.
        clearLoadFlag(R.id.dyres_need_load_src_res);
        super.setImageBitmap(bm);
    }

    @Override // android.view.View
    public void setBackground(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d59c80230ee1dff14967261e4545f50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d59c80230ee1dff14967261e4545f50");
            return;
        }
        // Background setters touch only the background flag, so a pending dynamic image is
        // unaffected.
        clearLoadFlag(R.id.dyres_need_load_background_res);
        super.setBackground(background);
    }

    @Override // android.widget.ImageView
    public void setImageResource(int resId) {
        Object[] objArr = {Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97336d2963e3847d886e433bffb667cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97336d2963e3847d886e433bffb667cb");
            return;
        }
        clearLoadFlag(R.id.dyres_need_load_src_res);
        // A resource id set from code counts as an explicit image and marks the dynamic one
        // unwanted; setImageResource(0) does too.
        super.setImageResource(resId);
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b627678e507bb07479bec2712a1bf50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b627678e507bb07479bec2712a1bf50");
            return;
        }
        clearLoadFlag(R.id.dyres_need_load_background_res);
        super.setBackgroundDrawable(background);
    }

    @Override // android.view.View
    public void setBackgroundResource(int resid) {
        Object[] objArr = {Integer.valueOf(resid)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78f2be23a7f158945c71106278442698", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78f2be23a7f158945c71106278442698");
            return;
        }
        clearLoadFlag(R.id.dyres_need_load_background_res);
        // setBackgroundResource(0) removes the background and still stores FALSE, so a
        // DyresDrawableTarget keyed on this flag will not fill it back in later.
        super.setBackgroundResource(resid);
    }

    @Override // android.view.View
    public void setBackgroundColor(int color) {
        Object[] objArr = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fd41ab58d42ce6595056de448970480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fd41ab58d42ce6595056de448970480");
            return;
        }
        clearLoadFlag(R.id.dyres_need_load_background_res);
        // A plain color set from code also counts as an explicit background.
        super.setBackgroundColor(color);
    }

    private void clearLoadFlag(int pendingFlagKeyResId) {
        Object[] objArr = {Integer.valueOf(pendingFlagKeyResId)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22bd280ee9344d854f7997ad9e0c072c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22bd280ee9344d854f7997ad9e0c072c");
        } else {
            // Every setter override funnels through here with its flag id. The tag is set to FALSE
            // rather than removed, and DyresDrawableTarget rejects both, since it needs a non-null
            // TRUE.
            setTag(pendingFlagKeyResId, Boolean.FALSE);
        }
    }
}
