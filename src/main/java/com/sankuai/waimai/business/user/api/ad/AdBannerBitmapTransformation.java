/*
 * Draws an ad's main and sub text directly onto a banner bitmap as an image-loader transformation.
 * transform requires the ad to have a nonzero show type and show content. It then paints both
 * texts with drawAdText onto the same bitmap, returns that bitmap, and reports a log entry when
 * either text could not be drawn. drawAdText scales each text from its base canvas size to the
 * real bitmap size and places it by position ratios.
 */
package com.sankuai.waimai.business.user.api.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.log.LogEntryBuilder;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.domain.core.ad.Ad;

public class AdBannerBitmapTransformation implements BitmapTransformation {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * May be null, in which case transform returns the bitmap untouched.
     */
    Ad ad;
    private Context context;

    public AdBannerBitmapTransformation(Ad ad, Context context) {
        Object[] objArr = {ad, context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09dc1543862218ffd741dffabf5c5d28", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09dc1543862218ffd741dffabf5c5d28");
            return;
        }
        this.ad = ad;
        // Keeping the application context avoids holding on to an Activity. The context passed in
        // must not be null.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int i, int i2) {
        Object[] objArr = {bitmap, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09ce021b9936d9079ba7ce00462d1792", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "09ce021b9936d9079ba7ce00462d1792");
        }
        if (this.ad != null && this.ad.getShowType() != 0 && this.ad.getAdShowContent() != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The Canvas draws into the incoming bitmap in place, so the bitmap must be mutable.
            // No copy is made, and the same object is returned.
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            boolean mainTextDrawn = drawAdText(this.ad.getAdShowContent().mainText, canvas, textPaint, width, height);
            boolean subTextDrawn = drawAdText(this.ad.getAdShowContent().subText, canvas, textPaint, width, height);
            // Both texts are attempted before reporting, and a single failed text is enough to
            // send the report.
            if (!mainTextDrawn || !subTextDrawn) {
                LogReporter.report(new LogEntryBuilder().setCategory("home_banner").setType("ad_image_text_error").setEnabled(true).setContent(this.ad.getShowContentStr()).build());
            }
            return bitmap;
        }
        return bitmap;
    }

    private boolean drawAdText(Ad.ShowText showText, Canvas canvas, TextPaint textPaint, int i, int i2) {
        Object[] objArr = {showText, canvas, textPaint, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c045f02f2690566e5646a605bbfe0c96", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "c045f02f2690566e5646a605bbfe0c96")).booleanValue();
        } else if (i <= 0 || i2 <= 0) {
            return false;
        } else {
            if (showText == null || showText.textSize <= 0 || TextUtils.isEmpty(showText.text) || TextUtils.isEmpty(showText.color)) {
                return false;
            }
            // baseWidth and baseHeight are divisors below, so zero is rejected here.
            if (showText.baseWidth <= 0 || showText.baseHeight <= 0) {
                return false;
            }
            try {
                // parseColor throws IllegalArgumentException for an unknown color string. That
                // case is logged and counts as a failure.
                textPaint.setColor(Color.parseColor(showText.color));
            } catch (IllegalArgumentException e) {
                LogUtils2.logException(e);
                return false;
            }
            float width = i;
            // Example: for a 750x300 bitmap with a 375x100 base, scaleX is 2 and scaleY is 3. With
            // a textSize of 14, the drawn size is 2 × 14 = 28.
            float scaleX = width / showText.baseWidth;
            float height = i2;
            float scaleY = height / showText.baseHeight;
            // scale the text by the smaller of the two ratios
            textPaint.setTextSize((scaleX < scaleY ? scaleX : scaleY) * showText.textSize);
            // drawText takes the baseline as its y value. Adding the ascent's magnitude puts the
            // top of the text at height*yRatio, and x is width*xRatio, for example 750 × 0.1 = 75.
            canvas.drawText(showText.text, width * showText.xRatio, (height * showText.yRatio) + Math.abs(textPaint.getFontMetrics().ascent), textPaint);
            return true;
        }
    }
}
