package com.sankuai.waimai.addrsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the nearby list and tells a listener of every touch that reaches it, before its children
 * see the touch.
 */
public class MonitorTouchEventLayout extends FrameLayout {
    private OnTouchEventListener listener;

    public MonitorTouchEventLayout(Context context) {
        super(context);
    }

    public MonitorTouchEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }
}
