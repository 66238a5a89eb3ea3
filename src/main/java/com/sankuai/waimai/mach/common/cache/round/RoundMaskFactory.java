/*
 * Builds rounded-corner masks: create fills the rounded rectangle into an alpha-only bitmap and
 * returns it with a paint whose DST_IN mode keeps what lies under the mask's opaque pixels and
 * clears the rest.
 */
package com.sankuai.waimai.mach.common.cache.round;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.sankuai.waimai.mach.common.cache.DecorationCacheManager;
import com.sankuai.waimai.mach.common.cache.LoadingCache;
import com.sankuai.waimai.mach.widget.decorations.BitmapDecoration;

public final class RoundMaskFactory extends LoadingCache<RoundKey, BitmapDecoration> {
    @Override
    public final BitmapDecoration create(RoundKey key) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, key.width, key.height), key.radii, Path.Direction.CW);

        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        Bitmap bitmap = DecorationCacheManager.createBitmap(key.width, key.height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(path, paint);

        // The xfermode is set only after the mask is drawn; set earlier, DST_IN against the empty
        // bitmap would leave it blank.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        return new BitmapDecoration(bitmap, paint);
    }
}
