package com.sankuai.waimai.platform.widget.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A shop tag of two parts on one rounded frame: a prefix on its own background colour, then the
 * text. The setters chain; several callers name them differently (content/text,
 * labelStyle/background), and each pair sets the same thing.
 */
public class PoiTagWithPreTextView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private String preText;
    private int textColor = 0xFF333333;
    private int preTextColor = 0xFFFFFFFF;
    private int backgroundColor;
    private int borderColor;
    private int preBackgroundColor;
    private int borderWidth;
    private float radius;
    private int padding;

    public PoiTagWithPreTextView(Context context) {
        this(context, null);
    }

    public PoiTagWithPreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        padding = Math.round(3 * density);
    }

    public PoiTagWithPreTextView setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
        return this;
    }

    public PoiTagWithPreTextView setPreText(String preText) {
        this.preText = preText;
        requestLayout();
        invalidate();
        return this;
    }

    public PoiTagWithPreTextView setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
        return this;
    }

    public PoiTagWithPreTextView setPreTextColor(int preTextColor) {
        this.preTextColor = preTextColor;
        invalidate();
        return this;
    }

    /** The fill and frame colours, the frame's width and the corner radius. */
    public PoiTagWithPreTextView setBackground(int backgroundColor, int borderColor, int borderWidth, float radius) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.radius = radius;
        invalidate();
        return this;
    }

    public PoiTagWithPreTextView setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
        invalidate();
        return this;
    }

    public PoiTagWithPreTextView setPreTextBackground(int color) {
        this.preBackgroundColor = color;
        invalidate();
        return this;
    }

    public PoiTagWithPreTextView setContent(String content) {
        return setText(content);
    }

    public PoiTagWithPreTextView content(String content) {
        return setText(content);
    }

    public PoiTagWithPreTextView text(String text) {
        return setText(text);
    }

    public PoiTagWithPreTextView textColor(int color) {
        return setTextColor(color);
    }

    /** The fill and frame colours, the frame's width and the corner radius. */
    public PoiTagWithPreTextView border(int backgroundColor, int borderColor, int borderWidth, float radius) {
        return setBackground(backgroundColor, borderColor, borderWidth, radius);
    }

    public PoiTagWithPreTextView preTextBackgroundColor(int color) {
        return setPreTextBackground(color);
    }

    public PoiTagWithPreTextView setPreContent(String preContent) {
        return setPreText(preContent);
    }

    public PoiTagWithPreTextView preText(String preText) {
        return setPreText(preText);
    }

    public PoiTagWithPreTextView setContentColor(int color) {
        return setTextColor(color);
    }

    public PoiTagWithPreTextView contentColor(int color) {
        return setTextColor(color);
    }

    public PoiTagWithPreTextView setPreContentColor(int color) {
        return setPreTextColor(color);
    }

    public PoiTagWithPreTextView preTextColor(int color) {
        return setPreTextColor(color);
    }

    /** The fill and frame colours, the frame's width and the corner radius. */
    public PoiTagWithPreTextView background(int backgroundColor, int borderColor, int borderWidth, float radius) {
        return setBackground(backgroundColor, borderColor, borderWidth, radius);
    }

    /** The fill and frame colours, the frame's width and the corner radius. */
    public PoiTagWithPreTextView setLabelStyle(int backgroundColor, int borderColor, int borderWidth, float radius) {
        return setBackground(backgroundColor, borderColor, borderWidth, radius);
    }

    public PoiTagWithPreTextView textSize(float px) {
        return setTextSize(px);
    }

    public PoiTagWithPreTextView setContentTextSize(float px) {
        return setTextSize(px);
    }

    public PoiTagWithPreTextView setTagTextSize(float px) {
        return setTextSize(px);
    }

    public PoiTagWithPreTextView preTextBackground(int color) {
        return setPreTextBackground(color);
    }

    public PoiTagWithPreTextView setPreBackgroundColor(int color) {
        return setPreTextBackground(color);
    }

    public PoiTagWithPreTextView setPreLabelBackgroundColor(int color) {
        return setPreTextBackground(color);
    }

    public String getText() {
        return text;
    }

    public String getPreText() {
        return preText;
    }

    private float width(String s) {
        return TextUtils.isEmpty(s) ? 0 : paint.measureText(s) + 2 * padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(width(preText) + width(text)) + 2 * borderWidth;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * borderWidth;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF frame = new RectF(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(backgroundColor);
        canvas.drawRoundRect(frame, radius, radius, shapePaint);
        float preWidth = width(preText);
        if (preWidth > 0) {
            Path pre = new Path();
            pre.addRoundRect(new RectF(frame.left, frame.top, frame.left + preWidth, frame.bottom),
                    new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CW);
            shapePaint.setColor(preBackgroundColor);
            canvas.drawPath(pre, shapePaint);
        }
        if (borderWidth > 0) {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(borderWidth);
            shapePaint.setColor(borderColor);
            canvas.drawRoundRect(frame, radius, radius, shapePaint);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (getHeight() - metrics.descent - metrics.ascent) / 2f;
        if (preWidth > 0) {
            paint.setColor(preTextColor);
            canvas.drawText(preText, borderWidth + padding, baseline, paint);
        }
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(textColor);
            canvas.drawText(text, borderWidth + preWidth + padding, baseline, paint);
        }
    }
}
