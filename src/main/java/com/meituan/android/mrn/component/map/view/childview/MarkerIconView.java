/*
 * Renders its React children into a bitmap and sets that bitmap as the icon of the Marker2 owned
 * by its direct parent, when that parent is a MarkerHost. onMeasure sizes the view to the
 * children's furthest right and bottom edges, stores those sizes and rebuilds the icon. addView
 * and requestLayout also trigger rebuilds. getIconBitmap draws the view into a cached ARGB_8888
 * bitmap, reused while the children's size stays the same, and records its size for the content
 * getters.
 */
package com.meituan.android.mrn.component.map.view.childview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewParent;

import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.qcs.android.map.factory.BitmapIcons;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MarkerIconView extends ReactViewGroup {
    /**
     * Reused between redraws; requestLayout sets it to null once the view has no children.
     */
    private Bitmap cachedBitmap;
    /**
     * Children's extent from the last onMeasure; generateBitmap sizes the bitmap from these and
     * returns null while either is 0 or less.
     */
    private int childrenWidth;
    private int childrenHeight;
    /**
     * Size of the bitmap last produced by getIconBitmap, or 0 when none was produced.
     */
    private int markerContentWidth;
    private int markerContentHeight;
    /**
     * Raw measure specs from the last onMeasure, replayed by the deferred pass that requestLayout
     * posts.
     */
    private int requestedWidth;
    private int requestedHeight;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarkerIconView(Context reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2bd8252ccb50540658620cb08d676874", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2bd8252ccb50540658620cb08d676874");
        }
    }

    @Override
    public final void addView(View child, int index) {
        Object[] objArr = {child, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b37f59bfacafc709cf144ab41692bade", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b37f59bfacafc709cf144ab41692bade");
            return;
        }
        super.addView(child, index);
        // The rebuild uses the child extent from the last measure pass, so the bitmap keeps its
        // old size until onMeasure runs again.
        updateMarkerIcon();
    }

    @Override
    public final void requestLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6eac7dec358cdea145f43a4bf7d47377", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6eac7dec358cdea145f43a4bf7d47377");
            return;
        }
        super.requestLayout();
        // Dropping the cache makes generateBitmap allocate a fresh bitmap rather than redraw into
        // the old one.
        if (getChildCount() == 0) {
            this.cachedBitmap = null;
            updateMarkerIcon();
        } else if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf476a6db708f66abd923f7aab4e7861", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf476a6db708f66abd923f7aab4e7861");
                        return;
                    }
                    // forceLayout marks the view dirty, so measure calls onMeasure even when the
                    // replayed specs equal the previous ones.
                    MarkerIconView.this.forceLayout();
                    MarkerIconView.this.measure(MarkerIconView.this.requestedWidth, MarkerIconView.this.requestedHeight);
                    // Layout reuses the current bounds, so the view keeps its position and only
                    // its contents are laid out again.
                    MarkerIconView.this.layout(MarkerIconView.this.getLeft(), MarkerIconView.this.getTop(), MarkerIconView.this.getRight(), MarkerIconView.this.getBottom());
                }
            });
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = new Object[2];
        objArr[0] = widthMeasureSpec;
        objArr[1] = heightMeasureSpec;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70177556b433713a3636479e1da8e4f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70177556b433713a3636479e1da8e4f9");
            return;
        }
        // The specs do not affect sizing; they are kept only so the posted pass in requestLayout
        // can replay them.
        this.requestedWidth = widthMeasureSpec;
        this.requestedHeight = heightMeasureSpec;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Extent is the child's left edge plus its width and horizontal padding: left 4, width
            // 40 and padding 2 + 2 give 48. getLeft comes from the previous layout.
            maxWidth = Math.max(maxWidth, child.getLeft() + child.getMeasuredWidth() + child.getPaddingLeft() + child.getPaddingRight());
        }
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Height follows the same rule, using the child's top, measured height and vertical
            // padding.
            maxHeight = Math.max(maxHeight, child.getTop() + child.getMeasuredHeight() + child.getPaddingTop() + child.getPaddingBottom());
        }
        // The measured size is exactly the children's extent, whatever the parent's specs allow;
        // with no children it is 0 by 0.
        setMeasuredDimension(maxWidth, maxHeight);
        this.childrenWidth = maxWidth;
        this.childrenHeight = maxHeight;
        // Every measure pass redraws the bitmap and pushes it to the marker.
        updateMarkerIcon();
    }

    private void updateMarkerIcon() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4adb04bec659de01aaafeb0d2d93c126", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4adb04bec659de01aaafeb0d2d93c126");
            return;
        }
        Bitmap bitmap = getIconBitmap();
        Marker2 baseMarker = getMarkerFromParent();
        // Nothing is set when the parent is not a MarkerHost, its marker is null or there is
        // nothing to draw; the marker keeps its previous icon.
        if (baseMarker != null && bitmap != null) {
            baseMarker.setIcon(BitmapIcons.fromBitmap(bitmap));
        }
    }

    /**
     * Returns the shared cached bitmap, which later redraws overwrite in place, so a caller
     * holding it sees it change.
     */
    public final Bitmap getIconBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ddc5937ff5a94fd82e07549347afcd1c", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ddc5937ff5a94fd82e07549347afcd1c");
        }
        Bitmap bitmap = generateBitmap();
        if (bitmap != null) {
            this.markerContentWidth = bitmap.getWidth();
            this.markerContentHeight = bitmap.getHeight();
            return bitmap;
        }
        // With no bitmap the content size reads as 0 by 0.
        this.markerContentWidth = 0;
        this.markerContentHeight = 0;
        return null;
    }

    private Bitmap generateBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a76cf58e7ea41190ec1a8fed171556c7", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a76cf58e7ea41190ec1a8fed171556c7");
        }
        // A size of 0 in either direction returns null here, since Bitmap.createBitmap rejects
        // non-positive dimensions.
        if (this.childrenWidth <= 0 || this.childrenHeight <= 0) {
            return null;
        }
        buildDrawingCache();
        Bitmap bitmap = this.cachedBitmap;
        // reuse the cached bitmap when it still matches the children's size
        if (bitmap == null || bitmap.isRecycled() || this.cachedBitmap.getWidth() != this.childrenWidth || this.cachedBitmap.getHeight() != this.childrenHeight) {
            this.cachedBitmap = Bitmap.createBitmap(this.childrenWidth, this.childrenHeight, Bitmap.Config.ARGB_8888);
        } else {
            // eraseColor(0) clears the reused bitmap to fully transparent, so the previous image
            // does not show beneath the new drawing.
            this.cachedBitmap.eraseColor(0);
        }
        // draw renders this view and its children from the view's own origin, so anything past
        // childrenWidth or childrenHeight is cut off.
        draw(new Canvas(this.cachedBitmap));
        return this.cachedBitmap;
    }

    private Marker2 getMarkerFromParent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cff5968f592a0b8d47253b79880c57f3", 4611686018427387904L)) {
            return (Marker2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cff5968f592a0b8d47253b79880c57f3");
        }
        ViewParent parent = getParent();
        // Only the direct parent is checked; higher ancestors are not searched.
        if (parent instanceof MarkerHost) {
            return ((MarkerHost) parent).getMarker();
        }
        return null;
    }

    /**
     * Both getters return 0 until getIconBitmap has produced a bitmap.
     */
    public final int getMarkerContentWidth() {
        return this.markerContentWidth;
    }

    public final int getMarkerContentHeight() {
        return this.markerContentHeight;
    }
}
