/*
 * Draws its own text instead of using TextView's layout, and onDraw never calls super.onDraw. The
 * first onDraw after a reset splits the text into at most maxLines lines with Paint.breakText. It
 * caches each line's cumulative end offset and start x, then draws each line at a baseline of
 * lineNumber times text size times lineSpacing. The text watcher and setMYTextSize both call
 * clearLayout to drop that cache, and the next onDraw rebuilds it. The view height is fixed once
 * in the constructor from the lines attribute, and drawableStateChanged keeps the paint colour in
 * step with the state-dependent text colour.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WellChineseFormattedTextView extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cumulative character offsets into the full text, with maxLines + 1 entries: entry 0 stays 0
     * and entry n is the end of line n. Entries after the last line that has text stay 0, and the
     * draw loop stops there. A null value means the layout must be recomputed.
     */
    private int[] breakOffsets;
    private float[] lineStartX;
    private int maxLines;
    private float lineTextSize;
    private int textColor;
    private float leftPadding;
    private float rightPadding;
    /**
     * Multiplier on the text size that gives the distance between baselines; it defaults to 1.3.
     */
    private float lineSpacing;
    /**
     * startOffset and endOffset are subtracted from the usable width when breaking lines; the
     * constructor sets both to 0.
     */
    private float startOffset;
    private float endOffset;
    private Paint paint;
    public TextWatcher textWatcher;

    public static void clearLayoutOf(WellChineseFormattedTextView wellChineseFormattedTextView) {
        wellChineseFormattedTextView.clearLayout();
    }

    /**
     * attrs must be non-null, because the lines attribute is read from it directly.
     */
    public WellChineseFormattedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e98cba78b088622ba00b1afd15a774ac", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e98cba78b088622ba00b1afd15a774ac");
            return;
        }
        lineSpacing = 1.3f;
        paint = new Paint();
        // Drops the cached line layout whenever the text changes
        textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                Object[] objArr = {s};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "954d4831c41e183f6b86eb4a2941d173", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "954d4831c41e183f6b86eb4a2941d173");
                    return;
                }
                clearLayoutOf(WellChineseFormattedTextView.this);
            }
        };

        // Reads android:lines, defaulting to 2 lines when it is absent.
        this.maxLines = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "lines", 2);
        this.lineTextSize = getTextSize();
        this.textColor = getTextColors().getDefaultColor();
        // Total padding includes any compound drawable padding. It is read only here, so later
        // padding changes do not move the drawn text.
        this.leftPadding = getTotalPaddingLeft();
        this.rightPadding = getTotalPaddingRight();
        this.startOffset = 0.0f;
        this.endOffset = 0.0f;
        paint.setTextSize(lineTextSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        // The text size is truncated to int before multiplying. For example, 2 lines at 30.6px
        // with spacing 1.3 give (int)(2*30*1.3 + 10) = 88.
        int height = (int) ((this.maxLines * (int) lineTextSize * lineSpacing) + 10);
        setHeight(height);
        addTextChangedListener(this.textWatcher);
    }

    /**
     * Nulling both arrays makes the next onDraw re-break the text.
     */
    private void clearLayout() {
        this.breakOffsets = null;
        this.lineStartX = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e88446519c0348e92bcae89cedf5abd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e88446519c0348e92bcae89cedf5abd");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "862c51da91d7ffdc080f2c53ee7f9416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "862c51da91d7ffdc080f2c53ee7f9416");
        } else if (this.breakOffsets == null) {
            // Lines are computed only when no cached layout exists.
            String text = getText().toString();
            // Empty or whitespace-only text, or maxLines of 0 or less, leaves breakOffsets null,
            // so nothing is drawn.
            if (!(text.length() == 0 || text.trim().equals("")) && this.maxLines > 0) {
                // Before the view is measured, getWidth is 0, so maxWidth is not positive, nothing
                // is cached, and the next onDraw tries again.
                float maxWidth = (getWidth() - this.leftPadding) - this.rightPadding;
                float f = this.startOffset;
                maxWidth = (maxWidth - f) - this.endOffset;
                if (!(maxWidth <= 0.0f || this.paint.breakText(text, 0, text.length(), true, maxWidth, null) <= 0)) {
                    // One slot more than maxLines holds the leading 0 offset.
                    this.breakOffsets = new int[(this.maxLines + 1)];
                    this.lineStartX = new float[this.maxLines];
                    int lineNumber = 1;
                    while (true) {
                        // breakText measures forward from the start of the remaining text and
                        // returns how many characters fit in maxWidth.
                        int breakText = this.paint.breakText(text, 0, text.length(), true, maxWidth, null);
                        int length = text.length();
                        if (breakText > length) {
                            breakText = length;
                        }
                        int[] iArr = this.breakOffsets;
                        iArr[lineNumber] = iArr[lineNumber - 1] + breakText;
                        this.lineStartX[lineNumber - 1] = currentLineStartX(lineNumber, text);
                        // The whole remainder fit, so later offsets stay 0.
                        if (breakText == text.length()) {
                            break;
                        }
                        lineNumber++;
                        // Text past breakOffsets[maxLines] is never drawn, apart from the ellipsis
                        // logic below.
                        if (lineNumber > this.maxLines) {
                            break;
                        } else {
                            text = text.substring(breakText);
                        }
                    }
                }
            }
        }
        if (this.breakOffsets != null) {
            // Drawing indexes into the full current text, not the shortened copy used while
            // breaking.
            String text = getText().toString();
            int lineNumber = 1;
            for (int i = 0; i < this.breakOffsets.length - 1; i++) {
                int lineStart = this.breakOffsets[i];
                int lineEnd = this.breakOffsets[i + 1];
                if (i != 0) {
                    if (lineStart == 0 || lineEnd == 0) {
                        return;
                    }
                }
                // Truncate the last visible line with an ellipsis when more text follows
                if (lineNumber == this.maxLines && lineEnd > 0 && getEllipsize() == TextUtils.TruncateAt.END && lineEnd < text.length()) {
                    text = text.substring(lineStart, lineEnd - 1) + "...";
                    lineEnd = (lineEnd - lineStart) + 2;
                    lineStart = 0;
                }
                canvas.drawText(text, lineStart, lineEnd, this.lineStartX[i], ((float) lineNumber) * this.lineTextSize * this.lineSpacing, this.paint);
                lineNumber++;
            }
        }
    }

    @Override
    public void drawableStateChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d070a50cc434f2d5f27a35540588e8e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d070a50cc434f2d5f27a35540588e8e9");
            return;
        }
        super.drawableStateChanged();
        // Picks the text colour for the current drawable state, falling back to 0 (transparent)
        // when the colour list has no match. invalidate then redraws with it.
        int newTextColor = getTextColors().getColorForState(getDrawableState(), 0);
        this.paint.setColor(newTextColor);
        invalidate();
    }

    private float currentLineStartX(int lineNumber, String text) {
        boolean paddingStart;
        Object[] objArr = {Integer.valueOf(lineNumber), text};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "966984dc0c379073366d96764c637e91", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "966984dc0c379073366d96764c637e91")).floatValue();
        } else if (lineNumber != 1 || TextUtils.isEmpty(text) || (!"【".equals(text.substring(0, 1)))) {
            paddingStart = false;
        } else {
            paddingStart = true;
        }
        // A leading full-width bracket is shifted left to align visually
        return paddingStart ? this.leftPadding - (this.lineTextSize / 3.0f) : this.leftPadding;
    }

    public float getMYmLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * Only the baseline positions use this value, so it affects the next draw without clearing the
     * line breaks, and the height set in the constructor stays as it was.
     */
    public void setMYmLineSpacing(float spacing) {
        this.lineSpacing = spacing;
    }

    public float getMYTextSize() {
        return this.lineTextSize;
    }

    /**
     * Updates both the stored size and the paint, then clears the cache because break widths,
     * baselines and the bracket shift all depend on the size.
     */
    public void setMYTextSize(float textSize) {
        Object[] objArr = {Float.valueOf(textSize)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6070c4fa7f46de0ca8e763d93671a6cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6070c4fa7f46de0ca8e763d93671a6cb");
            return;
        }
        this.lineTextSize = textSize;
        this.paint.setTextSize(textSize);
        clearLayout();
    }
}
