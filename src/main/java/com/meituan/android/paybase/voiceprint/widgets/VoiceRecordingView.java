/*
 * Draws a circular record button whose look depends on status: 1 shows the filled circle with a
 * caption 20 dp above it, 2 animates rings spreading from its edge, 3 shows an image of the same
 * diameter, 4 shows the plain circle. setStatus switches states and restarts the rings; while
 * status is 2, onDraw schedules its own next frame every 44 ms.
 */
package com.meituan.android.paybase.voiceprint.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.paybase.utils.DisplayUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义音波控件.
 */

public class VoiceRecordingView extends View {

    private Paint circlePaint;
    private Paint wavePaint;
    private Paint textPaint;

    private float centerX;
    private float centerY;

    /**
     * Parallel lists with one entry per ring, opacity and distance beyond radius; every add,
     * remove and clear touches both together.
     */
    private List<Integer> waveAlphas;
    private List<Integer> waveRadii;

    private int ringColor;
    private int waveSpeed;
    private int maxWaveRadius;
    private int invalidateDelay;
    private int radius;

    private String text;
    private int textSize;
    private int textColor;

    // 1: 初始, 2: 录音中, 3: 完成, 4: 失败
    private int status;

    private Bitmap circleBitmap;

    public VoiceRecordingView(Context context) {
        super(context);
        this.radius = 100;
        this.waveSpeed = 8;
        this.maxWaveRadius = 60;
        this.invalidateDelay = 44;
        this.waveRadii = new ArrayList<>();
        this.waveAlphas = new ArrayList<>();
        init();
    }

    public VoiceRecordingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.radius = 100;
        this.waveSpeed = 8;
        this.maxWaveRadius = 60;
        this.invalidateDelay = 44;
        this.waveRadii = new ArrayList<>();
        this.waveAlphas = new ArrayList<>();
        // Indices 0 and 1 below are positions in this array, so its order must match the getters.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.radius, R.attr.background_color});

        // Read before init because init sizes circleBitmap from radius and colors both paints with
        // ringColor.
        radius = typedArray.getDimensionPixelSize(0, 100);
        ringColor = typedArray.getColor(1, getResources().getColor(R.color.paybase__voiceprint_voice_green_default));

        typedArray.recycle();

        init();
    }

    public VoiceRecordingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.radius = 100;
        this.waveSpeed = 8;
        this.maxWaveRadius = 60;
        this.invalidateDelay = 44;
        this.waveRadii = new ArrayList<>();
        this.waveAlphas = new ArrayList<>();
        init();
    }

    private void init() {
        waveAlphas.add(255);
        waveRadii.add(0);

        circlePaint = new Paint();
        circlePaint.setColor(ringColor);
        circlePaint.setAntiAlias(true);

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setAlpha(255);
        wavePaint.setColor(ringColor);
        status = 1;
        textPaint = new Paint();
        // Scaled to 2·radius square, e.g. 200×200 px for the default radius of 100, so in status 3
        // it covers the circle's area.
        circleBitmap = Bitmap.createScaledBitmap(ImageUtils.decodeResource(getContext().getResources(), R.drawable.paybase__voiceprint_img_page_upload_circle), radius * 2, radius * 2, false);
    }

    /**
     * Must be called before a status-1 draw, which measures and draws text.
     */
    public final void setButtonText(String text, int textSize, int textColor) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2.0f;
        centerY = h / 2.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (status == 1) {
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            int textLength = (int) textPaint.measureText(text);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            // Subtracting half the measured width centers the caption horizontally above the
            // circle's top.
            canvas.drawText(text, 0, text.length(), centerX - textLength / 2.0f, centerY - radius - DisplayUtils.dp2px(getContext(), 20.0f), textPaint);

        } else if (status == 2) {
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            for (int i = 0; i < waveRadii.size(); i++) {
                int alpha = waveAlphas.get(i);
                wavePaint.setAlpha(alpha);
                int currentRadius = waveRadii.get(i);
                canvas.drawCircle(centerX, centerY, radius + currentRadius, wavePaint);

                // Each frame a ring fades by 15 and grows by waveSpeed (8 px); clamping alpha to 1
                // keeps it positive, so growth stops only at radius 300 or more, e.g. 304 after 38
                // frames.
                if (alpha > 0 && currentRadius < 300) {
                    alpha -= 15;
                    if (alpha <= 0) {
                        alpha = 1;
                    }
                    waveAlphas.set(i, alpha);
                    waveRadii.set(i, currentRadius + waveSpeed);
                }
            }
            // The newest ring goes 0 to 64 in 8 frames, so a ring spawns about every 8 × 44 = 352
            // ms.
            if (waveRadii.get(waveRadii.size() - 1) > maxWaveRadius) {
                waveRadii.add(0);
                waveAlphas.add(255);
            }
            // Dropping the oldest at 8 leaves at most 7 rings after each frame.
            if (waveRadii.size() >= 8) {
                waveAlphas.remove(0);
                waveRadii.remove(0);
            }

            // Only this branch reschedules, so leaving status 2 stops the animation.
            postInvalidateDelayed(invalidateDelay);

        } else if (status == 3) {
            canvas.drawBitmap(circleBitmap, centerX - circleBitmap.getWidth() / 2.0f, centerY - circleBitmap.getHeight() / 2.0f, null);
        } else if (status == 4) {
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
        }
    }

    /**
     * One fresh ring makes the animation restart from the circle's edge each time status 2 is
     * entered.
     */
    public void setStatus(int status) {
        this.status = status;
        waveRadii.clear();
        waveRadii.add(0);
        waveAlphas.clear();
        waveAlphas.add(255);
        invalidate();
    }

}
