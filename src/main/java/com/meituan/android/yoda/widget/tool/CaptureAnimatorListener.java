/*
 * Waits for the overlay's capture animation to finish, then hands the captured frame off for
 * decoding. startCaptureAnimation builds one listener per capture with the detector's output
 * buffer and its height and width. onAnimationEnd signals onReady, stops the preview and queues a
 * DecodeTask on the helper's executor, which calls decodeAndDeliver on a pool thread to build a
 * Bitmap for the helper's callback.
 */
package com.meituan.android.yoda.widget.tool;

import android.animation.Animator;
import android.graphics.Bitmap;

import com.meituan.android.yoda.util.BitmapUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptureAnimatorListener implements Animator.AnimatorListener {
    public final FaceCameraHelper helper;
    /**
     * Buffer filled by the detector in onPreviewFrame, held until the animation ends; dimensions
     * go height before width, the order every method in this chain uses.
     */
    public final byte[] data;
    public final int height;
    public final int width;

    public CaptureAnimatorListener(FaceCameraHelper faceCameraHelper, byte[] data, int height, int width) {
        this.helper = faceCameraHelper;
        this.data = data;
        this.height = height;
        this.width = width;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Object[] args = {animation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect, the call goes to accessDispatch and none of the body
        // below runs; the same guard opens each method in these files.
        if (PatchProxy.isSupport(args, this, redirect, false, "1dd3b6e70a99d18c23bf0d4e350b5a1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1dd3b6e70a99d18c23bf0d4e350b5a1a");
            return;
        }
        // onReady is sent before the preview stops and before decoding starts, so the callback
        // hears of the capture before the bitmap exists.
        if (FaceCameraHelper.getCallback(helper) != null) {
            FaceCameraHelper.getCallback(helper).onReady();
        }
        helper.releaseCamera();
        // Decoding runs on one of the helper's two pool threads, so onAnimationEnd returns without
        // building the bitmap.
        FaceCameraHelper.getExecutor(helper).execute(DecodeTask.create(this, data, height, width));
    }

    /**
     * Static so DecodeTask can pass the listener in; it runs on the pool thread, so onCaptured is
     * called there as well.
     */
    public static void decodeAndDeliver(CaptureAnimatorListener listener, byte[] frame, int frameHeight, int frameWidth) {
        Object[] args = {frame, Integer.valueOf(frameHeight), Integer.valueOf(frameWidth)};
        ChangeQuickRedirect redirect = CaptureAnimatorListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, listener, redirect, false, "f34ecf44a9f446a236981d74ce105db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, listener, redirect, false, "f34ecf44a9f446a236981d74ce105db3");
        } else {
            // The bitmap is built before the checks, so it is created even when no one receives
            // it.
            Bitmap bitmap = BitmapUtil.createBitmap(frame, frameHeight, frameWidth);
            // Delivered only while the helper's context reference exists, its Context has not been
            // collected and a callback is set; otherwise the result is dropped.
            if (FaceCameraHelper.getContextRef(listener.helper) != null && FaceCameraHelper.getContextRef(listener.helper).get() != null && FaceCameraHelper.getCallback(listener.helper) != null) {
                FaceCameraHelper.getCallback(listener.helper).onCaptured(bitmap);
            }

        }
    }

}
