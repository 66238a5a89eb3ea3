// Stand-in for the pull-to-refresh library's base view (com.handmark.pulltorefresh): a vertical
// frame of header, refreshable view and footer; a drag down from the top pulls the header out and
// a release past its height refreshes, telling the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingView;

public abstract class b<T extends View> extends LinearLayout {

    /** Mode. */
    public enum a {
        PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
    }

    /** Refresh listener. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final LoadingView header;
    private final LoadingView footer;
    private final T refreshableView;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY = -1;

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = a(context, a.PULL_DOWN_TO_REFRESH, (TypedArray) null);
        refreshableView = a(context, attrs);
        footer = a(context, a.PULL_UP_TO_REFRESH, (TypedArray) null);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the refreshable view. */
    public abstract T a(Context context, AttributeSet attrs);

    /** Makes the header or the footer. */
    public abstract LoadingView a(Context context, a mode, TypedArray attrs);

    /** Whether the refreshable view shows its top. */
    protected abstract boolean c();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Refresh done: the header folds away. */
    public final void onRefreshComplete() {
        refreshing = false;
        header.a();
        setHeaderHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return !refreshing && downY >= 0 && event.getAction() == MotionEvent.ACTION_MOVE && event.getY() > downY && c();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || downY < 0) {
            return false;
        }
        int full = Math.max(1, header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : getHeight() / 8);
        float pulled = Math.max(0, event.getY() - downY) / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight((int) pulled);
                header.a(pulled / full);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (pulled >= full) {
                    refreshing = true;
                    header.b();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }
}
