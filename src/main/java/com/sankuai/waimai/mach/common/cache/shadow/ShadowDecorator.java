/*
 * Renders a view's drop shadow into a padded bitmap and returns it with the position to draw it
 * at. The shadow layer shifts the shadow by the spec's offset, the canvas translate cancels that
 * shift, and the clip removes the area the shape itself covers, so only shadow outside it remains.
 */
package com.sankuai.waimai.mach.common.cache.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.sankuai.waimai.mach.common.cache.DecorationCacheManager;
import com.sankuai.waimai.mach.common.cache.LoadingCache;
import com.sankuai.waimai.mach.widget.decorations.PositionedBitmapDecoration;

public final class ShadowDecorator extends LoadingCache<ShadowKey, PositionedBitmapDecoration> {

    @Override
    public final PositionedBitmapDecoration create(ShadowKey key) {
        // Leaves blurRadius of room on each side: 100x50 with blur 8 gives a 116x66 bitmap with
        // the rectangle at (8, 8, 108, 58).
        int padding = key.shadowSpec.blurRadius * 2;
        Bitmap shadowBitmap = DecorationCacheManager.createBitmap(key.width + padding, key.height + padding,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(key.shadowSpec.color);
        paint.setStyle(Paint.Style.FILL);
        //通过 paint 设置阴影颜色以及偏移量
        paint.setShadowLayer(key.shadowSpec.blurRadius, key.shadowSpec.offsetX, key.shadowSpec.offsetY, key.shadowSpec.color);


        // 绘制闭环的 Path 路径
        Path path = new Path();
        path.addRoundRect(new RectF(key.shadowSpec.blurRadius, key.shadowSpec.blurRadius, key.width + key.shadowSpec.blurRadius,
                key.height + key.shadowSpec.blurRadius), key.radii, Path.Direction.CW);

        // 将图像平移一个偏移量的位置, 确保所有绘制都在bitmap内
        canvas.translate(-key.shadowSpec.offsetX, -key.shadowSpec.offsetY);
        // 仅保留路径以外的区域可用
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // 开始绘制阴影, 路径内部不会被绘制
        canvas.drawPath(path, paint);
        // Blur 8 and offset (4, 6) give (-4, -2); the clipped hole, drawn at the rectangle minus
        // the offset, lands on the view's own bounds.
        return new PositionedBitmapDecoration(shadowBitmap, -key.shadowSpec.blurRadius + key.shadowSpec.offsetX, -key.shadowSpec.blurRadius + key.shadowSpec.offsetY);
    }
}
