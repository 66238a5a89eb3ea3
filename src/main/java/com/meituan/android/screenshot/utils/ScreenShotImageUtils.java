package com.meituan.android.screenshot.utils;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 截屏图片处理：缩放、截取、压缩和马赛克的计算（调用方内联了大部分步骤）
 */
public final class ScreenShotImageUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ScreenShotImageUtils() {
    }

    /**
     * 马赛克的一块：取 (left, top) 起 blockSize 见方、不超出 (maxX, maxY) 的像素的平均色，填满这一块
     */
    public static void fillMosaicBlock(int width, int left, int top, int maxX, int maxY, int blockSize, int[] sourcePix, int[] destPix) {
        int right = Math.min(left + blockSize - 1, maxX);
        int bottom = Math.min(top + blockSize - 1, maxY);
        long a = 0, r = 0, g = 0, b = 0;
        int count = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                int color = sourcePix[y * width + x];
                a += Color.alpha(color);
                r += Color.red(color);
                g += Color.green(color);
                b += Color.blue(color);
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        int average = Color.argb((int) (a / count), (int) (r / count), (int) (g / count), (int) (b / count));
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                destPix[y * width + x] = average;
            }
        }
    }
}
