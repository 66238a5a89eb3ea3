/*
 * Draws one line of text centered in the view, with an optional bitmap placed at a chosen
 * character index, so the line reads left part, icon, right part. setTextAndImage stores the text,
 * then setImage records the bitmap and spacing and has splitText cut the text into leftText and
 * rightText, and finally requestLayout triggers onMeasure. onMeasure writes the content size into
 * the width and height fields. onDraw reuses those fields to center the content and to size the
 * icon as a square as tall as that height. Most methods first offer their call to PatchProxy when
 * changeQuickRedirect is set, and return without running their own body if PatchProxy takes it.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.IntRange;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.android.yoda.util.TextDrawer;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class ImageTextView extends BaseTextView {

    /**
     * Redirect checked at the top of the methods below; while it is null, every method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in initPaint and never replaced; its text size is read from getTextSize() at
     * that moment, so later text size changes do not reach measuring or drawing.
     */
    private TextPaint paint;

    /**
     * Output buffer handed to ActivityUtil.getTextHeight in onMeasure.
     */
    private Rect textBounds = new Rect();

    /**
     * Source rectangle covering the whole bitmap, so drawBitmap scales the full image into
     * iconBounds; it is zeroed when the icon is removed.
     */
    private Rect iconSourceBounds = new Rect();

    /**
     * Destination square for the icon, recomputed on every draw.
     */
    private RectF iconBounds = new RectF();

    // temp objects for calculating size and draw
    private TextDrawer textDrawer;
    /**
     * Text as last split; its measured width is the text part of the content width in onMeasure.
     */
    private String fullText;
    /**
     * Characters before the split index, drawn before the icon; a null or empty value is skipped
     * when drawing.
     */
    private String leftText;
    /**
     * Characters from the split index on, drawn after the icon; init sets it to the whole text so
     * the text shows even before any split.
     */
    private String rightText;

    /**
     * Content size from onMeasure, including the icon and 4 pixels of padding; onDraw centers
     * against these values rather than the measured size, which differs under an EXACTLY spec.
     */
    private int width, height;
    // specified param to decide split full text to left and right
    private int splitIndex = 0;
    /**
     * Null means no icon: onMeasure adds no icon width and onDraw draws only text.
     */
    private Bitmap icon;
    /**
     * Gap placed on each side of the icon; updated only when a non-null bitmap is set.
     */
    private int iconSpacing = 0;

    public ImageTextView(Context context) {
        this(context, null, 0);
        // The redirect is offered only after the three-argument constructor has already run, so
        // dispatching here cannot skip construction.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "08069f6e961f8bbb7ae2b87a6f5d15fa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "08069f6e961f8bbb7ae2b87a6f5d15fa");
        }
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "909ec610c04deb614d631f6be6e7abba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "909ec610c04deb614d631f6be6e7abba");
        }
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy takes this call, init() is skipped and paint stays null.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "b1a15062e2d66af9a7a3b605699bfff0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "b1a15062e2d66af9a7a3b605699bfff0");
            return;
        }
        init();
    }

    private void init() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96830242948a67eb29cb08e2e4bb5145", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96830242948a67eb29cb08e2e4bb5145");
            return;
        }
        // Takes the text the superclass holds after construction; leftText is left as it is, so
        // the whole text is drawn as the right part.
        fullText = getText().toString();
        rightText = fullText;
        initPaint();
    }

    private void initPaint() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3a046f0d5523792626d71348e064ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3a046f0d5523792626d71348e064ca0");
            return;
        }
        if (paint == null) {
            paint = new TextPaint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.BLACK);  //set default color
            paint.setDither(true);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(getTextSize());
        }
    }

    /**
     * setText runs first so that setImage splits the new text rather than the old one;
     * requestLayout follows because the content width depends on both the text and the icon.
     * iconSpacing must be zero or more.
     */
    public final void setTextAndImage(String text, Bitmap bitmap, int splitIndex, @IntRange(from = 0) int iconSpacing) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{text, bitmap, splitIndex, iconSpacing}, this, changeQuickRedirect, false, "0cad0f4f260a16e615856869b3cf8131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, bitmap, splitIndex, iconSpacing}, this, changeQuickRedirect, false, "0cad0f4f260a16e615856869b3cf8131");
            return;
        }
        setText(text);
        setImage(bitmap, splitIndex, iconSpacing);
        requestLayout();
    }

    /**
     * A null bitmap clears the icon but keeps the old split and spacing; left and right parts are
     * then drawn side by side, so the text looks unsplit.
     */
    private void setImage(Bitmap bitmap, int index, @IntRange(from = 0) int iconSpacing) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bitmap, Integer.valueOf(index), Integer.valueOf(iconSpacing)}, this, changeQuickRedirect, false, "3507e370357c87b89da581ab89c543f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, Integer.valueOf(index), Integer.valueOf(iconSpacing)}, this, changeQuickRedirect, false, "3507e370357c87b89da581ab89c543f8");
            return;
        }
        if (bitmap != null) {
            this.icon = bitmap;
            this.iconSpacing = iconSpacing;
            iconSourceBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Re-splits with the new index; splitText does nothing if neither text nor index
            // changed.
            splitText(getText().toString(), index);
        } else {
            this.icon = null;
            iconSourceBounds.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "25813905040dc8916f078923afe30b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "25813905040dc8916f078923afe30b5c");
            return;
        }
        // Height comes from a fixed string resource, not from the shown text, so views with
        // different texts get the same height.
        height = ActivityUtil.getTextHeight(paint, UiUtils.getString(R.string.yoda_verify_common_text1), textBounds);
        width = 0;
        // The compound += narrows the float text width to int, dropping the fraction.
        if (fullText != null) {
            //计算文本宽度
            width += paint.measureText(fullText);
        }

        // The icon is laid out as a square as wide as the text height, with iconSpacing on both
        // sides. Example: text width 120.6, height 30 and spacing 5 give 120 + 30 + 10 = 160, then
        // 164 after padding, and height 34.
        if (icon != null) {
            //加上图片宽度
            width += height + iconSpacing * 2;
        }

        height += 4;
        width += 4;

        // measured size for AT_MOST or UNSPECIFIED, spec size for EXACTLY
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST also takes the content size, even if that exceeds the spec size.
        setMeasuredDimension(widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED ? width : widthSpecSize,
                heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED ? height : heightSpecSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "9714b05ca31d98800f511bf8b392731b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "9714b05ca31d98800f511bf8b392731b");
            return;
        }
        // Built once and given half the view height from the first draw; that value is not updated
        // if the height changes later.
        if (textDrawer == null) {
            textDrawer = new TextDrawer(paint, (float) getHeight() / 2, false);
        }

        //draw text
        float widthCount = (getWidth() - width) >> 1;
        // The start x above centers the content: view width 200 and content width 164 give (200 -
        // 164) >> 1 = 18. In a narrower view the start is negative and the left edge is cut off.
        if (!TextUtils.isEmpty(leftText)) {
            //画左边文本
            textDrawer.drawText(leftText, widthCount, canvas);
            // Advance by the drawn width so the icon starts right after the left text.
            widthCount += paint.measureText(leftText);
        }
        //draw icon
        if (icon != null) {
            //绘制图片
            widthCount += iconSpacing;
            // Square with side height, vertically centered; with view height 34 and height 34 it
            // spans 0 to 34. The whole bitmap is stretched into it, so its aspect ratio is not
            // kept.
            iconBounds.set(widthCount, (getHeight() - height) >> 1, widthCount + height, (getHeight() + height) >> 1);
            canvas.drawBitmap(icon, iconSourceBounds, iconBounds, null);
            // Step past the icon and its trailing gap so the right text follows.
            widthCount += height + iconSpacing;
        }

        if (!TextUtils.isEmpty(rightText)) {
            textDrawer.drawText(rightText, widthCount, canvas);
        }
    }

    /**
     * Recomputes only when no text is stored yet, the index changed, or the text differs. An index
     * past the end is clamped: "abcdef" with index 2 gives "ab" and "cdef", and with index 10
     * gives "abcdef" and "". A negative index makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private void splitText(String text, int index) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{text, Integer.valueOf(index)}, this, changeQuickRedirect, false, "8f6222efe2fabe11239f12c78d6b3225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, Integer.valueOf(index)}, this, changeQuickRedirect, false, "8f6222efe2fabe11239f12c78d6b3225");
            return;
        }
        text = text == null ? "" : text;
        if (fullText == null || index != splitIndex || !text.equals(fullText)) {
            splitIndex = index;
            fullText = text;
            int readIndex = splitIndex;
            if (readIndex > fullText.length()) {
                readIndex = fullText.length();
            }
            leftText = fullText.substring(0, readIndex);
            rightText = fullText.substring(readIndex, fullText.length());
        }
    }

    /**
     * Re-splits every new text at the current index, so calls to setText made outside
     * setTextAndImage keep the left and right parts in step; null text becomes empty.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{text, type}, this, changeQuickRedirect, false, "fac229f66ed3421f772466e178542903", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, type}, this, changeQuickRedirect, false, "fac229f66ed3421f772466e178542903");
            return;
        }
        super.setText(text, type);
        splitText(text == null ? "" : text.toString(), splitIndex);
    }
}
