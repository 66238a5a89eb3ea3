/*
 * A horizontal range slider with two thumbs, built on ImageView, whose thumbs each hold a position
 * as a fraction from 0 to 1 of a track that runs between leftOffset and rightOffset. A touch-down
 * picks the thumb lying close to the touch and a move drags it, keeping a thumb-width gap to the
 * other thumb. A release or cancel snaps it onto one of the steps equal divisions, and a redraw
 * then paints the track in three segments, both thumbs, one divider per step mark and, if labels
 * are set, one centered label per mark. Most methods first ask PatchProxy.isSupport and, when it
 * answers true, use what accessDispatch returns instead of running their own body.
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

/**
 * Pixel positions come from fraction times getLineWidth() plus leftOffset, and fractions come back
 * through toRangeValue, so drawing and touch handling share one mapping.
 */
public class RangeSeekBar extends ImageView {
    /**
     * Scales the vertical placement of the track (15x), thumbs (5x), dividers (30x), labels (5x)
     * and the measured height (10x); nothing in this class assigns it.
     */
    private float verticalOffset;
    /**
     * Static hook handed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> labels;
    private OnRangeChangeListener listener;
    /**
     * Number of equal divisions of the track, set to 5 in the constructor; steps + 1 marks exist,
     * at fractions i / steps.
     */
    private int steps;
    private Thumb firstThumb;
    private Thumb secondThumb;
    private Paint paint;
    private float lineHeight;
    private Drawable lineDrawable;
    private Drawable selectedLineDrawable;
    private Drawable thumbDrawable;
    private Drawable dividerDrawable;
    /**
     * Taken from the thumb bitmap in the constructor; nodeWidth sets leftOffset and rightOffset,
     * and nodeHeight feeds the measured height.
     */
    public int nodeWidth;
    public int nodeHeight;
    /**
     * Pixel inset of the track's start from the view's left edge, equal to half the thumb width
     * plus 1 plus left padding, so a thumb centered at fraction 0 is not clipped.
     */
    private float leftOffset;
    private float rightOffset;

    public interface OnRangeChangeListener {

    }

    /**
     * Holds one thumb's fractional position and whether the current gesture is dragging it;
     * created only by the enclosing view, which starts the second thumb at 1.0.
     */
    public final class Thumb {
        public static ChangeQuickRedirect changeQuickRedirect;

        float position;
        boolean pressed;

        private Thumb() {
            if (PatchProxy.isSupport(new Object[]{RangeSeekBar.this}, this, changeQuickRedirect, false, "1a9f785b6d6c67a9a6f076e5b39ca055", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{RangeSeekBar.this}, this, changeQuickRedirect, false, "1a9f785b6d6c67a9a6f076e5b39ca055");
            }
        }

        /**
         * Rounds position * steps to the nearest whole step by adding 0.5 before truncating; with
         * steps 5 and position 0.47 it gives (int) 2.85 = 2.
         */
        public final int getStep() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b79deb8d68254851971c3cd449639eba", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b79deb8d68254851971c3cd449639eba")).intValue();
            }
            return (int) ((RangeSeekBar.getSteps(RangeSeekBar.this) * this.position) + 0.5d);
        }
    }

    /**
     * Static accessor that the inner Thumb uses to read the outer view's step count.
     */
    public static int getSteps(RangeSeekBar rangeSeekBar) {
        return rangeSeekBar.steps;
    }

    private float getLineHeight() {
        return this.lineHeight;
    }

    /**
     * Track length in pixels: view width minus both insets; a 400 px view with 40 px thumbs and no
     * padding gives 400 - 21 - 21 = 358.
     */
    private float getLineWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05d2977d8a73f5acb7eb2e3699f2aecc", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05d2977d8a73f5acb7eb2e3699f2aecc")).floatValue();
        }
        return (((float) getWidth()) - this.leftOffset) - this.rightOffset;
    }

    private float getLineTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fadaf0c97b3883d963ffa9280303f90", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fadaf0c97b3883d963ffa9280303f90")).floatValue();
        }
        return getLineCenter() - (getLineHeight() / 2.0f);
    }

    private float getLineCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61e7d64c70a09d030c573e735d7a7174", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61e7d64c70a09d030c573e735d7a7174")).floatValue();
        }
        return (float) (getPaddingTop() + ((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2);
    }

    private float getLineBottom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d62e7be028c07bfe0c3eca088f9f25f", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d62e7be028c07bfe0c3eca088f9f25f")).floatValue();
        }
        return getLineCenter() + (getLineHeight() / 2.0f);
    }

    private float getTextTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2549ac34d8c8a3cf739e83a67e8d91b2", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2549ac34d8c8a3cf739e83a67e8d91b2")).floatValue();
        }
        return (this.dividerDrawable.getIntrinsicHeight() + getIndicatorTop()) + 5.0f;
    }

    private float getIndicatorTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2154fba8f7b17e359cdf4140cf4202a2", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2154fba8f7b17e359cdf4140cf4202a2")).floatValue();
        }
        float nodeYOffset = (((float) ((BitmapDrawable) this.thumbDrawable).getBitmap().getHeight()) - getLineHeight()) / 2.0f;
        if (nodeYOffset < 0.0f) {
            nodeYOffset = 0.0f;
        }
        return getLineBottom() + nodeYOffset + (this.verticalOffset * 5.0f);
    }

    /**
     * Accepts both ends inclusive, so fractions exactly 0 and 1 are valid thumb positions.
     */
    private static boolean isInRange(float x) {
        return x >= 0.0f && x <= 1.0f;
    }

    /**
     * Turns a fraction into a distance from the track start, not from the view edge; callers add
     * leftOffset themselves when they need an absolute x.
     */
    private float valueToPixel(float relativeValue) {
        if (PatchProxy.isSupport(new Object[]{new Float(relativeValue)}, this, changeQuickRedirect, false, "7b5c0c894dff473bddafa837e068ac4f", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(relativeValue)}, this, changeQuickRedirect, false, "7b5c0c894dff473bddafa837e068ac4f")).floatValue();
        }
        return getLineWidth() * relativeValue;
    }

    /**
     * Inverse of the track mapping for an absolute touch x: with leftOffset 21 and track 358, x =
     * 200 gives (200 - 21) / 358 = 0.5. The result can fall below 0 or above 1 when the touch lies
     * in an inset.
     */
    private float toRangeValue(float pixel) {
        if (PatchProxy.isSupport(new Object[]{new Float(pixel)}, this, changeQuickRedirect, false, "21f07b2233fd9db515287f908771a4d4", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(pixel)}, this, changeQuickRedirect, false, "21f07b2233fd9db515287f908771a4d4")).floatValue();
        }
        return (pixel - this.leftOffset) / getLineWidth();
    }

    /**
     * Uses the styled attribute at the given index when it resolves to a drawable, otherwise loads
     * the default resource.
     */
    private Drawable getDrawableOrDefault(TypedArray a, Resources res, int id, int defaultId) {
        if (PatchProxy.isSupport(new Object[]{a, res, new Integer(id), new Integer(defaultId)}, this, changeQuickRedirect, false, "8cdb6faba0c598e78448ea55b88a92be", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{a, res, new Integer(id), new Integer(defaultId)}, this, changeQuickRedirect, false, "8cdb6faba0c598e78448ea55b88a92be");
        }
        Drawable drawable = a.getDrawable(id);
        return drawable == null ? res.getDrawable(defaultId) : drawable;
    }

    /**
     * The first thumb is checked before the second, and null means the gesture grabbed neither
     * thumb.
     */
    private Thumb getPressedThumb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0acb8ef9cf0c63786f11b9324a4cac99", 4611686018427387904L)) {
            return (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0acb8ef9cf0c63786f11b9324a4cac99");
        }
        if (this.firstThumb.pressed) {
            return this.firstThumb;
        }
        if (this.secondThumb.pressed) {
            return this.secondThumb;
        }
        return null;
    }

    /**
     * Marks a thumb as pressed only if the touch lies within 0.6 of one step of it, in fraction
     * units; with 5 steps that is 0.6 / 5 = 0.12. The first thumb wins when both are that close,
     * and a touch farther from both leaves neither pressed, so later moves do nothing.
     */
    private void setPressedThumb(float relativeValue) {
        if (PatchProxy.isSupport(new Object[]{new Float(relativeValue)}, this, changeQuickRedirect, false, "dea1feff268f57095074694540688943", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(relativeValue)}, this, changeQuickRedirect, false, "dea1feff268f57095074694540688943");
            return;
        }
        // Clears the previous gesture's flags first so that at most one thumb is pressed.
        clearPressed();
        float minDiff = (1.0f / this.steps) * 0.6f;
        if (Math.abs(this.firstThumb.position - relativeValue) < minDiff) {
            this.firstThumb.pressed = true;
        } else if (Math.abs(this.secondThumb.position - relativeValue) < minDiff) {
            this.secondThumb.pressed = true;
        }
    }

    private void clearPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7079d61c9a11e471800ab03cd3ff09d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7079d61c9a11e471800ab03cd3ff09d");
            return;
        }
        this.firstThumb.pressed = false;
        this.secondThumb.pressed = false;
    }

    /**
     * Compares rounded steps rather than raw positions; on equal steps the second thumb is
     * returned as the minimum.
     */
    private Thumb getMinThumb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "948b15bad4c2a248aa330d2e2af093e7", 4611686018427387904L)) {
            return (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "948b15bad4c2a248aa330d2e2af093e7");
        }
        if (this.firstThumb.getStep() < this.secondThumb.getStep()) {
            return this.firstThumb;
        }
        return this.secondThumb;
    }

    /**
     * Mirror of getMinThumb; on equal steps the first thumb is returned as the maximum.
     */
    private Thumb getMaxThumb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a57e27ecc9c26985fed178c6eda53e26", 4611686018427387904L)) {
            return (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a57e27ecc9c26985fed178c6eda53e26");
        }
        if (this.firstThumb.getStep() < this.secondThumb.getStep()) {
            return this.secondThumb;
        }
        return this.firstThumb;
    }

    /**
     * Delegates through the two-argument constructor to the three-argument one, ending with no
     * attribute set and mtRangeSeekBarStyle as the default style.
     */
    public RangeSeekBar(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6aa09e8215635c26643304f217ff3cbe", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6aa09e8215635c26643304f217ff3cbe");
        }
    }

    private RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, null, R.attr.mtRangeSeekBarStyle);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, false, "4ec3df7de5d7fc7f3537ef0dc9e8ac6b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, false, "4ec3df7de5d7fc7f3537ef0dc9e8ac6b");
        }
    }

    /**
     * All drawing state is set up here. The thumb drawable must be a BitmapDrawable, because its
     * bitmap is cast and read for nodeWidth, nodeHeight and both insets; any other drawable type
     * throws ClassCastException.
     */
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "150b30a7badf50c22f1aa75cf63c4cfc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "150b30a7badf50c22f1aa75cf63c4cfc");
            return;
        }
        this.steps = 5;
        this.firstThumb = new Thumb();
        this.secondThumb = new Thumb();
        this.secondThumb.position = 1.0f;
        this.paint = new Paint();
        Resources res = getResources();
        // Reads the attributes in the order given, so the indices used below (0 for text size, 1
        // for color, 2 line height, 4 thumb, 6 line, 7 selected line) refer to positions in this
        // array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{16842901, 16842904, R.attr.lineHeight, R.attr.drawableNode, R.attr.drawableThumb, R.attr.drawableThumbPressed, R.attr.drawableLine, R.attr.drawableLineSelected, R.attr.drawableIndicator, R.attr.titleText}, defStyleAttr, 0);
        this.lineHeight = a.getDimension(2, res.getDimension(R.dimen.default_rangeseekbar_line_height));
        this.lineDrawable = getDrawableOrDefault(a, res, 6, R.drawable.commonui_rangeseekbar_line);
        this.selectedLineDrawable = getDrawableOrDefault(a, res, 7, R.drawable.commonui_rangeseekbar_line_selected);
        this.thumbDrawable = getDrawableOrDefault(a, res, 4, R.drawable.commonui_rangeseekbar_node_edge);
        this.dividerDrawable = res.getDrawable(R.drawable.rangeseekbar_horizontal_divider);
        this.paint.setTextSize(a.getDimension(0, res.getDimension(R.dimen.default_rangeseekbar_text_size)));
        // The color is applied only when the attribute is set, otherwise the paint keeps its default color.
        int textColor = a.getColor(1, -1);
        if (a.hasValue(1)) {
            this.paint.setColor(textColor);
        }
        // Recycled only after every attribute is read, because a TypedArray must not be used after
        // recycle.
        a.recycle();
        this.paint.setAntiAlias(true);
        this.nodeWidth = ((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth();
        this.nodeHeight = ((BitmapDrawable) this.thumbDrawable).getBitmap().getHeight();
        // Integer division drops half a pixel for odd widths: a 41 px thumb with no padding gives
        // 20 + 1 = 21.
        this.leftOffset = (float) ((this.nodeWidth / 2) + 1 + getPaddingLeft());
        this.rightOffset = (float) ((this.nodeWidth / 2) + 1 + getPaddingRight());
    }

    /**
     * Width always comes from the spec size whatever its mode. With steps 0 the view measures 0 by
     * 0, which keeps the later divisions by steps out of layout.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight;
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2373554ab04830040bbb80329d43b119", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2373554ab04830040bbb80329d43b119");
            return;
        }
        if (this.steps == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Otherwise the height is computed, whatever the
        // AT_MOST limit is.
        if (mode == MeasureSpec.EXACTLY) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // line or node height, two text lines, bottom padding and divider
            float textHeight = (this.paint.descent() - this.paint.ascent()) * 2.0f;
            measuredHeight = (int) (Math.max(this.lineHeight, (float) this.nodeHeight) + 0.0f + textHeight + ((float) getPaddingBottom()) + ((float) this.dividerDrawable.getIntrinsicHeight()) + (this.verticalOffset * 10.0f));
        }
        setMeasuredDimension(measureWidth, measuredHeight);
    }

    /**
     * Returns true for every action, so the view keeps receiving the whole gesture that started
     * with a touch-down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "1929dd9dcf970b6f65ba8e0abb488c4e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "1929dd9dcf970b6f65ba8e0abb488c4e")).booleanValue();
        }
        // A cancel snaps and releases just like an up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch must be converted to a fraction before choosing a thumb, since
                // setPressedThumb compares fractions, while updatePressedThumb takes the raw x.
                setPressedThumb(toRangeValue(event.getX()));
                updatePressedThumb(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // snap the released thumb onto a step
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41fce83632e80f230fcaf4cebc8c693e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41fce83632e80f230fcaf4cebc8c693e");
                } else {
                    // When the first thumb is not pressed, including a gesture that grabbed
                    // neither, the else branch snaps the second thumb.
                    if (this.firstThumb.pressed) {
                        // Rounds to the nearest step, and keeps it only if it stays below the
                        // second thumb. With steps 5 and position 0.47 it gives 2 / 5 = 0.4;
                        // otherwise the position is truncated down to the step below.
                        float current = ((float) this.firstThumb.getStep()) / ((float) this.steps);
                        if (current < this.secondThumb.position) {
                            this.firstThumb.position = current;
                        } else {
                            this.firstThumb.position = ((float) ((int) (this.firstThumb.position * ((float) this.steps)))) / ((float) this.steps);
                        }
                    } else {
                        // Rounds to the nearest step and keeps it if it stays above the first
                        // thumb. Otherwise it moves to the step above the truncated value, so 0.53
                        // with 5 steps becomes (int) (2.65 + 1) / 5 = 0.6.
                        float current = ((float) this.secondThumb.getStep()) / ((float) this.steps);
                        if (current > this.firstThumb.position) {
                            this.secondThumb.position = current;
                        } else {
                            this.secondThumb.position = ((float) ((int) ((this.secondThumb.position * ((float) this.steps)) + 1.0d))) / ((float) this.steps);
                        }
                    }
                }
                // Flags are cleared after snapping, because the snap branch reads
                // firstThumb.pressed.
                clearPressed();
                invalidate();
                if (this.listener != null) {
                    // Both thumbs' steps are read only when a listener is registered, and the
                    // listener itself is not called here.
                    getMinThumb().getStep();
                    getMaxThumb().getStep();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updatePressedThumb(event.getX());
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A move that would bring the thumbs within one thumb width is dropped rather than clamped.
     * With a 358 px track, a 40 px thumb and the second thumb at 1.0, the first stops below
     * fraction (358 - 40) / 358, about 0.888. A fraction outside 0..1 is also ignored, so dragging
     * past an end leaves the thumb where it last was.
     */
    private void updatePressedThumb(float x) {
        if (PatchProxy.isSupport(new Object[]{new Float(x)}, this, changeQuickRedirect, false, "14595d5e498544ff61ad670dfa7e2a68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(x)}, this, changeQuickRedirect, false, "14595d5e498544ff61ad670dfa7e2a68");
            return;
        }
        Thumb mPressThumb = getPressedThumb();
        if (mPressThumb != null) {
            float relativePos = toRangeValue(x);
            // keep at least one thumb width between the two thumbs
            if (this.firstThumb.pressed) {
                if (valueToPixel(relativePos) + ((float) ((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth()) >= valueToPixel(this.secondThumb.position)) {
                    return;
                }
            } else if (valueToPixel(relativePos) <= valueToPixel(this.firstThumb.position) + ((float) ((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth())) {
                return;
            }
            if (isInRange(relativePos)) {
                mPressThumb.position = relativePos;
            }
        }
    }

    private void drawThumb(Thumb thumb, Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{thumb, canvas}, this, changeQuickRedirect, false, "1b4ed1c9547ff7aec3189e401c8ef1d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{thumb, canvas}, this, changeQuickRedirect, false, "1b4ed1c9547ff7aec3189e401c8ef1d6");
            return;
        }
        drawBitmapAt(thumb.position, this.thumbDrawable, canvas);
    }

    /**
     * Centers the bitmap horizontally on its track point; at fraction 0.5 on a 358 px track with a
     * 40 px bitmap, x = 21 + 179 - 20 = 180.
     */
    private void drawBitmapAt(float pos, Drawable drawable, Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{new Float(pos), drawable, canvas}, this, changeQuickRedirect, false, "4af78387c2612fbb630f641243c7a430", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(pos), drawable, canvas}, this, changeQuickRedirect, false, "4af78387c2612fbb630f641243c7a430");
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        canvas.drawBitmap(bitmap, (this.leftOffset + valueToPixel(pos)) - ((float) (bitmap.getWidth() / 2)), this.verticalOffset * 5.0f, new Paint());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "955d5d8b8bb789efefe3a6e0be14c1bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "955d5d8b8bb789efefe3a6e0be14c1bc");
            return;
        }
        super.onDraw(canvas);
        // Uses the lower and higher thumbs by step, not the first and second, so the selected
        // segment stays correct after the thumbs' roles swap.
        float minPosition = getMinThumb().position * ((float) this.steps);
        float maxPosition = getMaxThumb().position * ((float) this.steps);
        // Only top and bottom of this rect stay fixed, with the track spanning lineHeight from 15
        // * verticalOffset; left and right are overwritten for each of the three segments below.
        Rect mRect = new Rect((int) this.leftOffset, (int) (15.0f * this.verticalOffset), (int) (((float) getWidth()) - this.rightOffset), (int) (getLineHeight() + (15.0f * this.verticalOffset)));
        if (PatchProxy.isSupport(new Object[]{canvas, mRect, new Float(minPosition), new Float(maxPosition)}, this, changeQuickRedirect, false, "cc8c49a791ab402b042e636ec860a4e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas, mRect, new Float(minPosition), new Float(maxPosition)}, this, changeQuickRedirect, false, "cc8c49a791ab402b042e636ec860a4e9");
        } else {
            int minPos = (int) this.leftOffset;
            // Multiplying by steps above and dividing here cancels out, so selectLeft is the lower
            // thumb's fraction times the track width plus leftOffset.
            int selectLeft = (int) (((minPosition / ((float) this.steps)) * getLineWidth()) + this.leftOffset);
            int selectRight = (int) (((maxPosition / ((float) this.steps)) * getLineWidth()) + this.leftOffset);
            int endPos = (int) (getLineWidth() + this.leftOffset);
            // Three segments share one rect: unselected from the track start to the lower thumb,
            // selected between the thumbs, unselected from the higher thumb to the track end.
            Drawable leftDrawable = this.lineDrawable;
            mRect.left = minPos;
            mRect.right = selectLeft;
            leftDrawable.setBounds(mRect);
            leftDrawable.draw(canvas);
            Drawable midDrawable = this.selectedLineDrawable;
            mRect.left = selectLeft;
            mRect.right = selectRight;
            midDrawable.setBounds(mRect);
            midDrawable.draw(canvas);
            Drawable rightDrawable = this.lineDrawable;
            mRect.left = selectRight;
            mRect.right = endPos;
            rightDrawable.setBounds(mRect);
            rightDrawable.draw(canvas);
        }
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "988166b385e702087de836cbf22a86c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "988166b385e702087de836cbf22a86c8");
        } else {
            // the pressed thumb is drawn last so it stays on top
            if (this.firstThumb.pressed) {
                drawThumb(this.secondThumb, canvas);
                drawThumb(this.firstThumb, canvas);
            } else {
                drawThumb(this.firstThumb, canvas);
                drawThumb(this.secondThumb, canvas);
            }
        }
        // Dividers sit one line height below the top, plus 30 * verticalOffset.
        int offsetY = (int) (((float) ((int) getLineHeight())) + (30.0f * this.verticalOffset));
        Rect dividerRect = new Rect((int) this.leftOffset, offsetY, (int) (((float) getWidth()) - this.rightOffset), this.dividerDrawable.getMinimumHeight() + offsetY);
        // Draws steps + 1 marks, one per step boundary including both ends; with 5 steps they fall
        // at fractions 0, 0.2 and so on up to 1.0. Each divider starts at its mark and extends to
        // the right by its intrinsic width.
        for (int i = 0; i <= this.steps; i++) {
            dividerRect.left = (int) ((((float) i) / ((float) this.steps)) * getLineWidth() + this.leftOffset);
            dividerRect.right = ((int) ((((float) i) / ((float) this.steps)) * getLineWidth() + this.leftOffset)) + this.dividerDrawable.getIntrinsicWidth();
            this.dividerDrawable.setBounds(dividerRect);
            this.dividerDrawable.draw(canvas);
        }
        float labelOffsetY = ((float) (offsetY + this.dividerDrawable.getMinimumHeight())) + (5.0f * this.verticalOffset);
        // When labels is set, it must hold at least steps + 1 entries, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; this.labels != null && i <= this.steps; i++) {
            drawText(this.labels.get(i), ((float) i) / ((float) this.steps), canvas, labelOffsetY);
        }
    }

    /**
     * Stores the listener; the touch-up path checks it for null before reading the thumb steps.
     */
    public void setOnRangeChangeListener(OnRangeChangeListener mListener) {
        this.listener = mListener;
    }

    private void drawText(String text, float relativePos, Canvas canvas, float top) {
        if (PatchProxy.isSupport(new Object[]{text, new Float(relativePos), canvas, new Float(top)}, this, changeQuickRedirect, false, "034b0b0102541ec39fcf6e37acb497cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, new Float(relativePos), canvas, new Float(top)}, this, changeQuickRedirect, false, "034b0b0102541ec39fcf6e37acb497cd");
            return;
        }
        // Centers the text on its mark by subtracting half its measured width, and places the
        // baseline at top + descent - ascent. Because ascent is negative, this puts the baseline
        // one full text height below top.
        canvas.drawText(text, (valueToPixel(relativePos) + this.leftOffset) - (this.paint.measureText(text) / 2.0f), (this.paint.descent() + top) - this.paint.ascent(), this.paint);
    }
}
