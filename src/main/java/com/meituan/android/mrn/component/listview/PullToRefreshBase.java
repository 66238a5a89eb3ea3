package com.meituan.android.mrn.component.listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Pull-to-refresh container: its loading header sits above the content (out of sight), and
 * pulling the content down from its top shows it. Let go past the header's height, the header
 * refreshes and the listener is told; otherwise the content goes back.
 *
 * refreshState: 0 idle, 1 pulling, 2 pulled far enough to refresh, 3 refreshing, 4 refresh done.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED,
        PULL_DOWN_TO_REFRESH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final float FRICTION = 2.0f;

    public int refreshState;
    private final T refreshableView;
    private final MRNListLoadingView headerView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener<T> onRefreshListener;
    private ValueAnimator scrollAnimator;
    private float downY;
    private boolean beingDragged;

    @SuppressWarnings("unchecked")
    public PullToRefreshBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createLoadingView(context, mode, null);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = (T) createView(context, null);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** The content view, made once by the constructor. */
    public abstract View createView(Context context, AttributeSet attributeSet);

    public abstract boolean isAtTop();

    public abstract boolean isAtBottom();

    public MRNListLoadingView createLoadingView(Context context, Mode mode, TypedArray typedArray) {
        return new PullToRefreshHeader(this, mode, typedArray);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** Shows the current state again on the header, e.g. after its drawables changed. */
    public final void refreshLoadingState() {
        applyState(refreshState);
    }

    public final void applyState(int state) {
        switch (state) {
            case 0:
                headerView.reset();
                break;
            case 3:
                headerView.onRefreshing();
                break;
            case 4:
                headerView.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Back to idle. With {@code smooth} the header's own way back (after its completed look) is
     * kept; otherwise the header and the content go back at once.
     */
    public final void reset(boolean smooth) {
        refreshState = 0;
        if (!smooth) {
            headerView.reset();
            scrollTo(0, 0);
        }
    }

    /** Scrolls the container to {@code y} (0 the content's rest, negative shows the header). */
    public final void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header stays above the visible area until pulled, whatever height its drawables give it.
        int headerHeight = headerView.getMeasuredHeight();
        if (getPaddingTop() != -headerHeight) {
            setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshState == 3) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && isAtTop() && event.getY() - downY > touchSlop) {
                    beingDragged = true;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshState == 3) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return isAtTop();
            case MotionEvent.ACTION_MOVE:
                beingDragged = true;
                onPullTo(Math.max(0, Math.round((event.getY() - downY) / FRICTION)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                onRelease();
                return true;
            default:
                return beingDragged;
        }
    }

    private void onPullTo(int distance) {
        scrollTo(0, -distance);
        int headerHeight = headerView.getHeight();
        refreshState = headerHeight > 0 && distance >= headerHeight ? 2 : 1;
        if (headerHeight > 0) {
            headerView.onPull((float) distance / headerHeight);
        }
    }

    private void onRelease() {
        if (refreshState == 2) {
            refreshState = 3;
            applyState(refreshState);
            smoothScrollTo(-headerView.getHeight());
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else {
            refreshState = 0;
            smoothScrollTo(0);
        }
    }
}
