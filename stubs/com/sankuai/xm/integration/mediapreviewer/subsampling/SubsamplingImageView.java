// Stand-in for the maker's chat SDK (not served): the zoomable image view of the preview screen. This one shows the
// image file scaled down to the screen, without zooming.
package com.sankuai.xm.integration.mediapreviewer.subsampling;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingImageView extends ImageView {
    private int orientation;
    private int doubleTapZoomDuration;

    public SubsamplingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * -1 follows the image file's own orientation.
     */
    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setDoubleTapZoomDuration(int duration) {
        this.doubleTapZoomDuration = duration;
    }

    /**
     * Shows the image file, sampled down to at most the screen's size.
     */
    public final void setImagePath(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int limit = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= limit) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        setImageBitmap(bitmap);
    }
}
