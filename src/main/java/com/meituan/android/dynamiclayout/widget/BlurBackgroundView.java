/*
 * Turns a loaded image into a blurred view background instead of image content. loadImage passes
 * bitmapCallback to the presenter. When a bitmap arrives, the callback cuts a full-width band from
 * the middle of the image, its height set by the view's measured aspect ratio, blurs it with the
 * current radius and sets the result as the background. The radius starts at 30, and onNodeReady
 * may replace it with a node's blurPercent; it is read again for each bitmap, so the latest value
 * applies. Guarded methods hand off to PatchProxy and skip their own body when it reports support.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.presenter.ImagePresenter;
import com.meituan.android.dynamiclayout.utils.BlurProcessor;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.utils.ViewStyleUtils;
import com.meituan.android.dynamiclayout.viewnode.BlurNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BlurBackgroundView extends DynamicImageView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Blur radius passed to the blurrer for each bitmap; it stays 30 until a BlurNode supplies
     * blurPercent.
     */
    private int radius;
    public ImagePresenter.BitmapCallback bitmapCallback;

    public BlurBackgroundView(Context context, ImagePresenter imagePresenter, DrawableProvider drawableProvider) {
        super(context, imagePresenter, drawableProvider);
        if (PatchProxy.isSupport(new Object[]{context, imagePresenter, drawableProvider}, this, patchRedirect, false, "96c696bde2445cfabef25650b510102d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, imagePresenter, drawableProvider}, this, patchRedirect, false, "96c696bde2445cfabef25650b510102d");
            return;
        }
        this.radius = 30;
        this.bitmapCallback = new ImagePresenter.BitmapCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onBitmapLoaded(Bitmap bitmap) {
                Bitmap bitmap2;
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "d96aab66550e703b96d516a744a98779", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "d96aab66550e703b96d516a744a98779");
                    return;
                }
                // Any failure below, such as a null bitmap or a rejected crop, is swallowed, and
                // the earlier background stays.
                try {
                    int minSide = BlurBackgroundView.this.getMeasuredWidth();
                    // Height over measured width (minSide holds the width); a zero width makes
                    // this infinite, or NaN when the height is zero too.
                    float viewRatio = (BlurBackgroundView.this.getMeasuredHeight() * 1.0f) / ((float) minSide);
                    int imgWidth = bitmap.getWidth();
                    int imgHeight = bitmap.getHeight();
                    // For a 200x100 view and a 400x600 bitmap, viewRatio is 0.5, cutWidth 200,
                    // minSide2 200, startPosition 200 and endPosition 400.
                    int cutWidth = (int) Math.ceil(((float) imgWidth) * viewRatio);
                    // Band height, capped by both image sides so the crop always fits the bitmap.
                    // An infinite ratio falls back to the smaller side, while NaN casts to 0 and
                    // createBitmap rejects the empty band.
                    int minSide2 = Math.min(Math.min(cutWidth, imgWidth), bitmap.getHeight());
                    // Centres the band vertically; integer division puts an odd leftover pixel
                    // below it, so height 601 with band 200 starts at row 200.
                    int startPosition = (imgHeight - minSide2) / 2;
                    int endPosition = startPosition + minSide2;
                    if (endPosition > imgHeight) {
                        bitmap2 = bitmap.copy(bitmap.getConfig(), true);
                    } else {
                        // The Canvas below needs a mutable bitmap, which createBitmap need not
                        // return, so the band is copied as mutable.
                        Bitmap subBitmap = Bitmap.createBitmap(bitmap, 0, startPosition, imgWidth, minSide2);
                        bitmap2 = subBitmap.copy(subBitmap.getConfig(), true);
                    }
                    if (bitmap2 != null) {
                        BlurProcessor vBlurProcessor = new BlurProcessor(bitmap2);
                        int blurRadius = BlurBackgroundView.this.radius;
                        Bitmap blurBitmap;
                        // Blurs the copied band with the current radius, or lets PatchProxy supply
                        // the processor's result instead; either way the output lands in
                        // blurBitmap.
                        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(blurRadius)}, vBlurProcessor, BlurProcessor.changeQuickRedirect, false, "f106f830536bef5843c5ee959bc894e8",
                                6917529027641081856L)) {
                            blurBitmap = (Bitmap) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(blurRadius)}, vBlurProcessor, BlurProcessor.changeQuickRedirect, false, "f106f830536bef5843c5ee959bc894e8");
                        } else {
                            vBlurProcessor.blurredBitmap = vBlurProcessor.blurrer.blur(vBlurProcessor.sourceBitmap, blurRadius);
                            blurBitmap = vBlurProcessor.blurredBitmap;
                        }
                        Canvas canvas = new Canvas(bitmap2);
                        // The blurred image is painted over the band copy from its top-left
                        // corner, so bitmap2 now carries the blurred pixels.
                        canvas.drawBitmap(blurBitmap, 0.0f, 0.0f, null);
                        Paint paint = new Paint();
                        // This colour parses to fully transparent, so with the default blending
                        // the rectangle changes nothing; a non-zero alpha would tint the whole
                        // background.
                        paint.setColor(ValueParser.parseColorOrDefault("#00000000", 0));
                        canvas.drawRect(0.0f, 0.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight(), paint);
                        canvas.save();
                        canvas.restore();
                        BitmapDrawable drawable = new BitmapDrawable(BlurBackgroundView.this.getResources(), bitmap2);
                        // As the view background, the BitmapDrawable is stretched to the view's
                        // bounds and replaces any earlier background.
                        ViewStyleUtils.setBackgroundCompat(BlurBackgroundView.this, drawable);
                    }
                } catch (Throwable e) {
                }
            }
        };
    }

    /**
     * Hands the presenter bitmapCallback so the image ends up as the blurred background; with a
     * null presenter nothing is loaded.
     */
    @Override
    public final void loadImage(ImagePresenter imagePresenter, String str, Drawable placeHolder, int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{imagePresenter, str, placeHolder, Integer.valueOf(i), Integer.valueOf(i2)}, this, patchRedirect, false, "46ce44c6bd326692fd55f68b3f34422c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{imagePresenter, str, placeHolder, Integer.valueOf(i), Integer.valueOf(i2)}, this, patchRedirect, false, "46ce44c6bd326692fd55f68b3f34422c");
        } else if (imagePresenter != null) {
            imagePresenter.loadImage(str, placeHolder, i, i2, bitmapCallback);
        }
    }

    /**
     * Superclass setup runs first. Only a BlurNode changes the radius, so other node types leave
     * the last value in place.
     */
    @Override
    public final void onNodeReady(ViewNode node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, patchRedirect, false, "392f94ca5685f111a1195a3fc7225608", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, patchRedirect, false, "392f94ca5685f111a1195a3fc7225608");
            return;
        }
        super.onNodeReady(node);
        if (node instanceof BlurNode) {
            this.radius = ((BlurNode) node).blurPercent;
        }
    }

    public static int getRadius(BlurBackgroundView blurBackgroundView) {
        return blurBackgroundView.radius;
    }
}
