/*
 * Draws the base view's image with a stroked circle centred on top, whose radius follows an
 * amplitude level. Each level reported through onCallback is posted to the view's message queue.
 * There animateLevel restarts one shared ValueAnimator from the last target to the new one. Each
 * animation frame stores its value in currentLevel and invalidates, and onDraw uses that value as
 * the radius in dp. The circle appears only while rippleActive is true.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.util.audio.AmplitudeCallback;
import com.sankuai.meituan.flashbuy.R;

public class VoiceRippleView extends BaseImageView implements ValueAnimator.AnimatorUpdateListener, AmplitudeCallback {

    //默认开始不显示
    boolean rippleActive = false;

    /**
     * Single animator reused for every level change: setup creates it with this view as its update
     * listener, and animateLevel drives it.
     */
    ValueAnimator rippleAnimator;

    /**
     * Level the running animation heads to; animateLevel keeps it as the start of the next run, so
     * the radius moves from target to target rather than from the drawn radius.
     */
    private float targetLevel = 0;
    private float previousLevel = 0;
    /**
     * Radius in dp that onDraw uses, refreshed on every animation frame.
     */
    private float currentLevel = 0;

    private Paint ripplePaint;

    private int rippleColor = 0x2FFFC700;
    private float strokeWidth = 2;

    private long sampleRate;

    public VoiceRippleView(Context context) {
        this(context, null);
    }

    public VoiceRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the array is obtained, the colour set in XML replaces the field's initial value,
        // falling back to 0xFFD000 when the attribute is unset.
        TypedArray yodaVoiceVerifyRippleColor = context.obtainStyledAttributes(attrs, new int[]{R.attr.yodaVoiceVerifyRippleColor}, defStyleAttr, 0);
        if (yodaVoiceVerifyRippleColor != null) {
            rippleColor = yodaVoiceVerifyRippleColor.getColor(0, 0xFFD000);
            yodaVoiceVerifyRippleColor.recycle();
        }
        // setup reads rippleColor, so it must run after the attribute lookup.
        setup();
    }

    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setup() {
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeJoin(Paint.Join.ROUND);
        ripplePaint.setStrokeCap(Paint.Cap.ROUND);
        ripplePaint.setStrokeWidth(UiUtils.dpToPx(strokeWidth));
        ripplePaint.setColor(rippleColor);

        // targetLevel is still 0 here, so the animator starts as 0 to 0; animateLevel replaces its
        // values before each start.
        float animTarget = targetLevel;

        rippleAnimator = ValueAnimator.ofFloat(0, animTarget);
        rippleAnimator.setInterpolator(new LinearInterpolator());
        rippleAnimator.setDuration(

                200);
        rippleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {

            }

            @Override
            public final void onAnimationEnd(Animator animation) {

            }

            @Override
            public final void onAnimationCancel(Animator animation) {

            }

            @Override
            public final void onAnimationRepeat(Animator animation) {

            }
        });
        rippleAnimator.addUpdateListener(this);
    }


    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        super.onDraw(canvas);

        if (rippleActive && ripplePaint != null) {
            // The circle is centred in the view, so a 100 by 100 px view puts it at (50, 50), with
            // currentLevel dp converted to px as the radius.
            canvas.drawCircle(w / 2f, h / 2f, UiUtils.dpToPx(currentLevel), ripplePaint);
        }
    }

    @Override
    public final void onCallback(double level) {
        new StringBuilder("onCallback: ").append(targetLevel);
        // The animator is restarted on the view's message queue through post, not on the caller's
        // thread.
        post(() -> animateLevel(this, level));
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentLevel = (float) animation.getAnimatedValue();
        new StringBuilder("onAnimationUpdate: ").append(currentLevel);
        invalidate();
    }

    public static void animateLevel(VoiceRippleView voiceRippleView, double level) {
        // Cancelling first leaves one run driving currentLevel, and the new run starts from the
        // old target, so a run cut short makes the radius jump; a level of 10 gives a target of
        // 16, animated linearly to 16 dp over 200 ms.
        voiceRippleView.rippleAnimator.cancel();
        voiceRippleView.previousLevel = voiceRippleView.targetLevel;
        voiceRippleView.targetLevel = (float) (level * 1.6f);
        voiceRippleView.rippleAnimator.setFloatValues(voiceRippleView.previousLevel, voiceRippleView.targetLevel);
        voiceRippleView.rippleAnimator.start();
    }


}
