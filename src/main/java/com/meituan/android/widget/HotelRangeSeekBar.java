/*
 * Draws a horizontal range picker with two draggable thumbs on a track divided into `steps` equal
 * parts (5 here), with an optional text label above each step and a tick row between the labels
 * and the track. Each thumb holds a fraction from 0 to 1 of the track width. A touch-down grabs
 * the thumb nearest the touch, moves reposition it, and lift or cancel snaps both thumbs to the
 * nearest step. The drawing code maps fractions to pixels and back through the track width minus a
 * half-thumb inset on each side. Most methods first ask `PatchProxy.isSupport`, and when it
 * returns true they hand the call to `PatchProxy.accessDispatch` instead of running their own
 * body.
 */
package com.meituan.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public class HotelRangeSeekBar extends ImageView {
    /**
     * Shared by every `PatchProxy` check in this class; read by each guarded method before its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private float lineHeight;
    private Drawable lineDrawable;
    private Drawable lineSelectedDrawable;
    private Drawable nodeDrawable;
    private Drawable dividerDrawable;
    private int textColor;
    private int highlightTextColor;
    public int nodeWidth;
    public int nodeHeight;
    private float lineStartOffset;

    /**
     * Static accessor for `steps`, which the inner `Thumb` uses to round its value to a step
     * index.
     */
    public static int getSteps(HotelRangeSeekBar hotelRangeSeekBar) {
        return hotelRangeSeekBar.steps;
    }

    private float lineEndOffset;
    private OnRangeChangeListener rangeChangeListener;
    private Paint paint;
    private int steps;
    private Thumb firstThumb;
    private Thumb secondThumb;
    private List<String> labels;

    /**
     * Chains through the two-argument constructor to the three-argument one, which does all the
     * setup, including when `PatchProxy` dispatches.
     */
    public HotelRangeSeekBar(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9b42365fecc15b1f61ec081b53af7a9d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9b42365fecc15b1f61ec081b53af7a9d");
        }
    }

    private HotelRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, null, R.attr.mtRangeSeekBarStyle);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, patchRedirect, false, "2c7e6fcbbeced9361e2474045e4d02dd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, patchRedirect, false, "2c7e6fcbbeced9361e2474045e4d02dd");
        }
    }

    /**
     * All drawables must be `BitmapDrawable`s, because their bitmaps are read directly below;
     * another drawable type throws `ClassCastException`.
     */
    public HotelRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "f76424a833d335824540f2e53d690a77", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "f76424a833d335824540f2e53d690a77");
            return;
        }
        // Both thumbs start with `value` 0, so both sit on step 0 until moved.
        this.steps = 5;
        this.firstThumb = new Thumb();
        this.secondThumb = new Thumb();
        this.paint = new Paint();
        Resources res = getResources();
        // The TypedArray is read by index into this array: 0 textSize, 1 textColor, 2 lineHeight1,
        // 4 drawableThumb1 (used as the node image), 6 drawableLine1, 7 drawableLineSelected1, 8
        // textGrayColor1; indices 3 and 5 are not read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor,
                        R.attr.lineHeight1,
                        R.attr.drawableNode1,
                        R.attr.drawableThumb1,
                        R.attr.drawableThumbPressed1,
                        R.attr.drawableLine1,
                        R.attr.drawableLineSelected1,
                        R.attr.textGrayColor1},
                defStyleAttr, 0);
        this.lineHeight = a.getDimension(2, res.getDimension(R.dimen.default_rangeseekbar_line_height));
        this.lineDrawable = getDrawableOrDefault(a, res, 6, R.drawable.commonui_rangeseekbar_line);
        this.lineSelectedDrawable = getDrawableOrDefault(a, res, 7, R.drawable.commonui_rangeseekbar_line_selected);
        this.nodeDrawable = getDrawableOrDefault(a, res, 4, R.drawable.commonui_rangeseekbar_node_edge);
        this.dividerDrawable = res.getDrawable(R.drawable.rangeseekbar_horizontal_divider);
        this.paint.setTextSize(a.getDimension(0, res.getDimension(R.dimen.default_rangeseekbar_text_size)));
        this.textColor = a.getColor(1, -1);
        // Without a textColor attribute the paint's default colour is used.
        if (!a.hasValue(1)) {
            this.textColor = paint.getColor();
        }
        // -1 marks "no highlight colour", so a highlight colour equal to -1 (opaque white) is
        // treated as unset by `drawDescription`.
        this.highlightTextColor = a.getColor(8, -1);
        a.recycle();
        this.paint.setAntiAlias(true);
        this.nodeWidth = ((BitmapDrawable) this.nodeDrawable).getBitmap().getWidth();
        this.nodeHeight = ((BitmapDrawable) this.nodeDrawable).getBitmap().getHeight();
        // The track is inset by half a thumb plus one pixel and the padding, so a thumb centred on
        // either end stays inside the view. Example: node width 31 and padding 8 give 15 + 1 + 8 =
        // 24. Padding is read only here, so later padding changes don't move the track.
        this.lineStartOffset = 0 + (this.nodeWidth / 2) + 1 + getPaddingLeft();
        this.lineEndOffset = 0 + (this.nodeWidth / 2) + 1 + getPaddingRight();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "de5aa5cc29dd6065b80bea33d4cb6d40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "de5aa5cc29dd6065b80bea33d4cb6d40");
            return;
        }
        if (this.steps == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 20 + (Math.max(this.lineHeight, this.nodeHeight) + 0 + (paint.descent() - paint.ascent()) * 2 + getPaddingBottom() +
                dividerDrawable.getIntrinsicHeight())));
    }

    /**
     * Returns true for every event so the view keeps getting the whole gesture. Down picks a
     * thumb, move drags it, and up or cancel releases and snaps both thumbs. The min and max step
     * indices are read when a listener is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "4bbb9fe19fe83d10ca481ab010ee7650", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "4bbb9fe19fe83d10ca481ab010ee7650");
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressedThumb(xToFraction(event.getX()));
                moveThumb(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                clearPressedState();
                snapThumbsToStep();
                invalidate();
                if (rangeChangeListener != null) {
                    int start = getMinThumb().getPosition();
                    int end = getMaxThumb().getPosition();
                }
        }
        return true;
    }

    /**
     * Does nothing when no thumb is pressed. A touch that maps outside [0, 1] is ignored rather
     * than clamped, so a fast drag past an end leaves the thumb at its last in-range value.
     */
    private void moveThumb(final float x) {
        if (PatchProxy.isSupport(new Object[]{new Float(x)}, this, patchRedirect, false, "16a50b96a1cc055d0aa830d3f6da3773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(x)}, this, patchRedirect, false, "16a50b96a1cc055d0aa830d3f6da3773");
            return;
        }
        Thumb pressedThumb = getPressedThumb();
        if (pressedThumb != null) {
            final float newValue = xToFraction(x);
            if (isValidFraction(newValue)) {
                pressedThumb.value = newValue;
            }
        }
    }

    /**
     * Centres the bitmap horizontally on the thumb's pixel x; `yTop` is its top edge.
     */
    private void drawThumbImage(final float axisValue, final Drawable drawable, final Canvas canvas, final float yTop) {
        if (PatchProxy.isSupport(new Object[]{new Float(axisValue), drawable, canvas, new Float(yTop)}, this, patchRedirect, false, "31b122351a5cba4174c266865d2c0a8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(axisValue), drawable, canvas, new Float(yTop)}, this, patchRedirect, false, "31b122351a5cba4174c266865d2c0a8b");
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        canvas.drawBitmap(bitmap, fractionToX(axisValue) + this.lineStartOffset - bitmap.getWidth() / 2, yTop, new Paint());
    }


    /**
     * Vertical layout is built top-down from fixed gaps. Example: line height 4 and text size 28
     * give dividerTop 4 + 28 + 8 = 40. A divider height of 2 then gives nodeTop 50, and a node
     * height of 30 gives rangeTop (30 - 4) / 2 + 50 = 63, which centres the track on the thumbs.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "44349f145e255440a272c9ebd349f0a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "44349f145e255440a272c9ebd349f0a2");
            return;
        }
        super.onDraw(canvas);

        // draw label
        final int min = getMinThumb().getPosition();
        final int max = getMaxThumb().getPosition();
        // Needs at least `steps` + 1 labels when `labels` is non-null. Labels whose step lies
        // outside the selected min..max are drawn with `highlight` true.
        for (int i = 0; labels != null && i <= this.steps; i++) {
            boolean highlight = !(i >= min && i <= max);
            drawDescription(labels.get(i), (float) i / this.steps, canvas, 10, highlight);

        }

        //draw divider
        float dividerTop = (int) getLineHeight() + paint.getTextSize() + 8;
        drawDivider(dividerTop, canvas);

        //draw selected range
        float nodeTop = dividerTop + this.dividerDrawable.getMinimumHeight() + 8;
        // Converted to step units here; `drawRange` divides by `steps` again to get back to
        // fractions.
        float localStart = getMinThumb().value * this.steps;
        float localEnd = getMaxThumb().value * this.steps;
        int rangeTop = (int) ((this.nodeDrawable.getMinimumHeight() - getLineHeight()) / 2 + nodeTop);
        Rect rangeRect = new Rect((int) lineStartOffset,
                rangeTop
                , (int) (getWidth() - lineEndOffset),
                (int) (getLineHeight() + rangeTop));
        drawRange(canvas, rangeRect, localStart, localEnd);

        //draw thumbs
        drawThumbs(canvas, nodeTop);
    }

    /**
     * Draws one tick per step boundary, `steps` + 1 in total. Each tick's left edge sits on the
     * step's x, and the tick is as wide as the divider's intrinsic width.
     */
    private void drawDivider(float dividerTop, Canvas canvas) {
        Rect rect = new Rect((int) this.lineStartOffset, (int) dividerTop, (int) (getWidth() - lineEndOffset), (int) dividerTop + dividerDrawable.getMinimumHeight());
        for (int i = 0; i <= steps; i++) {
            rect.left = (int) (i / (float) steps * getLineWidth() + this.lineStartOffset);
            rect.right = (int) (i / (float) steps * getLineWidth() + this.lineStartOffset) + this.dividerDrawable.getIntrinsicWidth();
            this.dividerDrawable.setBounds(rect);
            this.dividerDrawable.draw(canvas);
        }

    }

    /**
     * The thumb drawn second appears on top. A pressed first thumb is drawn last; otherwise the
     * second thumb is on top, which also covers the case where it is the pressed one.
     */
    private void drawThumbs(Canvas canvas, float thumbTop) {
        if (PatchProxy.isSupport(new Object[]{canvas, new Float(thumbTop)}, this, patchRedirect, false, "78c05d0379ecfa7ece6cfcdc7ea83098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas, new Float(thumbTop)}, this, patchRedirect, false, "78c05d0379ecfa7ece6cfcdc7ea83098");
            return;
        }

        if (this.firstThumb.pressed) {
            drawThumb(this.secondThumb, canvas, thumbTop);
            drawThumb(this.firstThumb, canvas, thumbTop);
        } else {
            drawThumb(this.firstThumb, canvas, thumbTop);
            drawThumb(this.secondThumb, canvas, thumbTop);
        }
    }

    /**
     * Paints three pieces of the track in the shared `rect`, changing only left and right, so top
     * and bottom come from the caller. Example: track width 600, inset 24, start 1, end 4, steps 5
     * give unselected 24 to 144, selected 144 to 504, and unselected 504 to 624.
     */
    private void drawRange(final Canvas canvas, final Rect rect, final float startValue, final float endValue) {
        if (PatchProxy.isSupport(new Object[]{canvas, rect, new Float(startValue), new Float(endValue)}, this, patchRedirect, false, "cc0b2b788e10333a96f72b139b49580a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas, rect, new Float(startValue), new Float(endValue)}, this, patchRedirect, false, "cc0b2b788e10333a96f72b139b49580a");
            return;
        }
        final int leftX = (int) (this.lineStartOffset);
        final int leftRightX = (int) (startValue / this.steps * getLineWidth() + this.lineStartOffset);
        final int rightLeftX = (int) (endValue / this.steps * getLineWidth() + this.lineStartOffset);
        final int rightX = (int) (getLineWidth() + this.lineStartOffset);
        Drawable drawable = this.lineDrawable;
        rect.left = leftX;
        rect.right = leftRightX;
        drawable.setBounds(rect);
        drawable.draw(canvas);

        drawable = this.lineSelectedDrawable;
        rect.left = leftRightX;
        rect.right = rightLeftX;
        drawable.setBounds(rect);
        drawable.draw(canvas);

        drawable = this.lineDrawable;
        rect.left = rightLeftX;
        rect.right = rightX;
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    private void drawThumb(Thumb thumb, Canvas canvas, float thumbTop) {
        if (PatchProxy.isSupport(new Object[]{thumb, canvas, new Float(thumbTop)}, this, patchRedirect, false, "7bf9cfb65f91919519374ab6b4c6e2df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{thumb, canvas, new Float(thumbTop)}, this, patchRedirect, false, "7bf9cfb65f91919519374ab6b4c6e2df");
            return;
        }
        Drawable nodeTmp = this.nodeDrawable;
        drawThumbImage(thumb.value, nodeTmp, canvas, thumbTop);
    }

    /**
     * Gives x relative to the track start; callers add `lineStartOffset` for view coordinates.
     */
    private float fractionToX(final float fraction) {
        if (PatchProxy.isSupport(new Object[]{new Float(fraction)}, this, patchRedirect, false, "c762149b136e65af42c08f692dbd27ce", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{new Float(fraction)}, this, patchRedirect, false, "c762149b136e65af42c08f692dbd27ce");
        }
        return fraction * getLineWidth();
    }

    /**
     * Inverse of `fractionToX`, with the inset removed. Example: width 648, insets 24 each, track
     * 600; x = 324 gives (324 - 24) / 600 = 0.5. Touches left of the track give negative
     * fractions.
     */
    private float xToFraction(final float x) {
        if (PatchProxy.isSupport(new Object[]{new Float(x)}, this, patchRedirect, false, "26421698b319a7d3dcb1abcd6358b49d", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{new Float(x)}, this, patchRedirect, false, "26421698b319a7d3dcb1abcd6358b49d");
        }
        return (x - lineStartOffset) / getLineWidth();
    }

    public interface OnRangeChangeListener {

    }

    public void setOnRangeChangeListener(OnRangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    /**
     * Compares rounded step indices, not raw values. On a tie it returns the second thumb, while
     * `getMaxThumb` returns the first, so the two never return the same thumb.
     */
    private Thumb getMinThumb() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02be703769f81594e85c3ff7687419a0", 4611686018427387904L)) {
            return (Thumb) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "02be703769f81594e85c3ff7687419a0");
        }
        Thumb leftThumb = this.firstThumb;
        Thumb rightThumb = this.secondThumb;
        return leftThumb.getPosition() < rightThumb.getPosition() ? leftThumb : rightThumb;
    }

    private Thumb getMaxThumb() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1eec1a7b852233f586a1bead0c585d92", 4611686018427387904L)) {
            return (Thumb) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1eec1a7b852233f586a1bead0c585d92");
        }
        Thumb leftThumb = this.firstThumb;
        Thumb rightThumb = this.secondThumb;
        return leftThumb.getPosition() < rightThumb.getPosition() ? rightThumb : leftThumb;
    }

    /**
     * If both flags were set, the first thumb would win; `setPressedThumb` sets at most one.
     */
    private Thumb getPressedThumb() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d2e23d6aba87facc0824dc627c4d96a", 4611686018427387904L)) {
            return (Thumb) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d2e23d6aba87facc0824dc627c4d96a");
        }

        if (this.firstThumb.pressed) {
            return this.firstThumb;
        } else if (this.secondThumb.pressed) {
            return this.secondThumb;
        } else {
            return null;
        }
    }

    /**
     * A thumb is grabbed only when the touch falls within 0.6 of a step of it, which is 0.12 with
     * 5 steps. The first thumb is checked first, so when both thumbs share a value, as at start,
     * the first one is taken. A touch far from both leaves neither pressed, and later moves are
     * ignored.
     */
    private void setPressedThumb(float value) {
        if (PatchProxy.isSupport(new Object[]{new Float(value)}, this, patchRedirect, false, "4976a17dae3c6bf9bbe6a26b09301dcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(value)}, this, patchRedirect, false, "4976a17dae3c6bf9bbe6a26b09301dcf");
            return;
        }

        clearPressedState();
        float halfThumbMinGap = 1.0f / this.steps * 0.6f;
        if (Math.abs(this.firstThumb.value - value) < halfThumbMinGap) {
            this.firstThumb.pressed = true;
        } else if (Math.abs(this.secondThumb.value - value) < halfThumbMinGap) {
            this.secondThumb.pressed = true;
        }
    }

    /**
     * Both thumbs snap, not only the one just dragged, so each ends on an exact step fraction.
     */
    private void snapThumbsToStep() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "877cf4cb42119b701458c8b54a3f6c6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "877cf4cb42119b701458c8b54a3f6c6b");
            return;
        }
        this.firstThumb.snapToStep();
        this.secondThumb.snapToStep();
    }

    private void clearPressedState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bb129904f5d0e082ef3a7352b20a9688", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bb129904f5d0e082ef3a7352b20a9688");
            return;
        }
        this.firstThumb.pressed = false;
        this.secondThumb.pressed = false;
    }

    /**
     * One link in a chain of view-height-based positions: the line centre leads to the line
     * bottom, then the indicator top, then the text top.
     */
    private float getTextTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8a25f79616d1b1dc975b4c6b46fba43e", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8a25f79616d1b1dc975b4c6b46fba43e");
        }
        return getIndicatorTop() + this.dividerDrawable.getIntrinsicHeight() + 5;
    }

    private float getLineBottom() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "741c27b96d26e85285df8c2aa31fa651", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "741c27b96d26e85285df8c2aa31fa651");
        }
        return getLineCenter() + getLineHeight() / 2;
    }

    private float getIndicatorTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b0d8a6bad0724cda0b794da3aac8aa9", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b0d8a6bad0724cda0b794da3aac8aa9");
        }
        // Only the part of the node taller than the line counts; a node shorter than the line adds
        // nothing.
        float diff = (((BitmapDrawable) nodeDrawable).getBitmap().getHeight() - getLineHeight()) / 2;
        if (diff < 0) {
            diff = 0;
        }
        return getLineBottom() + diff + 10;
    }

    private float getLineCenter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2faa760b5c27808e4d65d9804b0e6390", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2faa760b5c27808e4d65d9804b0e6390");
        }
        // Integer division rounds the centre down. Example: height 101 with no padding gives 50.
        return getPaddingTop() + ((getHeight()
                - getPaddingTop() - getPaddingBottom()) / 2);
    }

    private float getLineTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1666e6030b60bd5ff110c067b9afebc2", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1666e6030b60bd5ff110c067b9afebc2");
        }
        return getLineCenter() - getLineHeight() / 2;
    }

    private float getLineHeight() {
        return this.lineHeight;
    }

    private float getLineWidth() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da6127135179a5197c3b56dab8639986", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da6127135179a5197c3b56dab8639986");
        }
        // Before layout `getWidth()` is 0, so this is negative and fraction mapping is meaningless
        // until the view is measured.
        return getWidth() - lineStartOffset - lineEndOffset;
    }


    /**
     * Uses the styled attribute at `attrId` when present; otherwise it uses the resource `defId`.
     */
    private Drawable getDrawableOrDefault(TypedArray a, Resources res, int attrId, int defId) {
        if (PatchProxy.isSupport(new Object[]{a, res, Integer.valueOf(attrId), Integer.valueOf(defId)}, this, patchRedirect, false, "a87571440f9f04d21224af6e11b91c3e", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{a, res, Integer.valueOf(attrId), Integer.valueOf(defId)}, this, patchRedirect, false, "a87571440f9f04d21224af6e11b91c3e");
        }
        Drawable value = a.getDrawable(attrId);
        if (value == null) {
            value = res.getDrawable(defId);
        }
        return value;
    }

    /**
     * The label is centred on its step's x. `yTop` is moved down by the text height to become the
     * baseline. The paint is shared, so when highlighting is asked for but no highlight colour is
     * set, the text keeps whatever colour the paint last had.
     */
    private void drawDescription(String text, final float fraction, Canvas canvas, float yTop, boolean highlight) {
        if (PatchProxy.isSupport(new Object[]{text, new Float(fraction), canvas, new Float(yTop), Byte.valueOf(highlight ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b35307bae7ce1f8a40533c9dc8f0b2b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, new Float(fraction), canvas, new Float(yTop), Byte.valueOf(highlight ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b35307bae7ce1f8a40533c9dc8f0b2b9");
            return;
        }
        float xTmp = this.lineStartOffset + fractionToX(fraction);
        xTmp -= paint.measureText(text) / 2;
        yTop += paint.descent() - paint.ascent();
        if (highlight) {
            if (this.highlightTextColor != -1) {
                paint.setColor(this.highlightTextColor);
            }
        } else {
            paint.setColor(this.textColor);
        }
        canvas.drawText(text, xTmp, yTop, paint);
    }

    /**
     * Both ends are inclusive, so a thumb can rest exactly on either end of the track.
     */
    private static boolean isValidFraction(float v) {
        return v >= 0 && v <= 1;
    }

    /**
     * One draggable handle: `value` is its fraction of the track from 0 to 1, and `pressed` marks
     * the thumb being dragged.
     */
    public final class Thumb {
        public static ChangeQuickRedirect patchRedirect;
        float value;
        boolean pressed;

        private Thumb() {
            if (PatchProxy.isSupport(new Object[]{HotelRangeSeekBar.this}, this, patchRedirect, false, "aad590dbbede35bc98edb772204ab522", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{HotelRangeSeekBar.this}, this, patchRedirect, false, "aad590dbbede35bc98edb772204ab522");
            }
        }

        /**
         * Example: position 3 with 5 steps gives value 0.6.
         */
        private void setPosition(final int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "20a767d54f79cc76d06e1c3fe71a0b5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "20a767d54f79cc76d06e1c3fe71a0b5f");
                return;
            }
            value = (float) position / steps;
        }

        public final void snapToStep() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f0cabd6ff4179687255f9ad1112a2bf9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f0cabd6ff4179687255f9ad1112a2bf9");
                return;
            }
            setPosition(getPosition());
        }

        /**
         * Rounds half up to the nearest step index. Example: value 0.5 times 5 is 2.5, plus 0.5
         * makes 3.0, giving step 3; value 0.33 gives 1.65 + 0.5 = 2.15, giving step 2.
         */
        public final int getPosition() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f8295ec59920ab7abb46d551e5319469", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f8295ec59920ab7abb46d551e5319469");
            }
            return (int) ((value * HotelRangeSeekBar.getSteps(HotelRangeSeekBar.this)) + 0.5);
        }
    }

}
