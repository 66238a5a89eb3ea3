package com.sankuai.waimai.bussiness.order.base.feedback.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A seek bar over a few sections (a grade from 0 to n), with a label under each side and, while
 * dragging, a sign above the thumb that shows the value.
 */
public class SignSeekBar extends View {
    public static ChangeQuickRedirect patchRedirect;
    public float min;
    public float max = 100;
    public float progress;
    public boolean floatType;
    public int trackSize = SeekBarDimens.dpToPx(2);
    public int secondTrackSize = SeekBarDimens.dpToPx(4);
    public int thumbRadius = SeekBarDimens.dpToPx(8);
    public int thumbRadiusOnDragging = SeekBarDimens.dpToPx(10);
    public int trackColor = Color.parseColor("#E4E4E4");
    public int secondTrackColor = Color.parseColor("#FFB000");
    public int thumbColor = Color.parseColor("#FFB000");
    public int sectionCount = 10;
    public boolean showSectionMark;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize = SeekBarDimens.spToPx(14);
    public int sectionTextColor = Color.parseColor("#666666");
    public int sectionTextPosition;
    public int sectionTextInterval = 1;
    public boolean showThumbText;
    public int thumbTextSize = SeekBarDimens.spToPx(14);
    public int thumbTextColor = Color.parseColor("#333333");
    public boolean showProgressInFloat;
    public long animDuration = 200;
    public boolean touchToSeek = true;
    public boolean seekBySection = true;
    public String[] sidesLabels;
    public boolean hasSidesLabels;
    public int sidesLabelColor = Color.parseColor("#666666");
    public float thumbBgAlpha = 0.2f;
    public float thumbRatio = 0.7f;
    public boolean showThumbShadow;
    public String unit;
    public boolean reverse;
    public Typeface typeface;
    public int signColor = Color.parseColor("#FFB000");
    public int signBorderColor = Color.WHITE;
    public int signTextColor = Color.WHITE;
    public boolean showSign = true;
    public int signArrowHeight = SeekBarDimens.dpToPx(3);
    public int signArrowWidth = SeekBarDimens.dpToPx(5);
    public int signRound = SeekBarDimens.dpToPx(3);
    public int signTextSize = SeekBarDimens.spToPx(14);
    public int signHeight = SeekBarDimens.dpToPx(24);
    public int signWidth = SeekBarDimens.dpToPx(40);
    public int signBorderSize = SeekBarDimens.dpToPx(1);
    public boolean showSignBorder;
    public boolean showSignShadow;
    public ConfigBuilder configBuilder;
    public OnProgressChangedListener progressListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path signPath = new Path();
    private final Rect textBounds = new Rect();
    private boolean dragging;
    private boolean isShowSign;
    private float signTextWidth;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A builder holding the bar's current settings, for changing several at once. */
    public ConfigBuilder getConfigBuilder() {
        if (configBuilder == null) {
            configBuilder = new ConfigBuilder(this);
        }
        ConfigBuilder builder = configBuilder;
        builder.min = min;
        builder.max = max;
        builder.progress = progress;
        builder.floatType = floatType;
        builder.trackSize = trackSize;
        builder.secondTrackSize = secondTrackSize;
        builder.thumbRadius = thumbRadius;
        builder.thumbRadiusOnDragging = thumbRadiusOnDragging;
        builder.trackColor = trackColor;
        builder.secondTrackColor = secondTrackColor;
        builder.thumbColor = thumbColor;
        builder.sectionCount = sectionCount;
        builder.showSectionMark = showSectionMark;
        builder.autoAdjustSectionMark = autoAdjustSectionMark;
        builder.showSectionText = showSectionText;
        builder.sectionTextSize = sectionTextSize;
        builder.sectionTextColor = sectionTextColor;
        builder.sectionTextPosition = sectionTextPosition;
        builder.sectionTextInterval = sectionTextInterval;
        builder.showThumbText = showThumbText;
        builder.thumbTextSize = thumbTextSize;
        builder.thumbTextColor = thumbTextColor;
        builder.showProgressInFloat = showProgressInFloat;
        builder.animDuration = animDuration;
        builder.touchToSeek = touchToSeek;
        builder.seekBySection = seekBySection;
        builder.sidesLabels = sidesLabels;
        builder.sidesLabelColor = sidesLabelColor;
        builder.thumbBgAlpha = thumbBgAlpha;
        builder.thumbRatio = thumbRatio;
        builder.showThumbShadow = showThumbShadow;
        builder.unit = unit;
        builder.reverse = reverse;
        builder.typeface = typeface;
        builder.signColor = signColor;
        builder.signBorderColor = signBorderColor;
        builder.signTextColor = signTextColor;
        builder.showSign = showSign;
        builder.signArrowHeight = signArrowHeight;
        builder.signArrowWidth = signArrowWidth;
        builder.signRound = signRound;
        builder.signTextSize = signTextSize;
        builder.signHeight = signHeight;
        builder.signWidth = signWidth;
        builder.signBorderSize = signBorderSize;
        builder.showSignBorder = showSignBorder;
        builder.showSignShadow = showSignShadow;
        return builder;
    }

    /** Puts the settings in a consistent state: a valid range, a progress inside it, sections. */
    public void initConfigByPriority() {
        if (min == max) {
            min = 0;
            max = 100;
        }
        if (min > max) {
            float temp = max;
            max = min;
            min = temp;
        }
        progress = Math.max(min, Math.min(max, progress));
        if (sectionCount <= 0) {
            sectionCount = 1;
        }
        if (thumbRadiusOnDragging < thumbRadius) {
            thumbRadiusOnDragging = thumbRadius + SeekBarDimens.dpToPx(2);
        }
        if (secondTrackSize < trackSize) {
            secondTrackSize = trackSize;
        }
    }

    /** Sizes the sign so that the widest value fits. */
    public void measureSignSize() {
        paint.setTextSize(signTextSize);
        String widest = formatValue(max);
        paint.getTextBounds(widest, 0, widest.length(), textBounds);
        signTextWidth = textBounds.width();
        signWidth = Math.max(signWidth, textBounds.width() + 2 * signRound + 2 * signBorderSize);
    }

    /** The arrow under the sign. */
    public void initSignPath() {
        signPath.reset();
        signPath.moveTo(-signArrowWidth / 2f, 0);
        signPath.lineTo(signArrowWidth / 2f, 0);
        signPath.lineTo(0, signArrowHeight);
        signPath.close();
    }

    public void setIsShowSign(boolean show) {
        isShowSign = show;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    private String formatValue(float value) {
        String text = floatType ? String.valueOf(value) : String.valueOf(Math.round(value));
        return unit == null ? text : text + unit;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadiusOnDragging;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadiusOnDragging;
    }

    private float trackY() {
        return getPaddingTop() + (showSign ? signHeight + signArrowHeight : 0) + thumbRadiusOnDragging;
    }

    private float xOf(float value) {
        float fraction = (value - min) / (max - min);
        if (reverse) {
            fraction = 1 - fraction;
        }
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + 2 * thumbRadiusOnDragging
                + (showSign ? signHeight + signArrowHeight : 0) + (hasSidesLabels ? sectionTextSize * 2 : 0);
        setMeasuredDimension(resolveSize(SeekBarDimens.dpToPx(180), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackSize);
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        paint.setColor(secondTrackColor);
        paint.setStrokeWidth(secondTrackSize);
        canvas.drawLine(xOf(min), y, xOf(progress), y, paint);
        if (showSectionMark || hasSidesLabels) {
            for (int i = 0; i <= sectionCount; i++) {
                float value = min + (max - min) * i / sectionCount;
                float x = xOf(value);
                paint.setColor(value <= progress ? secondTrackColor : trackColor);
                canvas.drawCircle(x, y, secondTrackSize, paint);
                if (hasSidesLabels && i < sidesLabels.length && sidesLabels[i] != null) {
                    paint.setColor(sidesLabelColor);
                    paint.setTextSize(sectionTextSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    if (typeface != null) {
                        paint.setTypeface(typeface);
                    }
                    canvas.drawText(sidesLabels[i], x, y + thumbRadiusOnDragging + sectionTextSize, paint);
                }
            }
        }
        float thumbX = xOf(progress);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, y, dragging ? thumbRadiusOnDragging : thumbRadius, paint);
        if (showSign && isShowSign) {
            float top = y - thumbRadiusOnDragging - signArrowHeight - signHeight;
            paint.setColor(signColor);
            canvas.drawRoundRect(thumbX - signWidth / 2f, top, thumbX + signWidth / 2f, top + signHeight, signRound, signRound, paint);
            canvas.save();
            canvas.translate(thumbX, top + signHeight);
            canvas.drawPath(signPath, paint);
            canvas.restore();
            paint.setColor(signTextColor);
            paint.setTextSize(signTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(formatValue(progress), thumbX, top + (signHeight + signTextSize) / 2f - 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !touchToSeek) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX(), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTo(event.getX(), true);
                if (progressListener != null) {
                    progressListener.onProgressActionUp(this, getProgress(), getProgressFloat());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x, boolean fromUser) {
        float fraction = (x - trackLeft()) / Math.max(1f, trackRight() - trackLeft());
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (reverse) {
            fraction = 1 - fraction;
        }
        float value = min + fraction * (max - min);
        if (seekBySection || autoAdjustSectionMark) {
            float section = (max - min) / sectionCount;
            value = min + Math.round((value - min) / section) * section;
        }
        if (value != progress) {
            progress = value;
            if (progressListener != null) {
                progressListener.onProgressChanged(this, getProgress(), getProgressFloat(), fromUser);
            }
            invalidate();
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void onProgressActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);
    }
}
