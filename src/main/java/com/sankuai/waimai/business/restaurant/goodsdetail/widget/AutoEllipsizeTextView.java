/*
 * Shows a string in a TextView and, when line limiting is on, cuts it with an end ellipsis after
 * layout so that it fits maxLineCount lines with spaceWidth pixels left over. Callers set the
 * space and the line count, then call setOriginalText, which stores the full text, clears the
 * ellipsized flag and shows the text untrimmed. A global layout listener, registered by each
 * constructor, then compares the laid-out line count with the limit and replaces the text with a
 * shortened copy of originalText.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("AppCompatCustomView")
public class AutoEllipsizeTextView extends TextView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Pixels kept free after the shortened text; the listener subtracts this from the total width
     * it allows.
     */
    private int spaceWidth;
    /**
     * Line limit read by the layout listener and getShowLineCount; it stays 0 until
     * setMaxLineCount is called.
     */
    private int maxLineCount;

    /**
     * True once the shown text is a shortened copy, so a result that lands exactly on maxLineCount
     * lines is not cut again.
     */
    private boolean ellipsized;
    /**
     * Full text kept so that each cut starts from it and not from an earlier shortened copy.
     */
    private String originalText;
    private boolean limitLines;

    /**
     * When PatchProxy.isSupport reports a redirect, the call goes to PatchProxy.accessDispatch and
     * the constructor returns without clearing the flags or registering the listener; the other
     * two constructors follow the same pattern.
     */
    public AutoEllipsizeTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56b592040da7c2be5067e4ba55bad286", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56b592040da7c2be5067e4ba55bad286");
            return;
        }
        this.limitLines = false;
        this.ellipsized = false;
        registerLayoutListener();
    }

    public AutoEllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e29fbeb5c6436a349e261a88f4926316", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e29fbeb5c6436a349e261a88f4926316");
            return;
        }
        this.limitLines = false;
        this.ellipsized = false;
        registerLayoutListener();
    }

    public AutoEllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e987fc33414bb73ae9cf8f88d2bf2d8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e987fc33414bb73ae9cf8f88d2bf2d8");
            return;
        }
        this.limitLines = false;
        this.ellipsized = false;
        registerLayoutListener();
    }

    /**
     * The listener stays attached for the life of the view and runs after every layout pass,
     * including the one that follows its own setText.
     */
    private void registerLayoutListener() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73d08319b925efca59d6b626a9a92d12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73d08319b925efca59d6b626a9a92d12");
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onGlobalLayout() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb09ff6630d7afac1ae080de9b82aca0", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb09ff6630d7afac1ae080de9b82aca0");
                                return;
                            }
                            if (!AutoEllipsizeTextView.this.limitLines) {
                                return;
                            }
                            // Truncate the original text so it fits in maxLineCount lines, leaving spaceWidth free at the end
                            if (AutoEllipsizeTextView.this.getLineCount() > AutoEllipsizeTextView.this.maxLineCount || (!AutoEllipsizeTextView.this.ellipsized && AutoEllipsizeTextView.this.getLineCount() == AutoEllipsizeTextView.this.maxLineCount)) {
                                // Treats the allowed lines as one strip of width: 2 lines, a 300px
                                // view with 10px padding on each side and spaceWidth 40 give 2 *
                                // 280 - 40 = 520px.
                                int maxWidth = (AutoEllipsizeTextView.this.maxLineCount * ((AutoEllipsizeTextView.this.getWidth() - AutoEllipsizeTextView.this.getPaddingLeft()) - AutoEllipsizeTextView.this.getPaddingRight())) - AutoEllipsizeTextView.this.spaceWidth;
                                TextPaint textPaint = AutoEllipsizeTextView.this.getPaint();
                                // The paint gets the view's current text size so that ellipsize
                                // measures the string the way it will be drawn.
                                textPaint.setTextSize(AutoEllipsizeTextView.this.getTextSize());
                                // TextUtils.ellipsize returns the text unchanged when it already
                                // fits in maxWidth, otherwise a prefix ending in an ellipsis.
                                AutoEllipsizeTextView.this.setText((String) TextUtils.ellipsize(AutoEllipsizeTextView.this.originalText, textPaint, maxWidth, TextUtils.TruncateAt.END));
                                AutoEllipsizeTextView.this.ellipsized = true;
                            }
                        }
                    });
        }
    }

    public void setSpaceWidth(int width) {
        this.spaceWidth = width;
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    /**
     * Clearing ellipsized lets the next layout cut the new text even when it fills exactly
     * maxLineCount lines; the listener does the cutting, not this method.
     */
    public final void setOriginalText(String originalText, boolean limitLines) {
        Object[] objArr = {originalText, Byte.valueOf(limitLines ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2975ecef15bab7dbc2ea10ad8cbb89b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2975ecef15bab7dbc2ea10ad8cbb89b");
            return;
        }
        this.ellipsized = false;
        this.originalText = originalText;
        this.limitLines = limitLines;
        setText(originalText);
    }

    public int getShowLineCount() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12012000ccba6ffd7f7ed7797068a11b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12012000ccba6ffd7f7ed7797068a11b")).intValue();
        }
        int lineCount = getLineCount();
        // With limiting on, the count is capped: 5 laid-out lines and a limit of 3 give 3; with
        // limiting off the raw count is returned, which is 0 before the text is laid out.
        return this.limitLines ? lineCount >= this.maxLineCount ? this.maxLineCount : lineCount : lineCount;
    }
}
