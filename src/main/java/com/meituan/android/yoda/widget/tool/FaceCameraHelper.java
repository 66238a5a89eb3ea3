/*
 * Runs face liveness detection on camera preview frames and turns a passing frame into a captured
 * image. onPreviewFrame reads the preview size, builds a circular region of interest from
 * faceView's rates and calls the FaceLivenessDet action chosen by detectType, then sets the
 * overlay's tip and target angle from the status code. A status of 1 with a callback set posts a
 * StartAnimationTask to handler, which calls startCaptureAnimation: the preview stops and the
 * overlay animates to 330 with a CaptureAnimatorListener, which later decodes the frame on
 * executor. onPreviewFrame reads faceView without a null check, so faceView must be set before
 * frames arrive.
 */
package com.meituan.android.yoda.widget.tool;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.FaceOverlayView;
import com.meituan.android.yoda.widget.view.FaceOverlayViewAnimationListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FaceCameraHelper implements Camera.PreviewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance created in the static initializer and returned by getInstance.
     */
    private static FaceCameraHelper instance;
    public Camera camera;
    public FaceOverlayView faceView;
    public FaceCaptureCallback callback;
    public FaceLivenessDet detector;
    public WeakReference<Context> contextRef;
    /**
     * Selects the liveness action: 1 blink, 2 open mouth, 3 raise head, 4 swivel head, matching
     * getTipText; the initial -1 calls no detector, so each frame reports status -1.
     */
    public int detectType;
    /**
     * Pool of two threads that runs DecodeTask, keeping bitmap decoding off the thread that
     * delivers animation callbacks.
     */
    private ExecutorService executor;
    private boolean frameBusy;
    private boolean paused;
    private boolean enabled;
    private boolean cancelled;

    static {
        instance = new FaceCameraHelper();
    }

    /**
     * Bound to the looper of the thread that constructs the helper, which for the shared instance
     * is the thread that first loads this class; captures are posted here so the animation starts
     * on that thread.
     */
    private Handler handler;

    /**
     * Static accessors for CaptureAnimatorListener; they read the fields directly, so an unset
     * field yields null.
     */
    public static FaceCaptureCallback getCallback(FaceCameraHelper helper) {
        return helper.callback;
    }

    public static ExecutorService getExecutor(FaceCameraHelper helper) {
        return helper.executor;
    }

    public static WeakReference getContextRef(FaceCameraHelper helper) {
        return helper.contextRef;
    }

    public FaceCameraHelper() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b77a07e473934b814625cb2cf9eeb1f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b77a07e473934b814625cb2cf9eeb1f");
            return;
        }
        this.executor = Executors.newFixedThreadPool(2);
        this.frameBusy = false;
        this.paused = false;
        this.detectType = -1;
        this.enabled = true;
        this.cancelled = false;
        this.handler = new Handler(Looper.myLooper());
    }

    public static FaceCameraHelper getInstance() {
        return instance;
    }

    /**
     * Maps detectType to the instruction shown while detecting; any value outside 1 to 4, such as
     * the initial -1, yields the unknown-error string.
     */
    public String getTipText(int type) {
        Object[] args = {Integer.valueOf(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "259c2f89da7df799c6be8798f65b34c6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "259c2f89da7df799c6be8798f65b34c6");
        }
        switch (type) {
            case 1:
                return UiUtils.getString(R.string.yoda_face_verify_blink_tip);
            case 2:
                return UiUtils.getString(R.string.yoda_face_verify_open_mouth_tip);
            case 3:
                return UiUtils.getString(R.string.yoda_face_verify_up_head_tip);
            case 4:
                return UiUtils.getString(R.string.yoda_face_verify_swivel_head_tip);
            default:
                return UiUtils.getString(R.string.yoda_face_verify_unknown_error);
        }
    }

    /**
     * Stops the preview and detaches the frame callback but keeps the Camera object; with camera
     * null it does nothing.
     */
    public final void releaseCamera() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4afe6f3ec7724c45960e2a0e07a9fd34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4afe6f3ec7724c45960e2a0e07a9fd34");
        } else if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
        }
    }

    /**
     * Picks the size with the smallest sum of width and height differences, returning at once on
     * an exact match; note the height-before-width parameters. For a 1280x720 target, 1920x1080
     * scores 640+360=1000 and 640x480 scores 640+240=880, so 640x480 wins unless 1280x720 is
     * listed. Ties keep the earlier candidate; a null or empty list returns null.
     */
    public Camera.Size findBestPreviewSize(List<Camera.Size> list, int targetHeight, int targetWidth) {
        Object[] args = {list, Integer.valueOf(targetHeight), Integer.valueOf(targetWidth)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8dd018f899828000fc350e9867adb09c", 4611686018427387904L)) {
            return (Camera.Size) PatchProxy.accessDispatch(args, this, redirect, false, "8dd018f899828000fc350e9867adb09c");
        }
        int minDiff = Integer.MAX_VALUE;
        Camera.Size size = null;
        if (list != null && list.size() > 0) {
            for (Camera.Size candidate : list) {
                int diff = Math.abs(candidate.width - targetWidth) + Math.abs(candidate.height - targetHeight);
                if (diff == 0) {
                    return candidate;
                }
                if (diff < minDiff) {
                    size = candidate;
                    minDiff = diff;
                }
            }
        }
        return size;
    }

    /**
     * Picks the size whose width/height ratio is closest to ratio; since the test is <=, ties go
     * to the last candidate in the list. For ratio 1.333, 1280x720 (1.778) differs by 0.444 and
     * 640x480 by 0, so 640x480 wins. A null or empty list returns null.
     */
    public Camera.Size findClosestAspectSize(List<Camera.Size> list, float ratio) {
        Object[] args = {list, Float.valueOf(ratio)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5a0dcecaada0d792aab6884f6d4a0197", 4611686018427387904L)) {
            return (Camera.Size) PatchProxy.accessDispatch(args, this, redirect, false, "5a0dcecaada0d792aab6884f6d4a0197");
        }
        float minDiff = Float.MAX_VALUE;
        Camera.Size size = null;
        if (list != null && list.size() > 0) {
            for (Camera.Size candidate : list) {
                if (Math.abs(((float) candidate.width) / ((float) candidate.height) - ratio) <= minDiff) {
                    minDiff = Math.abs(((float) candidate.width) / ((float) candidate.height) - ratio);
                    size = candidate;
                }
            }
        }
        return size;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        int statusCode;
        Object[] args = {data, camera};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "91f810be89fce9b99f168af5f1e5fb1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "91f810be89fce9b99f168af5f1e5fb1f");
            return;
        }
        // The overlay is redrawn on every frame, even when no detector is set or the preview size
        // can't be read.
        this.faceView.invalidate();
        if (this.detector != null) {
            String status = null;
            Camera.Size size = null;
            if (camera != null) {
                try {
                    // getParameters can throw; the exception is printed and the null check below
                    // skips the frame.
                    size = camera.getParameters().getPreviewSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (size == null) {
                return;
            }
            int width = size.width;
            int height = size.height;
            // The top-margin rate is scaled by preview width and the radius rate by preview
            // height.
            int defautROITopMarginRate = (int) (this.faceView.getDefautROITopMarginRate() * ((float) width));
            int defaultROIRadius = (int) (this.faceView.getDefaultROIRadius() * ((float) height));
            // Detector layout: frame width, frame height, top margin, height/2 minus radius, and a
            // square side of twice the radius. With a 640x480 preview, margin rate 0.1 and radius
            // rate 0.3 this gives 64, radius 144, 240-144=96 and side 288.
            int[] roi = {width, height, defautROITopMarginRate, (int) ((((float) height) / 2.0f) - ((float) defaultROIRadius)), defaultROIRadius * 2, defaultROIRadius * 2};
            // A new buffer of three bytes per preview pixel each frame, e.g. 640*480*3 = 921600;
            // the detector fills it and a capture uses it, not the raw preview data.
            byte[] output = new byte[(width * height * 3)];
            long currentTimeMillis = System.currentTimeMillis();
            // An unknown detectType gives -1, which below shows the face-not-detected tip.
            switch (this.detectType) {
                case 1:
                    statusCode = this.detector.detectBlink(data, roi, output);
                    break;
                case 2:
                    statusCode = this.detector.detectOpenMouth(data, roi, output);
                    break;
                case 3:
                    statusCode = this.detector.detectUpHead(data, roi, output);
                    break;
                case 4:
                    statusCode = this.detector.detectSwivelHead(data, roi, output);
                    break;
                default:
                    statusCode = -1;
                    break;
            }
            StringBuilder costLog = new StringBuilder();
            costLog.append("onPreviewFrame: cost = ");
            costLog.append(System.currentTimeMillis() - currentTimeMillis);
            // Status 2 shows the action tip and sets the angle to 220; -10 and -9 show
            // face-too-big and face-too-small, -8 to -1 face-not-detected, each resetting the
            // angle to 0; any other code, including 1, leaves the overlay unchanged.
            if (statusCode != 2) {
                switch (statusCode) {
                    case -10:
                        this.faceView.setTips(UiUtils.getString(R.string.yoda_face_verify_face_too_big));
                        this.faceView.setTargetAngle(0.0f);
                        break;
                    case -9:
                        this.faceView.setTips(UiUtils.getString(R.string.yoda_face_verify_face_too_small));
                        this.faceView.setTargetAngle(0.0f);
                        break;
                    case -8:
                    case -7:
                    case -6:
                    case -5:
                    case -4:
                    case -3:
                    case -2:
                    case -1:
                        this.faceView.setTips(UiUtils.getString(R.string.yoda_face_verify_face_not_detect));
                        this.faceView.setTargetAngle(0.0f);
                        break;
                    default:
                        break;
                }
            } else {
                this.faceView.setTips(getTipText(this.detectType));
                this.faceView.setTargetAngle(220.0f);
                // status only feeds the log text below; it stays null unless the code is 2 and
                // detectType is 1 to 4.
                switch (this.detectType) {
                    case 1:
                        status = "眨眼检测中...";
                        break;
                    case 2:
                        status = "张嘴检测中...";
                        break;
                    case 3:
                        status = "抬头检测中...";
                        break;
                    case 4:
                        status = "摇头检测中...";
                        break;
                    default:
                        break;
                }
            }
            StringBuilder statusLog = new StringBuilder();
            statusLog.append("onPreviewFrame: status = ");
            statusLog.append(status);
            StringBuilder codeLog = new StringBuilder();
            codeLog.append("onPreviewFrame: statusCode = ");
            codeLog.append(statusCode);
            // Capture starts only when a callback exists to receive it; posting through handler
            // runs the animation on handler's looper.
            if (statusCode == 1 && this.callback != null) {
                this.handler.post(StartAnimationTask.create(this, output, height, width));
            }
        }
    }

    /**
     * Moves faceView into viewGroup. Every child of faceView's current parent is removed, not just
     * faceView, and viewGroup is emptied before the add; with faceView null nothing changes.
     */
    public static void attachView(FaceCameraHelper helper, ViewGroup viewGroup) {
        Object[] args = {viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, helper, redirect, false, "3976225685557d7945156a8d4f00a437", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, helper, redirect, false, "3976225685557d7945156a8d4f00a437");
            return;
        }
        try {
            if (helper.faceView != null) {
                if (helper.faceView.getParent() != null) {
                    ViewParent parent = helper.faceView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                }
                viewGroup.removeAllViews();
                viewGroup.addView(helper.faceView);
            }
        } catch (Exception e) {
            // attaching the overlay is best-effort
        }
    }

    /**
     * Stops the preview, then animates the overlay's angle from its current value to 330 over 100
     * ms, with a new CaptureAnimatorListener holding the frame. The two later redirect checks use
     * FaceOverlayView's redirect field and return before the animator is built if either applies.
     */
    public static void startCaptureAnimation(FaceCameraHelper helper, byte[] data, int height, int width) {
        Object[] args = {data, Integer.valueOf(height), Integer.valueOf(width)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, helper, redirect, false, "44441a0800c64e0f8ffee2b68694310a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, helper, redirect, false, "44441a0800c64e0f8ffee2b68694310a");
            return;
        }
        // Stopping the preview first keeps later frames from posting another capture while the
        // animation runs.
        helper.releaseCamera();
        // With faceView null the preview stays stopped but no listener is made, so onReady and
        // onCaptured never come.
        if (helper.faceView != null) {
            FaceOverlayView view = helper.faceView;
            CaptureAnimatorListener listener = new CaptureAnimatorListener(helper, data, height, width);
            Object[] viewArgs = {listener};
            ChangeQuickRedirect viewRedirect = FaceOverlayView.changeQuickRedirect;
            if (PatchProxy.isSupport(viewArgs, view, viewRedirect, false, "0292297b99bc5832777ebe64757fb22b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(viewArgs, view, viewRedirect, false, "0292297b99bc5832777ebe64757fb22b");
                return;
            }
            // Animate the overlay from its current angle to 330 and notify the listener when done
            view.captureStarted = true;
            float currentAngle = view.currentAngle;
            Object[] animArgs = {Float.valueOf(currentAngle), Float.valueOf(330.0f), Long.valueOf(100L), listener};
            ChangeQuickRedirect animRedirect = FaceOverlayView.changeQuickRedirect;
            if (PatchProxy.isSupport(animArgs, view, animRedirect, false, "bf614392499491d6c125cd8fb7dc43b1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(animArgs, view, animRedirect, false, "bf614392499491d6c125cd8fb7dc43b1");
                return;
            }
            // A running angle animation is cancelled so only the new animator drives the view.
            if (view.angleAnimator != null && view.angleAnimator.isRunning()) {
                view.angleAnimator.cancel();
            }
            view.angleAnimator = ValueAnimator.ofFloat(currentAngle, 330.0f);
            view.angleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            view.angleAnimator.setDuration(100L);
            // Mode 2 is reverse, but with a repeat count of 0 the animation plays once.
            view.angleAnimator.setRepeatMode(2);
            view.angleAnimator.setRepeatCount(0);
            view.angleAnimator.addUpdateListener(view);
            view.angleAnimator.start();
            // Listeners are added after start(); the end callback still reaches them, since it
            // comes after the 100 ms run.
            view.angleAnimator.addListener(listener);
            view.angleAnimator.addListener(new FaceOverlayViewAnimationListener(view));
        }
    }

    /**
     * onReady arrives when the animation ends, then onCaptured with the decoded Bitmap from a pool
     * thread.
     */
    public interface FaceCaptureCallback {
        void onCaptured(Bitmap bitmap);

        void onReady();
    }
}
