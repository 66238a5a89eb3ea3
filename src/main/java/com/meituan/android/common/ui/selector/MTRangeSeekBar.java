/*
 * Draws a horizontal two-thumb range selector and reads drags on it. It has mRange + 1 tick
 * indexes, labelled index * mDigital, and the last tick is labelled with a "no limit" string.
 * onDraw lays out the title, labels, tick marks, track and thumbs from top to bottom, moving a
 * shared y cursor (mCurrentTop) as it goes. Touch handling picks a thumb on press, drags it within
 * limits that keep the left index below the right one, then snaps it to its tick on release. It
 * stores the committed indexes in a RangeHolder and reports them as values through
 * OnRangeChangListener.
 */
package com.meituan.android.common.ui.selector;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;

/**
 * 自定义的MTRangeSeekBar，实现多刻度选择
 */
public class MTRangeSeekBar extends ImageView {
    private static final float MARGIN_0_5 = 0.5f;
    private static final int MARGIN_4 = 4;
    private static final int MARGIN_10 = 10;
    private static final int MARGIN_14 = 14;
    private static final int MARGIN_16 = 16;
    /**
     * Vertical spacing in dp that onMeasure adds when it computes the height itself; it is scaled
     * by mDensity there.
     */
    private static final int TOTAL_MARGIN = 40;
    private static final int DEFAULT_DIGITAL = 100;
    /**
     * Number of sections on the track, so tick indexes run from 0 to mRange; the right thumb
     * starts at the last tick.
     */
    private int mRange = 5;
    // 是否正在拖动Thumb
    private boolean mThumbMove = false;
    /**
     * Running y cursor for onDraw; each draw step adds its own height so the next one is placed
     * below it.
     */
    private float mCurrentTop = 0;
    // 图片资源
    private Drawable mDrawableNodeEdge;
    private Drawable mIndicator;
    private Drawable mIndicatorSelected;
    private Drawable mdrawableLine;
    private Drawable mdrawableLineSelected;
    private String mTitleText;
    private float mDensity;
    private Paint mTextPaint = new Paint();
    private float mLineWidth;
    private float mLineHeight;
    private Thumb mThumbLeft;
    private Thumb mThumbRight;
    /**
     * When true, the next onDraw places both thumbs from their indexes; init sets it again after
     * changing the indexes.
     */
    private boolean mIsFirstDraw = true;
    private Resources mRes;
    /**
     * Pixel distance between two ticks, recomputed on every draw from the current width.
     */
    private float mSectionLength;
    /**
     * Last committed indexes, updated only by init and on release; getRange reads from here rather
     * than from the thumbs.
     */
    private RangeHolder mRangeHolder;
    private OnRangeChangListener mOnRangeChangedListener;

    /**
     * Multiplier that turns a tick index into the label text and into the reported values.
     */
    private int mDigital;

    public MTRangeSeekBar(Context context) {
        this(context, null);
    }

    public MTRangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTRangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRes = getResources();
        mDensity = mRes.getDisplayMetrics().density;
        // The numbers passed to the typed-array getters below are positions in this attribute
        // array: 0 textSize, 2 lineHeight, 4 drawableThumb, 6 and 7 the line drawables, 8
        // drawableIndicator, 9 titleText.
        TypedArray typedArray = context.obtainStyledAttributes(attrs
                , new int[]{android.R.attr.textSize, android.R.attr.textColor,
                        R.attr.lineHeight, R.attr.drawableNode, R.attr.drawableThumb,
                        R.attr.drawableThumbPressed, R.attr.drawableLine, R.attr.drawableLineSelected,
                        R.attr.drawableIndicator, R.attr.titleText}, defStyleAttr, 0);
        // Track thickness defaults to 4dp when the lineHeight attribute is absent.
        mLineHeight = typedArray.getDimension(2, mDensity * MARGIN_4);
        mdrawableLine = getDrawable(typedArray, mRes, 6, R.drawable.commonui_range_seekbar_line);
        mdrawableLineSelected = getDrawable(typedArray, mRes, 7, R.drawable.commonui_range_seekbar_line_selected);
        mIndicator = getDrawable(typedArray, mRes, 8, R.drawable.commonui_range_seekbar_line);
        mIndicatorSelected = getDrawable(typedArray, mRes, 8, R.drawable.commonui_range_seekbar_line_selected);
        // The thumb drawable's intrinsic size drives layout: its width sets the horizontal inset
        // and its height sets the track row height.
        mDrawableNodeEdge = getDrawable(typedArray, mRes, 4, R.drawable.commonui_range_seekbar_thumb);
        mTitleText = typedArray.getString(9);
        if (TextUtils.isEmpty(mTitleText)) {
            mTitleText = mRes.getString(R.string.commonui_range_seek_bar_title);
        }
        float titleTextSize = typedArray.getDimension(0, mRes.getDimension(R.dimen.commonui_range_seek_bar_title_text_size));
        typedArray.recycle();
        mTextPaint.setTextSize(titleTextSize);
        mTextPaint.setAntiAlias(true);
        mThumbLeft = new Thumb();
        mThumbRight = new Thumb();
        mThumbLeft.setIndex(0);
        mThumbRight.setIndex(mRange);
        mRangeHolder = new RangeHolder();
        mDigital = DEFAULT_DIGITAL;
    }

    /**
     * Returns the styled drawable at idx, or falls back to the given resource when the attribute
     * is not set.
     */
    private Drawable getDrawable(TypedArray typedArray, Resources res, int idx, int defRes) {
        Drawable temp = typedArray.getDrawable(idx);
        return temp == null ? res.getDrawable(defRes) : temp;
    }

    /**
     * Applies new thumb indexes, value step and section count only when leftIndex < rightIndex <=
     * range; otherwise nothing is stored but the view still redraws. Pixel positions are not
     * computed here: mIsFirstDraw makes the next onDraw derive them, because the width may not be
     * known yet.
     */
    public void init(@IntRange(from = 0, to = 9) int leftIndex,
                     @IntRange(from = 1, to = 10) int rightIndex,
                     @IntRange(from = 1) int digit, @IntRange(from = 2) int range) {
        mThumbMove = true;
        if (leftIndex < rightIndex && rightIndex <= range) {
            mThumbLeft.setIndex(leftIndex);
            mThumbRight.setIndex(rightIndex);
            mDigital = digit;
            mRange = range;
            mRangeHolder.start = leftIndex;
            mRangeHolder.end = rightIndex;
            mIsFirstDraw = true;
        }
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangListener listener) {
        mOnRangeChangedListener = listener;
    }

    /**
     * Converts committed indexes to values. With mDigital 100, start 1 and end 3, it returns {100,
     * 300}; if end equals mRange, the upper value is Integer.MAX_VALUE to mean no upper limit.
     */
    public int[] getRange() {
        return new int[]{mRangeHolder.start * mDigital, mRangeHolder.end == mRange ? Integer.MAX_VALUE : mRangeHolder.end * mDigital};
    }

    /**
     * Width always follows the spec size. In EXACTLY mode the height is at least the thumb height;
     * in the other modes the computed sum below is used as is, without checking it against an
     * AT_MOST limit.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float height = 0;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                height = Math.max(MeasureSpec.getSize(heightMeasureSpec), mDrawableNodeEdge.getIntrinsicHeight());
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // 上边距
                height += getPaddingTop();
                // 左右滑动线和拖拽的整高
                height += Math.max(mLineHeight, mDrawableNodeEdge.getIntrinsicHeight());
                // 标题和刻度值文字的高度
                height += (mTextPaint.descent() - mTextPaint.ascent()) * 2;
                // 下边距
                height += getPaddingBottom();
                // 刻度单位图片的整高
                height += mIndicator.getIntrinsicHeight();
                // 各部分间距
                height += TOTAL_MARGIN * mDensity;
                break;
        }
        setMeasuredDimension(widthSize, (int) height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track span is the inner width minus one thumb width, so a thumb's left edge can sit
        // anywhere on it. Example: width 1000, no padding, thumb 40 px wide, mRange 5 gives
        // mLineWidth 960 and mSectionLength 192.
        mLineWidth = getWidth() - getPaddingLeft() - getPaddingRight() - mDrawableNodeEdge.getIntrinsicWidth();
        mSectionLength = mLineWidth / mRange;
        // Positions come from the indexes only here, once the real width is known. After that they
        // change only through dragging, snapping and init.
        if (mIsFirstDraw) {
            mIsFirstDraw = false;
            // 在第一次绘制中计算两拖拽节点的位置
            mThumbLeft.setPosition(getThumbX(mThumbLeft.getIndex()));
            mThumbRight.setPosition(getThumbX(mThumbRight.getIndex()));
        }
        // The calls below must stay in this order: each one advances mCurrentTop, and
        // drawSlideLine and drawThumb both rely on the value left by drawIndicator as the top of
        // the track row.
        mCurrentTop = getPaddingTop();
        // 绘制标题栏
        drawTitle(canvas, mTitleText);
        // 绘制刻度 0kw, 2kw...
        drawNodeText(canvas, generateNodeText());
        // 绘制刻度标识图标
        drawIndicator(canvas);
        // 绘制中间滑动区域
        drawSlideLine(canvas);
        // 绘制拖动图片
        drawThumb(canvas);
    }

    @NonNull
    private ArrayList<String> generateNodeText() {
        ArrayList<String> nodeText = new ArrayList<>();
        for (int i = 0; i < mRange; i++) {
            nodeText.add("" + i * mDigital);
        }
        nodeText.add(mRes.getString(R.string.commonui_range_seek_bar_no_limit));
        return nodeText;
    }

    private void drawTitle(Canvas canvas, String title) {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(mRes.getColor(R.color.commonui_ancillary_messages_color));
        float x = mDensity * MARGIN_14;
        // Moves the cursor down by a 16dp gap plus one text line, and uses the result as the title
        // baseline.
        mCurrentTop += mDensity * MARGIN_16 + mTextPaint.descent() - mTextPaint.ascent();
        canvas.drawText(title, x, mCurrentTop, mTextPaint);
    }

    /**
     * 绘制刻度 0kw, 2kw...所在行
     *
     * @param canvas 画布
     * @param texts  所有刻度文案
     */
    private void drawNodeText(Canvas canvas, ArrayList<String> texts) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentTop += mDensity * MARGIN_14 + mTextPaint.descent() - mTextPaint.ascent();
        float x;
        for (int i = 0; i < texts.size(); i++) {
            x = getIndicatorX(i);
            // 文字颜色变化
            if (i >= mThumbLeft.getIndex() && i <= mThumbRight.getIndex()) {
                if (i > mThumbLeft.getIndex() && i < mThumbRight.getIndex()) {
                    mTextPaint.setColor(mRes.getColor(R.color.commonui_title_color));
                } else if (i == mThumbLeft.getIndex() || i == mThumbRight.getIndex()) {
                    mTextPaint.setColor(mRes.getColor(R.color.commonui_tab_indicator_color));
                }
            } else {
                mTextPaint.setColor(mRes.getColor(R.color.commonui_unusable_color));
            }
            canvas.drawText(texts.get(i), x, mCurrentTop, mTextPaint);
        }
    }

    /**
     * 绘制刻度标识，用于定位当前区间
     *
     * @param canvas 画布
     */
    private void drawIndicator(Canvas canvas) {
        mCurrentTop += mDensity * MARGIN_4;
        // Each tick mark is 10dp tall and about 1dp wide (±0.5dp around the tick centre), placed
        // 4dp below the label row.
        Rect rect = new Rect(0, (int) mCurrentTop, 0, (int) (mCurrentTop + mDensity * MARGIN_10));
        Drawable drawable;
        for (int i = 0; i <= mRange; i++) {
            rect.left = (int) (getIndicatorX(i) - MARGIN_0_5 * mDensity);
            rect.right = (int) (getIndicatorX(i) + MARGIN_0_5 * mDensity);
            if (i == mThumbLeft.getIndex() || i == mThumbRight.getIndex()) {
                drawable = mIndicatorSelected;
            } else {
                drawable = mIndicator;
            }
            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
        // The cursor advances by the indicator drawable's minimum height, not by the 10dp used for
        // the bounds.
        mCurrentTop += mIndicator.getMinimumHeight();
    }

    /**
     * 绘制中间区域的滑动框
     *
     * @param canvas 画布
     */
    private void drawSlideLine(Canvas canvas) {
        // The track starts at the centre of a thumb sitting at index 0. leftTo and rightFrom are
        // the two thumb centres, because a thumb position already includes the left padding. The
        // track is drawn as an unselected part, a selected middle part between the thumbs, and
        // another unselected part up to the last tick.
        float left = getPaddingLeft() + mDrawableNodeEdge.getIntrinsicWidth() / 2;
        float leftTo = left - getPaddingLeft() + mThumbLeft.getPosition();
        float rightFrom = left - getPaddingLeft() + mThumbRight.getPosition();
        float rightTo = left + mLineWidth;
        // The track is centred vertically on the thumb's vertical middle, with the thumb's top
        // taken as mCurrentTop.
        int yTop = (int) (mCurrentTop + mDrawableNodeEdge.getIntrinsicHeight() / 2 - mLineHeight / 2);
        int yBottom = (int) (mCurrentTop + mDrawableNodeEdge.getIntrinsicHeight() / 2 + mLineHeight / 2);
        Rect rect = new Rect((int) left, yTop, (int) leftTo, yBottom);
        mdrawableLine.setBounds(rect);
        mdrawableLine.draw(canvas);

        rect = new Rect((int) rightFrom, yTop, (int) rightTo, yBottom);
        mdrawableLine.setBounds(rect);
        mdrawableLine.draw(canvas);

        rect = new Rect((int) leftTo, yTop, (int) rightFrom, yBottom);
        mdrawableLineSelected.setBounds(rect);
        mdrawableLineSelected.draw(canvas);
    }

    private void drawThumb(Canvas canvas) {
        drawSingleThumb(mThumbLeft.getPosition(), mDrawableNodeEdge, canvas);
        drawSingleThumb(mThumbRight.getPosition(), mDrawableNodeEdge, canvas);
    }

    private void drawSingleThumb(float x, Drawable drawable, Canvas canvas) {
        // The thumb drawable must be a BitmapDrawable, since it is drawn as a raw bitmap with its
        // left edge at x.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        canvas.drawBitmap(bitmap, x, mCurrentTop, null);
    }

    /**
     * Left edge of a thumb resting on the given tick. Example: padding 0, section 192, index 2
     * gives 384.
     */
    private float getThumbX(int index) {
        return getPaddingLeft() + index * mSectionLength;
    }

    /**
     * 获取刻度文案的x坐标以及刻度标识的cx坐标(指向中点)
     *
     * @param index 刻度索引
     * @return 对应刻度的x坐标
     */
    private float getIndicatorX(int index) {
        // With the same numbers and a 40 px thumb, index 2 maps to 404, which is the thumb's
        // centre.
        return getPaddingLeft() + index * mSectionLength + mDrawableNodeEdge.getIntrinsicWidth() / 2;
    }

    /**
     * Always returns true so that the view keeps receiving the MOVE and UP events of a gesture.
     * MOVE and UP do nothing unless the DOWN landed on a thumb.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录坐标在哪个thumb位置并做相应处理
                mThumbMove = pressOnThumb(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mThumbMove) {
                    setThumbPoi(event.getX());
                    invalidate();
                    if (null != mOnRangeChangedListener) {
                        // 左Thumb按下时取左侧值，右Thumb到达末端时为无上限
                        int num = mThumbLeft.isPressed() ? mThumbLeft.getIndex() * mDigital : mThumbRight.getIndex() == mRange ? Integer.MAX_VALUE : mThumbRight.getIndex() * mDigital;
                        mOnRangeChangedListener.onRangeChanging(num);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mThumbMove) {
                    correctThumbIndex();
                    clearPressedState();
                    mThumbMove = false;
                    invalidate();
                    // The committed range is copied from the thumbs only after snapping, so
                    // getRange never sees an index taken mid-drag.
                    mRangeHolder.start = mThumbLeft.getIndex();
                    mRangeHolder.end = mThumbRight.getIndex();
                    if (null != mOnRangeChangedListener) {
                        int[] range = getRange();
                        mOnRangeChangedListener.onRangeChanged(range[0], range[1]);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Centres the pressed thumb under the finger and re-derives its index from the new position. A
     * touch outside moveInLimit leaves the thumb where it last was.
     */
    private void setThumbPoi(float x) {
        if (mThumbLeft.isPressed() && moveInLimit(0, mThumbRight.getIndex(), x, true)) {
            mThumbLeft.setPosition(x - mDrawableNodeEdge.getIntrinsicWidth() / 2);
            mThumbLeft.setIndex(calculateIndex(mThumbLeft.getPosition()));
        } else if (mThumbRight.isPressed() && moveInLimit(mThumbLeft.getIndex(), mRange, x, false)) {
            mThumbRight.setPosition(x - mDrawableNodeEdge.getIntrinsicWidth() / 2);
            mThumbRight.setIndex(calculateIndex(mThumbRight.getPosition()));
        }
    }

    /**
     * Rounds a thumb's left-edge position to the nearest tick; a remainder of exactly half a
     * section rounds down. Example: section 192, padding 0, position 300 gives 1 with remainder
     * 108 > 96, so index 2.
     */
    private int calculateIndex(float position) {
        position -= getPaddingLeft();
        int index = (int) (position / mSectionLength);
        if (position % mSectionLength > mSectionLength / 2f) {
            index++;
        }
        return index;
    }

    private boolean moveInLimit(int from, int to, float x, boolean left) {
        // The gap is at least half a section, which guarantees that the rounded indexes stay
        // distinct. Example: section 192, thumb 40, right thumb at index 3 (centre 596): the left
        // thumb accepts x below 500. x = 499 gives position 479 and index 2, so the left index
        // stays below the right one, and the right index never passes mRange.
        float offset = Math.max(mSectionLength / 2, mDrawableNodeEdge.getIntrinsicWidth());
        if (left) {
            return (x > getIndicatorX(from) && x < getIndicatorX(to) - offset);
        } else {
            return x > getIndicatorX(from) + offset && x < getIndicatorX(to);
        }
    }

    /**
     * 松手后将被按下的Thumb吸附到其所在刻度的位置
     */
    private void correctThumbIndex() {
        if (mThumbLeft.isPressed()) {
            mThumbLeft.setPosition(getThumbX(mThumbLeft.getIndex()));
        } else if (mThumbRight.isPressed()) {
            mThumbRight.setPosition(getThumbX(mThumbRight.getIndex()));
        }
    }

    private void clearPressedState() {
        mThumbLeft.setPressed(false);
        mThumbRight.setPressed(false);
    }

    /**
     * 检查触摸点位置是否在Thumb区间，如果是，设置对应的Thumb被按下
     *
     * @param touchX 触摸点的X坐标
     * @return true:有Thumb被按下，否则不做处理
     */
    private boolean pressOnThumb(float touchX) {
        boolean touchEvent = false;
        // A hit is a touch within half the thumb width of the thumb's tick centre. The left thumb
        // is tested first, so it wins when both thumbs are in reach.
        int distance = mDrawableNodeEdge.getIntrinsicWidth() / 2;
        if (Math.abs(touchX - getIndicatorX(mThumbLeft.getIndex())) < distance) {
            mThumbLeft.setPressed(true);
            touchEvent = true;
        } else if (Math.abs(touchX - getIndicatorX(mThumbRight.getIndex())) < distance) {
            mThumbRight.setPressed(true);
            touchEvent = true;
        }
        return touchEvent;
    }

    // 拖拽节点
    public class Thumb {

        // 在第几个节点
        private int mIndex;
        // 横坐标的位置
        private float mPosition;
        // 是否被拖拽中
        private boolean mIsPressed;

        private Thumb() {
        }

        public int getIndex() {
            return mIndex;
        }

        public void setIndex(int index) {
            mIndex = index;
        }

        public float getPosition() {
            return mPosition;
        }

        /**
         * Position is the thumb's left edge in view pixels, left padding included, as getThumbX
         * returns it.
         */
        public void setPosition(float position) {
            mPosition = position;
        }

        public boolean isPressed() {
            return mIsPressed;
        }

        public void setPressed(boolean pressed) {
            mIsPressed = pressed;
        }
    }


    /**
     * Committed start and end tick indexes. end is initialised from mRange when the holder is
     * created, which is the default 5 because the holder is built in the constructor.
     */
    public class RangeHolder {

        public int start = 0;
        public int end = mRange;

        public RangeHolder() {

        }

    }

    public interface OnRangeChangListener {

        /**
         * Called on every drag step with the dragged thumb's current value; for the right thumb at
         * the last tick this is Integer.MAX_VALUE.
         */
        void onRangeChanging(int value);

        /**
         * Called once on release with the same pair that getRange returns.
         */
        void onRangeChanged(int start, int end);

    }

}
