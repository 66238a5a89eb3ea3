/*
 * Decodes an animated GIF from a byte array for frame-by-frame playback. setData copies the bytes
 * into a direct ByteBuffer and builds a GifInfoHandle, then caches the handle's size and frame
 * count. It also decodes a static first frame and shares it through MemoryCacheManager under the
 * key given to setCacheKey. Playback alternates advance, which steps framePointer cyclically, with
 * getNextFrame, which renders into one reused bitmap, and getFrameDelay for the current frame's
 * duration. The status field records the outcome: 0 on success, 1 when there is no frame to draw,
 * 2 after a failed setData and 4 after recycle.
 */
package com.dianping.imagemanager.animated.gif;

import android.graphics.Bitmap;
import android.util.Log;

import com.dianping.imagemanager.animated.AnimatedImageDecoder;
import com.dianping.imagemanager.image.cache.CacheType;
import com.dianping.imagemanager.image.cache.memory.MemoryCacheManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Reader & decoder of a GIF image.
 */
public class GifDecoder implements AnimatedImageDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "a";
    private String cacheKey;
    private int status;
    private GifInfoHandle gifInfoHandle;
    /**
     * Output bitmap, created lazily at width x height and overwritten on every getNextFrame call,
     * so callers receive the same object each time.
     */
    private Bitmap frameBitmap;
    private Bitmap firstFrame;
    /**
     * Index of the current frame; -1 means none is chosen yet, so advance must run once before
     * getNextFrame or getFrameDelay yield a frame.
     */
    private int framePointer;
    /**
     * Copied from the handle in setData and used to size frameBitmap, while getWidth and getHeight
     * query the handle directly.
     */
    private int width;
    private int height;
    private int frameCount;

    public GifDecoder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc0e7608b880f2d0d4c6a97a84148a07", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc0e7608b880f2d0d4c6a97a84148a07");
            return;
        }
        // Starts before the first frame; width and height stay 0 until setData succeeds.
        this.framePointer = -1;
        this.width = 0;
        this.height = 0;
    }

    @Override
    public final int getWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05ef0f0cffa35e47055bc17eee781fae", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05ef0f0cffa35e47055bc17eee781fae");
        }
        // Returns 0 until setData has created a handle.
        return this.gifInfoHandle != null ? this.gifInfoHandle.getWidth() : 0;
    }

    @Override
    public final int getHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3aba0206dc960588bae4e6e9e6746b36", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3aba0206dc960588bae4e6e9e6746b36");
        }
        return this.gifInfoHandle != null ? this.gifInfoHandle.getHeight() : 0;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final void advance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90030a6e2372ff72aa4218330b12f43c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90030a6e2372ff72aa4218330b12f43c");
            return;
        }
        // Wraps around: with 3 frames and a start of -1, the pointer goes 0, 1, 2, 0. With a count
        // of 0, when there is no handle yet, the % throws ArithmeticException.
        this.framePointer = (this.framePointer + 1) % getFrameCount();
    }

    @Override
    public final int getFrameDelay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e2cc8b950dfb35c01d05d00c12f6e59", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e2cc8b950dfb35c01d05d00c12f6e59");
        }
        // Returns 0 when there are no frames or before the first advance.
        if (getFrameCount() <= 0 || this.framePointer < 0) {
            return 0;
        }
        // The per-index lookup below has its own PatchProxy hook, which receives the index as its
        // argument.
        int i = this.framePointer;
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d475722935221b22237d537d1e4a6763", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d475722935221b22237d537d1e4a6763");
        }
        if (this.gifInfoHandle == null || i < 0) {
            return 0;
        }
        // Duration of the frame at framePointer, in whatever unit the handle reports.
        return this.gifInfoHandle.getFrameDuration(i);
    }

    @Override
    public final int getFrameCount() {
        // Returns the count cached by setData, but only while a handle exists, so callers see 0
        // before setData.
        return this.gifInfoHandle != null ? this.frameCount : 0;
    }

    /*
     * 重置framePointer
     */
    @Override
    public final void reset() {
        // After a reset, advance must run once before getNextFrame succeeds, and that advance
        // moves to frame 0.
        this.framePointer = -1;
    }

    @Override
    public final synchronized Bitmap getNextFrame() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f65b4cd860e01c0acd74a2eac641f4a", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f65b4cd860e01c0acd74a2eac641f4a");
        } else if (this.frameCount <= 0 || this.framePointer < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to decode frame, frameCount=");
            sb.append(this.frameCount);
            sb.append(", framePointer=");
            sb.append(this.framePointer);
            this.status = 1;
        }
        // Status 1 or 2 returns null without rendering anything.
        if (this.status == 1 || this.status == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to decode frame, status=");
            sb.append(this.status);
            return null;
        }
        this.status = 0;
        // Built once at the size cached by setData and reused for all later frames.
        if (this.frameBitmap == null) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = GifDecoder.changeQuickRedirect;
            this.frameBitmap = PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a5bdc0a1346c96a47ffc3a0524daaac0", 4611686018427387904L) ? (Bitmap) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a5bdc0a1346c96a47ffc3a0524daaac0") : Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        }
        // Renders the handle's current frame into the shared bitmap; framePointer itself is not
        // passed to the handle.
        this.gifInfoHandle.renderFrame(this.frameBitmap);
        return this.frameBitmap;
    }

    /**
     * Frees any resources associated with this decoder.
     */
    @Override
    public final void recycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edbfaa7a2b505232c657b2e5a3d8035d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edbfaa7a2b505232c657b2e5a3d8035d");
            return;
        }
        // Only releases the handle; the reference itself stays until setData replaces it.
        if (this.gifInfoHandle != null) {
            this.gifInfoHandle.recycle();
        }
        this.status = 4;
        if (this.frameBitmap != null) {
            this.frameBitmap.recycle();
            this.frameBitmap = null;
        }
        // Drops only this reference; the first frame may still be in the memory cache under
        // cacheKey, where getFirstFrame can find it.
        this.firstFrame = null;
    }

    @Override
    public final int setData(byte[] data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a1fee53b3ee8020297aa38273e0357f", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a1fee53b3ee8020297aa38273e0357f");
        }
        try {
            // Releases any previous handle and bitmap and clears firstFrame, so the first-frame
            // lookup below runs for the new data.
            recycle();
            Object[] objArr2 = {data};
            ChangeQuickRedirect changeQuickRedirect2 = GifDecoder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "07a7435ce0005c3a32957f63ed82b4b4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "07a7435ce0005c3a32957f63ed82b4b4");
            } else if (this.firstFrame == null) {
                // Checks the memory cache first; setCacheKey should be called before setData so
                // the lookup and the store both use the intended key.
                this.firstFrame = MemoryCacheManager.getInstance().getBitmap(this.cacheKey, CacheType.DEFAULT, false, true);
                if (this.firstFrame == null) {
                    try {
                        // A failed static decode is only logged, so setData can still succeed
                        // while firstFrame stays null.
                        this.firstFrame = ImageUtils.decodeByteArray(data, 0, data.length);
                        MemoryCacheManager.getInstance().putBitmap(this.cacheKey, CacheType.DEFAULT, this.firstFrame, true);
                    } catch (Exception e) {
                        Log.e(TAG, "can't decode first frame using BitmapFactory");
                    }
                }
            }
            // Copies the bytes into direct memory; rewind moves the position back from data.length
            // to 0 so the handle reads from the start.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length);
            byteBuffer.put(data);
            ((Buffer) byteBuffer).rewind();
            this.gifInfoHandle = new GifInfoHandle(byteBuffer);
            this.width = this.gifInfoHandle.getWidth();
            this.height = this.gifInfoHandle.getHeight();
            this.frameCount = this.gifInfoHandle.getFrameCount();
            // New data restarts playback before the first frame.
            this.framePointer = -1;
            this.status = 0;
            return 0;
        } catch (Throwable th) {
            // Any throwable, including the NullPointerException from a null data array, sets
            // status 2 and returns 2.
            this.status = 2;
            return 2;
        }
    }

    @Override
    public final synchronized Bitmap getFirstFrame() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifDecoder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5966c288ab0982b0eca0b0eb0178aa3", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5966c288ab0982b0eca0b0eb0178aa3");
        }
        // Falls back to the memory cache when no first frame is held, for example after recycle,
        // which clears the field but not the cache.
        return this.firstFrame != null ? this.firstFrame : MemoryCacheManager.getInstance().getBitmap(this.cacheKey, CacheType.DEFAULT, false, true);
    }

    @Override
    public final void setCacheKey(String str) {
        this.cacheKey = str;
    }
}
