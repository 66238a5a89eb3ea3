package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/** A layer of falling drops: a tall picture of drops that moves down by speed pixels a frame, over and over. */
public class DropView extends View {
    private final Rect target = new Rect();
    private Bitmap image;
    private int imageWidth;
    private int imageHeight;
    private int speed;
    private int offset;
    private boolean running = true;

    public DropView(Context context) {
        this(context, null);
    }

    public DropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture of drops at url, drawn at width x height and repeated down the view. */
    public void loadImage(String url, int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.context = getContext();
        request.url = url;
        request.load(new ImageConfig.ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                DropView.this.image = bitmap;
                invalidate();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void pause() {
        this.running = false;
    }

    public void resume() {
        this.running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.image == null || this.imageWidth <= 0 || this.imageHeight <= 0) {
            return;
        }
        for (int x = 0; x < getWidth(); x += this.imageWidth) {
            for (int y = this.offset - this.imageHeight; y < getHeight(); y += this.imageHeight) {
                this.target.set(x, y, x + this.imageWidth, y + this.imageHeight);
                canvas.drawBitmap(this.image, null, this.target, null);
            }
        }
        if (this.running) {
            this.offset = (this.offset + this.speed) % this.imageHeight;
            postInvalidateOnAnimation();
        }
    }
}
