/*
 * Image loading calls: one delivers a Bitmap through BitmapCallback, the other loads into an
 * ImageView with a placeholder, size and border radius.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImagePresenter {

    void loadImage(String source, Drawable placeholder, int radius, int borderWidth, BitmapCallback callback);

    void loadImageInto(String uri, ImageView imageView, Drawable placeholderDrawable, int width, int height, int borderRadius);

    interface BitmapCallback {

        void onBitmapLoaded(Bitmap result);

    }

}
