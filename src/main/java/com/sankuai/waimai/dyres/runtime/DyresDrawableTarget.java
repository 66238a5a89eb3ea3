/*
 * Receives the outcome of an image load for one view and one ResourceItem. On success,
 * onResourceReady checks that the view's tags still point at the same ResourceItem and still carry
 * a true flag. It then rescales the bitmap to the item's density and passes a new BitmapDrawable
 * to the DrawableCallback; a stale or non-bitmap result is dropped. On failure, onLoadFailed
 * leaves the view and callback alone and, only while DynamicImageLoader.enabled is set, hands a
 * DyresLoadReport to BlockUtils.execute. The tag keys, resource and callback are fixed at
 * construction; fromCache is the one field that stays writable afterwards.
 */
package com.sankuai.waimai.dyres.runtime;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.dyres.DynamicImageLoader;
import com.sankuai.waimai.dyres.ResourceItem;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoBitmapDrawable;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoDrawableTarget;

public final class DyresDrawableTarget extends PicassoDrawableTarget {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Starts true in the constructor and is public, so a caller can change it before a failure;
     * onLoadFailed copies whatever value it holds at that moment into the report.
     */
    public boolean fromCache;
    private DrawableCallback callback;
    private int flagKey;
    private ResourceItem resource;
    private String resName;
    private int tagKey;
    private View view;

    public DyresDrawableTarget(View view, String resName, int tagKey, int flagKey, ResourceItem resource, DrawableCallback callback) {
        Object[] objArr = {view, resName, Integer.valueOf(tagKey), Integer.valueOf(flagKey), resource, callback};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Each method here starts this way: if PatchProxy.isSupport returns true for the packed
        // arguments, they go to accessDispatch and the rest of the body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d7746cd7e8ff44e455fb27ebc6c5969", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d7746cd7e8ff44e455fb27ebc6c5969");
            return;
        }
        this.fromCache = true;
        this.view = view;
        this.resName = resName;
        this.tagKey = tagKey;
        this.flagKey = flagKey;
        this.resource = resource;
        this.callback = callback;
    }

    @Override // com.squareup.picasso.PicassoDrawableTarget
    public final void onResourceReady(PicassoDrawable drawable, Picasso.LoadedFrom from) {
        Object[] objArr = {drawable, from};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17c6d12ada06fe71264b89e00eadbd31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17c6d12ada06fe71264b89e00eadbd31");
        } else if (this.view.getTag(this.tagKey) == this.resource && this.view.getTag(this.flagKey) != null && ((Boolean) this.view.getTag(this.flagKey)).booleanValue() && (drawable instanceof PicassoBitmapDrawable)) {
            Bitmap bmp = ((PicassoBitmapDrawable) drawable).getBitmap();
            // Setting the density before wrapping makes BitmapDrawable size the image from
            // resource.density against the display density, e.g. a 300 px wide bitmap marked 480
            // on a 240 dpi display reports 150.
            bmp.setDensity(this.resource.density);
            this.callback.onDrawableReady(new BitmapDrawable(this.view.getResources(), bmp));
        }
    }

    @Override // com.squareup.picasso.PicassoDrawableTarget
    public final void onLoadFailed(Exception e, Drawable drawable) {
        Object[] objArr = {e, drawable};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1628b6ff19af9e5acba835acffde47cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1628b6ff19af9e5acba835acffde47cb");
        } else if (DynamicImageLoader.enabled) {
            // The error drawable is not used and the callback is not told; the only effect is the
            // report carrying resName, the exception and the current fromCache.
            BlockUtils.execute(new DyresLoadReport(this.fromCache, this.resName, e), null);
        }
    }
}
