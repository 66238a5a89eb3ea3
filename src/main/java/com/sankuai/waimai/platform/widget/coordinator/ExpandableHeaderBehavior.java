package com.sankuai.waimai.platform.widget.coordinator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The behaviour of an expandable header in a CoordinatorLayout. The header's bottom edge, its
 * position, moves between a min (collapsed), a default and a max (expanded) position, and the
 * coordinator's other children start at that edge. Nested scrolls of the content move it: a scroll
 * up collapses the header to min before the content scrolls, a scroll down at the content's top
 * opens it to default (a drag pulls it further, to max); a fling up is carried on by FlingHelper.
 * Listeners hear each move as onScrolled(position, min, default, max, open), where open is the
 * position at which the header stands open whole (the max), and each change of state (idle,
 * dragging, settling).
 */
public class ExpandableHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public interface PositionProvider {
        int getPosition();
    }

    public interface EventListener {
        void onEvent(boolean expanded);
    }

    public interface OnScrollListener {
        void onScrollStateChanged(int state);

        void onScrolled(int position, int minPosition, int defaultPosition, int maxPosition, int openPosition);
    }

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final FlingHelper flingHelper = new FlingHelper();
    private CoordinatorLayout parent;
    private View header;
    private int currentPosition = -1;
    private int minPosition;
    private PositionProvider defaultPosition;
    private PositionProvider maxPosition;
    private boolean scrollHeader = true;
    private EventListener eventListener;
    private int state = STATE_IDLE;
    private ValueAnimator animator;

    public ExpandableHeaderBehavior() {
    }

    public ExpandableHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setMinPosition(int position) {
        this.minPosition = position;
        if (currentPosition >= 0 && currentPosition < position) {
            moveTo(position);
        }
    }

    public final void setDefaultPosition(PositionProvider provider) {
        this.defaultPosition = provider;
    }

    public final void setMaxPosition(PositionProvider provider) {
        this.maxPosition = provider;
    }

    /**
     * false keeps the header itself in place (a fixed header); its edge still moves the content.
     */
    public final void setScrollHeader(boolean scrollHeader) {
        this.scrollHeader = scrollHeader;
        applyPosition();
    }

    public final void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public final void addOnScrollListener(OnScrollListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public final void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public final int getCurrentPosition() {
        return currentPosition < 0 ? getDefaultPosition() : currentPosition;
    }

    public final int getMinPosition() {
        return minPosition;
    }

    public final int getDefaultPosition() {
        return defaultPosition == null ? minPosition : Math.max(minPosition, defaultPosition.getPosition());
    }

    public final int getMaxPosition(CoordinatorLayout coordinatorLayout) {
        int max = maxPosition == null ? getCoordinatorHeight(coordinatorLayout) : maxPosition.getPosition();
        return Math.max(max, getDefaultPosition());
    }

    public final int getCoordinatorHeight(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout == null ? 0 : coordinatorLayout.getHeight();
    }

    public final void scrollToMinPosition(CoordinatorLayout coordinatorLayout) {
        scrollTo(coordinatorLayout, minPosition);
    }

    public final void scrollToDefaultPosition(CoordinatorLayout coordinatorLayout) {
        scrollTo(coordinatorLayout, getDefaultPosition());
    }

    public final void scrollToMaxPosition(CoordinatorLayout coordinatorLayout) {
        scrollTo(coordinatorLayout, getMaxPosition(coordinatorLayout));
    }

    public final void smoothScrollToMinPosition(CoordinatorLayout coordinatorLayout) {
        smoothScrollTo(coordinatorLayout, minPosition);
    }

    public final void smoothScrollToDefaultPosition(CoordinatorLayout coordinatorLayout) {
        smoothScrollTo(coordinatorLayout, getDefaultPosition());
    }

    public final void smoothScrollToMaxPosition(CoordinatorLayout coordinatorLayout) {
        smoothScrollTo(coordinatorLayout, getMaxPosition(coordinatorLayout));
    }

    private void scrollTo(CoordinatorLayout coordinatorLayout, int position) {
        stopMoving();
        this.parent = coordinatorLayout;
        moveTo(position);
        setState(STATE_IDLE);
    }

    private void smoothScrollTo(CoordinatorLayout coordinatorLayout, final int position) {
        stopMoving();
        this.parent = coordinatorLayout;
        int from = getCurrentPosition();
        if (from == position || header == null) {
            moveTo(position);
            setState(STATE_IDLE);
            return;
        }
        setState(STATE_SETTLING);
        animator = ValueAnimator.ofInt(from, position);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                setState(STATE_IDLE);
            }
        });
        animator.start();
    }

    private void stopMoving() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        flingHelper.stop();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        coordinatorLayout.onLayoutChild(child, layoutDirection);
        this.parent = coordinatorLayout;
        this.header = child;
        if (currentPosition < 0) {
            currentPosition = getDefaultPosition();
        }
        applyPosition();
        return true;
    }

    /**
     * Clamps position to [min, max], moves the header and the content there, and tells the
     * listeners when it changed.
     */
    private void moveTo(int position) {
        int max = getMaxPosition(parent);
        int clamped = Math.max(minPosition, max > 0 ? Math.min(position, max) : position);
        if (clamped == currentPosition) {
            return;
        }
        currentPosition = clamped;
        applyPosition();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(clamped, minPosition, getDefaultPosition(), max, max);
        }
    }

    private void applyPosition() {
        if (parent == null || header == null || currentPosition < 0) {
            return;
        }
        header.setTranslationY(scrollHeader ? Math.min(0, currentPosition - header.getHeight()) : 0);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != header) {
                child.setTranslationY(currentPosition);
            }
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(newState);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }
        stopMoving();
        if (type == ViewCompat.TYPE_TOUCH) {
            setState(STATE_DRAGGING);
        }
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int position = getCurrentPosition();
        if (dy > 0 && position > minPosition) {
            int take = Math.min(dy, position - minPosition);
            moveTo(position - take);
            consumed[1] = take;
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        int position = getCurrentPosition();
        int limit = type == ViewCompat.TYPE_TOUCH ? getMaxPosition(coordinatorLayout) : getDefaultPosition();
        if (dyUnconsumed < 0 && position < limit) {
            moveTo(position + Math.min(-dyUnconsumed, limit - position));
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View target, float velocityX, float velocityY) {
        if (velocityY <= 0 || getCurrentPosition() <= minPosition || getCurrentPosition() > getDefaultPosition()) {
            return false;
        }
        setState(STATE_SETTLING);
        return flingHelper.startFling(child, new FlingHelper.ScrollConsumer() {
            @Override
            public int consumeScroll(@NonNull FlingHelper helper, @NonNull View view, int distance) {
                int position = getCurrentPosition();
                int take = Math.max(0, Math.min(distance, position - minPosition));
                moveTo(position - take);
                return take;
            }
        }, 0, (int) velocityY, new FlingHelper.FlingListener() {
            @Override
            public void onFling(@NonNull FlingHelper helper, @NonNull View view, int unConsumed, int velocity) {
                setState(STATE_IDLE);
            }

            @Override
            public void onCancel(@NonNull FlingHelper helper, @NonNull View view) {
            }
        });
    }

    /**
     * A drag that let go above the default position opens the header when it passed a third of
     * the way to max, and falls back to default otherwise.
     */
    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View target, int type) {
        if (type != ViewCompat.TYPE_TOUCH || state != STATE_DRAGGING) {
            return;
        }
        int position = getCurrentPosition();
        int defaultPos = getDefaultPosition();
        int max = getMaxPosition(coordinatorLayout);
        if (position > defaultPos) {
            boolean expand = position - defaultPos > (max - defaultPos) / 3;
            if (expand && eventListener != null) {
                eventListener.onEvent(true);
            }
            smoothScrollTo(coordinatorLayout, expand ? max : defaultPos);
        } else {
            setState(STATE_IDLE);
        }
    }
}
