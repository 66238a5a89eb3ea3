package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.meituan.android.yoda.interfaces.InputListener;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The verification pages' code field (a password, a number): up to maxLength characters, hidden
 * in password mode. It tells textChangeListener each text and completeListener whether all
 * maxLength characters are there; while listenInput is on, it opens the keyboard when focused. With a box size set it draws its
 * characters in boxes (boxWidth x boxHeight), groupCount groups of groupLength, boxSpacing apart.
 */
public class TextInputView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChangeQuickRedirect patchRedirect;

    public boolean passwordMode;
    public boolean listenInput;
    public InputListener<Boolean> completeListener;
    public InputListener<String> textChangeListener;
    /** Told each text too, to check it as it is typed (a step may set none). */
    public VerifyCallback verifyCallback;

    public int boxWidth;
    public int boxHeight;
    public int boxSpacing;
    public float strokeWidth;
    public float doubleStrokeWidth;
    public float cornerRadius;
    public boolean cursorEnabled;
    public Paint borderPaint;
    public Paint backgroundPaint;
    public Paint textPaint;

    private int maxLength = Integer.MAX_VALUE;
    private int groupCount = 1;
    private int groupLength;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textChangeListener != null) {
                textChangeListener.onInput(s.toString());
            }
            if (verifyCallback != null) {
                verifyCallback.onCallback(s.toString());
            }
            if (completeListener != null) {
                completeListener.onInput(s.length() >= maxLength);
            }
        }
    };

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(watcher);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && listenInput) {
            ActivityUtil.showKeyboard(this);
        }
    }

    public TextInputView setMaxLength(int length) {
        maxLength = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    /** Shows the mode: a password field hides its digits. */
    public void updateViews() {
        setInputType(passwordMode ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
    }

    public TextInputView setGroupCount(int count) {
        groupCount = Math.max(1, count);
        return this;
    }

    public TextInputView setGroupLength(int length) {
        groupLength = length;
        return setMaxLength(groupCount * length);
    }

    public void initBorderPaint() {
        if (borderPaint == null) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    public void initTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (boxWidth <= 0 || groupLength <= 0) {
            super.onDraw(canvas);
            return;
        }
        initBorderPaint();
        initTextPaint();
        setTextColor(Color.TRANSPARENT);
        setCursorVisible(false);
        String text = getFullStr();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float x = getPaddingLeft();
        float top = (getHeight() - boxHeight) / 2f;
        for (int i = 0; i < groupCount * groupLength; i++) {
            if (i > 0 && i % groupLength == 0) {
                x += boxSpacing;
            }
            RectF box = new RectF(x + strokeWidth, top + strokeWidth, x + boxWidth - strokeWidth, top + boxHeight - strokeWidth);
            if (backgroundPaint != null) {
                canvas.drawRoundRect(box, cornerRadius, cornerRadius, backgroundPaint);
            }
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, borderPaint);
            if (i < text.length()) {
                canvas.drawText(passwordMode ? "\u2022" : text.substring(i, i + 1), box.centerX(), box.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
            } else if (cursorEnabled && i == text.length() && isFocused()) {
                canvas.drawLine(box.centerX(), box.top + doubleStrokeWidth * 4, box.centerX(), box.bottom - doubleStrokeWidth * 4, textPaint);
            }
            x += boxWidth;
        }
    }

    public TextInputView configure() {
        return this;
    }

    public TextInputView build() {
        return this;
    }

    public String getFullStr() {
        return getText() == null ? "" : getText().toString();
    }

    public void clear() {
        setText("");
    }

    public void release() {
        listenInput = false;
        completeListener = null;
        textChangeListener = null;
        verifyCallback = null;
    }
}
