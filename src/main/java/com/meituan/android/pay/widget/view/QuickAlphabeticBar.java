package com.meituan.android.pay.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;

/**
 * The bank list's column of section letters at its side; touching a letter scrolls the list to
 * its section. Its height can follow the letters, on a rounded background.
 */
public class QuickAlphabeticBar extends View {

    /** Told which section the touched letter stands for. */
    public interface OnLetterChangedListener {
        void scrollToSection(int section);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float letterHeight;
    private String[] alphas = new String[0];
    private OnLetterChangedListener listener;
    private boolean shouldMeasureHeight;
    private boolean shouldMakePath;
    private Path path;

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setAlphas(String[] alphas) {
        this.alphas = alphas == null ? new String[0] : alphas;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setShouldMeasureHeight(boolean shouldMeasureHeight) {
        this.shouldMeasureHeight = shouldMeasureHeight;
    }

    public void setShouldMakePath(boolean shouldMakePath) {
        this.shouldMakePath = shouldMakePath;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (shouldMeasureHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (letterHeight * alphas.length), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alphas.length == 0) {
            return;
        }
        if (shouldMakePath) {
            if (path == null) {
                path = new Path();
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), getWidth() / 2f, getWidth() / 2f, Path.Direction.CW);
            }
            paint.setColor(ContextCompat.getColor(getContext(), R.color.paybase__bg_gray));
            canvas.drawPath(path, paint);
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.paybase__black3));
        float cell = (float) getHeight() / alphas.length;
        for (int i = 0; i < alphas.length; i++) {
            canvas.drawText(alphas[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alphas.length == 0 || getHeight() == 0) {
            return false;
        }
        int index = Math.max(0, Math.min(alphas.length - 1, (int) (event.getY() / getHeight() * alphas.length)));
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL && listener != null) {
            listener.scrollToSection(index);
        }
        return true;
    }
}
