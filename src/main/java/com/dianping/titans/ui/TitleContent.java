package com.dianping.titans.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Builds on the widget-level TitleContent with image titles, title clicks and title tasks.
 * applyTitleImage reports through its return value whether the image was applied.
 */
public interface TitleContent extends com.dianping.titans.widget.TitansProgressView.TitleContent {
    /**
     * Lets a host supply title bitmaps. Both methods return the Bitmap directly, so the caller
     * waits for the result.
     */
    interface ImageTitleInterceptor {
        /**
         * Load image
         *
         * @param url the image url
         * @return the bitmap
         */
        Bitmap loadImage(String url);

        /**
         * Load shared image
         *
         * @param defaultUrl the image url
         * @param sharedUrl  the shared bitmap
         * @return the bitmap
         */
        Bitmap loadImageOrDefault(String defaultUrl, Bitmap sharedUrl);
    }

    /**
     * Post a task for the title
     */
    void postTitleTask(Runnable runnable);

    /**
     * Get image title enabled
     */
    boolean isImageTitleEnabled();

    /**
     * Apply a title image.
     *
     * @param image the new title image
     * @return the apply operation succeeded.
     */
    boolean applyTitleImage(Bitmap image);

    /**
     * Set title click listener
     */
    void setOnTitleClickListener(View.OnClickListener titleClickHandler);

    /**
     * Interceptor of the native image title implementation
     */
    ImageTitleInterceptor getImageTitleInterceptor();

}
