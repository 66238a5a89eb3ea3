package com.dianping.imagemanager.animated.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider;

import java.nio.ByteBuffer;

/**
 * A decoded GIF: its size, frames and their durations. The frames are decoded by Glide's gif
 * decoder, in order; renderFrame draws the next one into the caller's bitmap.
 */
public final class GifInfoHandle {

    private final com.bumptech.glide.gifdecoder.GifDecoder decoder;

    public GifInfoHandle(ByteBuffer buffer) throws GifException {
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        decoder = new com.bumptech.glide.gifdecoder.GifDecoder(new BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
                bitmap.recycle();
            }
        });
        int status = decoder.read(data);
        GifError error = null;
        if (status == com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OPEN_ERROR) {
            error = GifError.OPEN_FAILED;
        } else if (status == com.bumptech.glide.gifdecoder.GifDecoder.STATUS_FORMAT_ERROR) {
            error = GifError.FORMAT_ERROR;
        } else if (decoder.getFrameCount() <= 0) {
            error = GifError.NO_FRAMES;
        }
        if (error != null) {
            GifException exception = new GifException();
            exception.error = error;
            throw exception;
        }
    }

    public int getWidth() {
        return decoder.getWidth();
    }

    public int getHeight() {
        return decoder.getHeight();
    }

    public int getFrameCount() {
        return decoder.getFrameCount();
    }

    /**
     * In milliseconds; 0 for an index outside the frames.
     */
    public int getFrameDuration(int index) {
        return index < getFrameCount() ? Math.max(decoder.getDelay(index), 0) : 0;
    }

    /**
     * Draws the next frame (the first one on the first call, again the first after the last) over
     * the whole bitmap.
     */
    public synchronized void renderFrame(Bitmap bitmap) {
        decoder.advance();
        Bitmap frame = decoder.getNextFrame();
        if (frame == null || bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(frame, 0, 0, null);
    }

    public synchronized void recycle() {
        decoder.clear();
    }
}
