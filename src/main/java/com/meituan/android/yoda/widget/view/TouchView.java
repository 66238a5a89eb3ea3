package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-diagram's picture, on which the user draws one stroke: it keeps the stroke's points (at
 * most 200: x, y, time since the page's start, action), draws the stroke, and tells its listener
 * of each down (0), up (1) and move (2).
 */
public class TouchView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int MAX_POINTS = 200;

    /** One point of the stroke. */
    public static final class MotionPoint {
        public float x;
        public float y;
        public long time;
        public int action;

        public MotionPoint(float x, float y, long time, int action) {
            this.x = x;
            this.y = y;
            this.time = time;
            this.action = action;
        }
    }

    public interface TouchListener {
        void onTouchAction(int eventType);
    }

    public List<MotionPoint> recordList = new ArrayList<>();
    public List<float[]> pointList = new ArrayList<>();
    public Path pathData = new Path();
    public Paint drawData = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean released;

    private TouchListener listener;
    private boolean touchable = true;
    private long initTime;
    private long firstDownTime;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawData.setStyle(Paint.Style.STROKE);
        drawData.setStrokeWidth(8f);
        drawData.setColor(Color.parseColor("#ff6200"));
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public void setInitTime(long time) {
        initTime = time;
    }

    public long getmFirstDownTime() {
        return firstDownTime;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public List<MotionPoint> getMotionList() {
        return recordList == null ? new ArrayList<MotionPoint>() : recordList;
    }

    /** Shows the stroke as wrong. */
    public void showErrorState() {
        if (!released) {
            drawData.setColor(Color.RED);
            invalidate();
        }
    }

    /** Clears the stroke for another try. */
    public void reset() {
        if (released) {
            return;
        }
        recordList.clear();
        pointList.clear();
        pathData.reset();
        drawData.setColor(Color.parseColor("#ff6200"));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || released) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
            firstDownTime = System.currentTimeMillis();
            pathData.moveTo(event.getX(), event.getY());
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            pathData.lineTo(event.getX(), event.getY());
        } else {
            return true;
        }
        if (recordList.size() < MAX_POINTS) {
            recordList.add(new MotionPoint(event.getX(), event.getY(), System.currentTimeMillis() - initTime, action));
            pointList.add(new float[]{event.getX(), event.getY()});
        }
        invalidate();
        if (listener != null) {
            listener.onTouchAction(action == MotionEvent.ACTION_DOWN ? 0 : action == MotionEvent.ACTION_UP ? 1 : 2);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!released) {
            canvas.drawPath(pathData, drawData);
        }
    }
}
