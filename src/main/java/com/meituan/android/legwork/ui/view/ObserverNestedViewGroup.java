/*
 * Stacks its children vertically and scrolls its own content between 0 and innerScrollHeight,
 * acting as a vertical nested-scrolling parent for a descendant RecyclerView tagged
 * "nested_scroll_recyclerview". Drags that start outside that list are intercepted and applied as
 * direct scrolls, and on release a Scroller fling is started, which computeScroll advances frame
 * by frame. When that fling reaches the bottom of this view's range, the remaining speed is handed
 * to the list. Nested pre-scroll and scroll callbacks from the list let this view move first when
 * the list scrolls up its content, and move back down once the list is at its top. onMeasure
 * locates the list and onLayout derives the scroll range, so scrolling relies on a layout pass
 * having run.
 */
package com.meituan.android.legwork.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll offsets of this view mean how far its stacked children have moved up; scrollTo clamps
 * every move, including scrollBy and fling steps, to the range that onLayout computes.
 */
public class ObserverNestedViewGroup extends ViewGroup implements NestedScrollingParent2 {

    /**
     * When PatchProxy.isSupport reports a redirect for a method, that method's call goes through
     * PatchProxy.accessDispatch and its own body is skipped; every method that checks
     * patchRedirect follows this pattern.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Filled by onMeasure: left and right hold the last child's margins clamped at zero, while top
     * and bottom hold the sum over all children.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int maxChildWidth;
    private int childrenHeight;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Maximum vertical scroll offset: the bottom of the last child's bottom margin minus this
     * view's measured height, recomputed on each layout.
     */
    private int innerScrollHeight;
    /**
     * Which branch computeScroll takes: 0 for a fling that moves content up (positive velocity), 1
     * for one toward the top, 2 for a fling started from the list's pre-fling callback.
     */
    private int flingDirection;

    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private NestedScrollingParentHelper nestedScrollingHelper;
    /**
     * Cached list found by findRecyclerView; it is cleared on detach and found again on the next
     * measure pass.
     */
    private RecyclerView recyclerView;

    /**
     * Set once per gesture when a fling reaches an end of this view's range, so the hand-off to
     * the list in computeScroll fires at most once until the next ACTION_DOWN clears it.
     */
    private boolean bottomReached;
    /**
     * Set when the list reports a fling with positive velocity; while true, a direction-0 fling no
     * longer moves this view.
     */
    private boolean flingingDown;
    private int maxFlingVelocity;
    private int touchSlop;

    /**
     * Zero is treated as unset: the first ACTION_MOVE that sees it only records the position and
     * does not scroll, so a finger that is really at y = 0 is also treated this way.
     */
    private float lastTouchY;
    /**
     * Pointer whose movement drives own-drag scrolling; -1 after UP or CANCEL, making the next
     * MOVE adopt the pointer at its action index.
     */
    private int activePointerId;

    /**
     * Y of the last ACTION_DOWN, or of the last move that started a drag, in this view's
     * coordinates; onInterceptTouchEvent measures the slop from here.
     */
    private int downY;
    /**
     * Returned by onInterceptTouchEvent; once true, the rest of the gesture is routed to
     * onTouchEvent instead of the children.
     */
    private boolean beingDragged;
    private NestedScrollListener scrollListener;

    /**
     * The one- and two-argument constructors delegate first, so the three-argument body, including
     * the helper, Scroller and ViewConfiguration values, has already run before their own patch
     * check.
     */
    public ObserverNestedViewGroup(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "579b149be5723a47bcc829a6b81bc393", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "579b149be5723a47bcc829a6b81bc393");
            return;
        }
    }

    public ObserverNestedViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "53428d53ccc4195127dd953965b6bb84", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "53428d53ccc4195127dd953965b6bb84");
            return;
        }
    }

    public ObserverNestedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "957f043aedea4beae3d1afb22339a3e5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "957f043aedea4beae3d1afb22339a3e5");
            return;
        }
        // Created here and also lazily in getNestedScrollingHelper, because onDetachedFromWindow
        // sets it to null.
        nestedScrollingHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(getContext());
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // The maximum fling velocity caps the speed computed on ACTION_UP, and touchSlop is the
        // distance a finger must move before this view intercepts.
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public void setNestedScrollListener(NestedScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Children are measured with the parent's specs and no used space, so each may claim the full
     * height; the preferred height is their sum plus padding and margins, and the preferred width
     * is the widest child plus padding and margins.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "88ea57b048d38d6ba936795588fbb54c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "88ea57b048d38d6ba936795588fbb54c");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        marginLeft = 0;
        marginTop = 0;
        marginRight = 0;
        marginBottom = 0;
        maxChildWidth = 0;
        childrenHeight = 0;
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // Heights add up because children are stacked, while width takes the maximum, e.g.
            // children 900 and 1000 wide with no padding or margins give a preferred width of
            // 1000.
            childrenHeight += view.getMeasuredHeight();
            maxChildWidth = Math.max(maxChildWidth, view.getMeasuredWidth());
            marginLeft = Math.max(0, marginLayoutParams.leftMargin);
            marginTop += marginLayoutParams.topMargin;
            marginRight = Math.max(0, marginLayoutParams.rightMargin);
            marginBottom += marginLayoutParams.bottomMargin;
        }
        measuredWidth = paddingLeft + maxChildWidth + paddingRight + marginLeft + marginRight;
        measuredHeight = paddingTop + childrenHeight + paddingBottom + marginTop + marginBottom;
        // The search runs on every measure pass but returns at once once a list is cached, so it
        // costs a tree walk only until a match exists.
        setMeasuredDimension(measureWidth(widthMeasureSpec, measuredWidth), measureHeight(heightMeasureSpec, measuredHeight));
        findRecyclerView(this);
    }

    /**
     * Places children top to bottom at paddingLeft plus their left margin, then derives the scroll
     * range. Example: paddingTop 0, no margins, children 400 and 1600 high in a 1200-high view
     * give a running top of 2000 and innerScrollHeight 800. With no children the range becomes
     * minus the measured height.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, patchRedirect, false, "253483ccc8372808309c688dc35b5cdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, patchRedirect, false, "253483ccc8372808309c688dc35b5cdc");
            return;
        }
        int childCount = getChildCount();
        int top = paddingTop;
        innerScrollHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // The cast relies on checkLayoutParams accepting only this class's LayoutParams, so
            // ViewGroup converts any other params through generateLayoutParams when a child is
            // added.
            LayoutParams params = (LayoutParams) view.getLayoutParams();

            int childLeft = paddingLeft + params.leftMargin;
            int childTop = top + params.topMargin;
            view.layout(childLeft,
                    childTop,
                    childLeft + view.getMeasuredWidth(),
                    childTop + view.getMeasuredHeight());

            top = childTop + view.getMeasuredHeight() + params.bottomMargin;
            innerScrollHeight = top;
        }
        innerScrollHeight -= getMeasuredHeight();
    }

    /**
     * Sees every event before any child does, including drags inside the list, so the velocity
     * tracker here measures the whole gesture regardless of which view scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "11e19f3bae47842c57ebef2aa2687c7c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "11e19f3bae47842c57ebef2aa2687c7c");
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch clears both per-gesture flags, resets or creates the tracker, and
                // stops any running fling of this view and of the list so the finger takes over.
                bottomReached = false;
                flingingDown = false;
                acquireVelocityTracker();
                stopScrolling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬起或取消时开始惯性滚动
                if (isPartiallyScrolled() && velocityTracker != null) {
                    // Velocity in pixels per second, capped at maxFlingVelocity. It is negated so
                    // a finger moving up (negative Y velocity) gives a positive value, which
                    // matches an increasing scroll offset and selects direction 0.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int scrollVelocity = (int) -velocityTracker.getYVelocity();
                    flingDirection = scrollVelocity > 0 ? 0 : 1;
                    // The tracker is recycled before the fling starts; the next ACTION_MOVE
                    // creates a fresh one if no ACTION_DOWN came first.
                    recycleVelocityTracker();
                    flingScroller(scrollVelocity);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                initVelocityTrackerIfNotExists();
                velocityTracker.addMovement(event);
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Intercepts a vertical drag once it exceeds touchSlop from downY, but only when the current
     * touch point is outside the list's on-screen rectangle, so drags inside the list stay with
     * the list and reach this view through nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, patchRedirect, false, "c786c85e4f190f0171741d7d21a03d26", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, patchRedirect, false, "c786c85e4f190f0171741d7d21a03d26");
        }

        super.onInterceptTouchEvent(ev);
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int) ev.getY();
                boolean inRecyclerView = isScrollInnerRecyclerView((int) ev.getRawX(), (int) ev.getRawY());
                // The slop test uses the absolute difference, e.g. touchSlop 24 and downY 500: a
                // move to y 530 or 470 starts a drag, but one to 515 does not.
                if (Math.abs(deltaY - downY) > touchSlop && !inRecyclerView) {
                    beingDragged = true;
                    downY = deltaY;
                    ViewParent viewParent = getParent();
                    if (viewParent != null) {
                        // Keeps ancestors from taking over the gesture once this view is dragging.
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // No break here: ACTION_DOWN falls through so it also clears beingDragged.
                downY = (int) ev.getY();
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    /**
     * Applies finger movement directly as scroll offset and returns true so the gesture stays
     * here; any exception while reading pointers is swallowed and the event still counts as
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, patchRedirect, false, "e3026474f0b57dc8fb75ae457cea90c4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, patchRedirect, false, "e3026474f0b57dc8fb75ae457cea90c4");
        }

        try {
            final int action = ev.getActionMasked();
            final int actionIndex = ev.getActionIndex();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    lastTouchY = ev.getY(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (activePointerId == -1) {
                        activePointerId = ev.getPointerId(actionIndex);
                    }
                    // A pointer that has gone from the event gives index -1, and the event is then
                    // reported as not handled.
                    int index = ev.findPointerIndex(activePointerId);
                    if (index < 0) {
                        return false;
                    }

                    if (0 == lastTouchY) {
                        lastTouchY = ev.getY(index);
                        return true;
                    }

                    final int y = (int) ev.getY(index);
                    // Offsets follow the finger: moving down by 30 px gives dy 30 and scrollBy(0,
                    // -30), toward offset 0, clamped by scrollTo.
                    int dy = y - (int) lastTouchY;
                    lastTouchY = y;
                    scrollBy(0, -dy);
                    if (scrollListener != null) {
                        scrollListener.onTouchMoved();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (activePointerId == ev.getPointerId(actionIndex)) {
                        // When the active finger lifts, tracking switches to the other of the
                        // first two pointers, index 1 if the lifted one was 0 and otherwise index
                        // 0, and restarts from that pointer's Y.
                        final int newIndex = actionIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newIndex);
                        lastTouchY = ev.getY(newIndex);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    activePointerId = ev.getPointerId(actionIndex);
                    lastTouchY = ev.getY(actionIndex);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    activePointerId = -1;
                    lastTouchY = 0;
                    break;
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreated here because onDetachedFromWindow sets the Scroller to null, and computeScroll
        // and stopScrolling use it without a null check.
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "812a344d0e61e64907b1ea1c1791bc1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "812a344d0e61e64907b1ea1c1791bc1e");
            return;
        }
        super.onDetachedFromWindow();
        // Releases the Scroller, tracker, cached list and helper; the list is found again on the
        // next measure and the helper is recreated on first use.
        if (scroller != null) {
            scroller.abortAnimation();
            scroller = null;
        }
        recycleVelocityTracker();
        recyclerView = null;
        nestedScrollingHelper = null;
    }

    /**
     * Every scroll of this view, including scrollBy and fling steps, passes through here. With
     * innerScrollHeight 800, a request for 1000 lands at 800 and one for -50 at 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, this, patchRedirect, false, "5133f5cc0726b6ae50aab7bafa6d05dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{x, y}, this, patchRedirect, false, "5133f5cc0726b6ae50aab7bafa6d05dd");
            return;
        }
        if (y < 0) {
            y = 0;
        }
        super.scrollTo(x, y > getInnerScrollHeight() ? getInnerScrollHeight() : y);
    }

    /**
     * Advances an active Scroller fling once per draw; each branch that keeps moving calls
     * invalidate so the next frame calls this again, and the listener is told about every active
     * frame.
     */
    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3b2857941223fc65853facc16722c777", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3b2857941223fc65853facc16722c777");
            return;
        }
        if (scroller.computeScrollOffset()) {
            if (scrollListener != null) {
                scrollListener.onFlingUpdate();
            }
            int flingDistance = scroller.getCurrY();
            switch (flingDirection) {
                case 1:
                    //向顶部惯性滚动
                    scrollTo(0, flingDistance);
                    invalidate();
                    if (flingDistance <= 0 && !bottomReached) {
                        //到达顶部
                        bottomReached = true;
                    }
                    break;
                case 2:
                    // Direction 2 does not move this view; it only keeps frames coming while the
                    // offset is non-zero, and marks the end as reached once the offset is 0, after
                    // which no further invalidate is requested from here.
                    int flingPointY = getScrollY();
                    if (flingPointY != 0) {
                        invalidate();
                        return;
                    }
                    if (!bottomReached) {
                        bottomReached = true;
                    }
                    break;
                case 0:
                    if (!flingingDown) {
                        scrollTo(0, flingDistance);
                        invalidate();
                        // While this view sits between its ends, the list is pulled back to its
                        // first item so its content lines up with this view's.
                        resetRecyclerViewIfScrolled();
                        if (getScrollY() == getInnerScrollHeight() && !bottomReached) {
                            //到达底部
                            bottomReached = true;
                            // On first reaching the bottom of this view's range, the scroller's
                            // remaining speed is passed to the list's fling so the motion carries
                            // on inside the list.
                            int velocityY = (int) scroller.getCurrVelocity();
                            scrollRecycleViewBottom(velocityY);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Used by every nested-scroll callback instead of the field, since the field is null after
     * detach.
     */
    private NestedScrollingParentHelper getNestedScrollingHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "62f6b75880870eda0d67a585b37f02b4", 4611686018427387904L)) {
            return (NestedScrollingParentHelper) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "62f6b75880870eda0d67a585b37f02b4");
        }
        if (nestedScrollingHelper == null) {
            nestedScrollingHelper = new NestedScrollingParentHelper(this);
        }
        return nestedScrollingHelper;
    }

    /**
     * AT_MOST takes the smaller of the preferred and offered sizes, e.g. preferred 900 under
     * AT_MOST 1080 gives 900; EXACTLY and UNSPECIFIED both return the spec size, so UNSPECIFIED
     * yields whatever size the spec carries. measureHeight below follows the same rules.
     */
    private int measureWidth(int measureSpec, int preferred) {
        if (PatchProxy.isSupport(new Object[]{measureSpec, preferred}, this, patchRedirect, false, "3f23ba5be27cf010ff6009dc12d30fde", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{measureSpec, preferred}, this, patchRedirect, false, "3f23ba5be27cf010ff6009dc12d30fde");
        }
        int width = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(preferred, specSize);
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                width = specSize;
                break;
        }
        return width;
    }

    private int measureHeight(int measureSpec, int preferred) {
        if (PatchProxy.isSupport(new Object[]{measureSpec, preferred}, this, patchRedirect, false, "8de95a3a642d1d51340960fc9a2a688a", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{measureSpec, preferred}, this, patchRedirect, false, "8de95a3a642d1d51340960fc9a2a688a");
        }
        int height = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(preferred, specSize);
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                height = specSize;
                break;
        }
        return height;
    }

    /**
     * Depth-first walk over the given subtree for a RecyclerView whose tag equals the string
     * "nested_scroll_recyclerview"; a match is stored in recyclerView, and once it is set the
     * guard makes later calls return immediately.
     */
    private void findRecyclerView(ViewGroup superView) {
        if (PatchProxy.isSupport(new Object[]{superView}, this, patchRedirect, false, "add8627cd27b03da00e2614b8052dd5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{superView}, this, patchRedirect, false, "add8627cd27b03da00e2614b8052dd5e");
            return;
        }

        if (recyclerView != null) {
            return;
        }

        int childCount = superView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = superView.getChildAt(index);
            if (view instanceof RecyclerView && "nested_scroll_recyclerview".equals(view.getTag())) {
                recyclerView = (RecyclerView) view;
                return;
            } else if (view instanceof ViewGroup) {
                findRecyclerView((ViewGroup) view);
            }
        }
    }

    /**
     * Called on ACTION_DOWN: clearing an existing tracker drops samples from the previous gesture
     * while avoiding a new obtain.
     */
    private void acquireVelocityTracker() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fead6d5513750e6bfe8887694cbe13a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fead6d5513750e6bfe8887694cbe13a4");
            return;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * Called on each ACTION_MOVE, so a move that arrives after the tracker was recycled still gets
     * one.
     */
    private void initVelocityTrackerIfNotExists() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8c492e26071ddacea88303b4ab8205b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8c492e26071ddacea88303b4ab8205b3");
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void stopScrolling() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "53cd9e0cb3446c4dd898dee19fc3b144", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "53cd9e0cb3446c4dd898dee19fc3b144");
            return;
        }
        // Assumes the Scroller is non-null, which holds between onAttachedToWindow and
        // onDetachedFromWindow.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    private void recycleVelocityTracker() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b6363022e6b0de764b31390d8e829574", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b6363022e6b0de764b31390d8e829574");
            return;
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Tests whether a screen point lies inside the visible list, using its on-screen origin and
     * measured size with inclusive edges, e.g. a list at (0, 600) sized 1080 by 1200 contains raw
     * Y 600 through 1800; with no list, or a list that is not VISIBLE, the result is false.
     */
    private boolean isScrollInnerRecyclerView(int rawX, int rawY) {
        if (PatchProxy.isSupport(new Object[]{rawX, rawY}, this, patchRedirect, false, "a6fc284f632e24caec1d156603760f52", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{rawX, rawY}, this, patchRedirect, false, "a6fc284f632e24caec1d156603760f52");
        }
        List<View> scrollViews = new ArrayList<>();
        if (recyclerView != null) {
            scrollViews.add(recyclerView);
        }
        for (View view : scrollViews) {
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            if (rawY >= top && rawY <= bottom && rawX >= left && rawX <= right) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only this class's LayoutParams pass, which onMeasure and onLayout rely on when they cast
     * each child's params.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, patchRedirect, false, "2fdf118b3b066f38cdbe1d2320b193f2", 4611686018427387904L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, patchRedirect, false, "2fdf118b3b066f38cdbe1d2320b193f2");
        }
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (PatchProxy.isSupport(new Object[]{p}, this, patchRedirect, false, "58e0ef00c96ae743aa325c253f5cf5ba", 4611686018427387904L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{p}, this, patchRedirect, false, "58e0ef00c96ae743aa325c253f5cf5ba");
        }
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3247a122f3fda40a6b1cad9493348ec8", 4611686018427387904L)) {
            return (LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3247a122f3fda40a6b1cad9493348ec8");
        }
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * layout params
     */
    public static final class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Reads margins and sizes from XML attributes when children are inflated into this view.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Both dimensions become MATCH_PARENT whatever width and height are passed.
         */
        public LayoutParams(int width, int height) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Accepts nested scrolling for both touch and fling types whenever the vertical axis is
     * included, regardless of which descendant started it.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.isSupport(new Object[]{child, target, axes, type}, this, patchRedirect, false, "051b35d5e2ea8d95460f7d72ba6fa564", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{child, target, axes, type}, this, patchRedirect, false, "051b35d5e2ea8d95460f7d72ba6fa564");
        }
        LogUtils3.log("ObserverNestedViewGroup", "onStartNestedScroll");
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public int getNestedScrollAxes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c9be87bb9495a54a402b98a58b9d2ca7", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c9be87bb9495a54a402b98a58b9d2ca7");
        }
        LogUtils3.log("ObserverNestedViewGroup", "getNestedScrollAxes");
        return getNestedScrollingHelper().getNestedScrollAxes();
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.isSupport(new Object[]{child, target, axes, type}, this, patchRedirect, false, "a387fa6cd92868098bee7813f34edaee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{child, target, axes, type}, this, patchRedirect, false, "a387fa6cd92868098bee7813f34edaee");
            return;
        }
        LogUtils3.log("ObserverNestedViewGroup", "onNestedScrollAccepted");
        getNestedScrollingHelper().onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.isSupport(new Object[]{target, type}, this, patchRedirect, false, "e43b517c5499aba913568ac3054d2d2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target, type}, this, patchRedirect, false, "e43b517c5499aba913568ac3054d2d2b");
            return;
        }
        LogUtils3.log("ObserverNestedViewGroup", "onStopNestedScroll");
        // The listener is notified before the helper's state is cleared.
        if (scrollListener != null) {
            scrollListener.onScrollStopped();
        }
        getNestedScrollingHelper().onStopNestedScroll(target);
    }

    /**
     * Only reacts to flings from a RecyclerView. A fling toward the list's top (negative velocity)
     * while this view is fully scrolled starts this view's own fling in direction 2; a positive
     * one sets flingingDown so a running direction-0 fling stops moving this view. It returns
     * false in every case, so the list still performs its own fling.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (PatchProxy.isSupport(new Object[]{target, velocityX, velocityY}, this, patchRedirect, false, "ef9a40251acfc16e52643248dcd18157", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{target, velocityX, velocityY}, this, patchRedirect, false, "ef9a40251acfc16e52643248dcd18157");
        }
        LogUtils3.log("ObserverNestedViewGroup", "onNestedPreFling");
        if (target instanceof RecyclerView && velocityY < 0 && getScrollY() >= getInnerScrollHeight()) {
            flingDirection = 2;
            flingScroller((int) velocityY);
        } else if (target instanceof RecyclerView && velocityY > 0) {
            flingingDown = true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (PatchProxy.isSupport(new Object[]{target, velocityX, velocityY, consumed ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "9e9ade11343a0dbd064c18b7aa614d7b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{target, velocityX, velocityY, consumed ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "9e9ade11343a0dbd064c18b7aa614d7b");
        }
        LogUtils3.log("ObserverNestedViewGroup", "onNestedFling");
        // Returns false so the list's fling is never reported as consumed here.
        return false;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.isSupport(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, patchRedirect, false, "36e1f2234f0bd056419d3818ca448856", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, patchRedirect, false, "36e1f2234f0bd056419d3818ca448856");
            return;
        }
        LogUtils3.log("ObserverNestedViewGroup", "onNestedScroll");
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
        // Only downward leftover counts: when the list is already at its top and the finger keeps
        // pulling down, the unconsumed negative dy scrolls this view back toward offset 0.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed, int type) {
        if (PatchProxy.isSupport(new Object[]{target, dx, dy, consumed, type}, this, patchRedirect, false, "df2a93bc1736ab02f2c0d94043aed098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target, dx, dy, consumed, type}, this, patchRedirect, false, "df2a93bc1736ab02f2c0d94043aed098");
            return;
        }
        // Runs before the list scrolls, giving this view first claim on each step of the list's
        // scroll.
        LogUtils3.log("ObserverNestedViewGroup", "onNestedPreScroll");
        if (scrollListener != null) {
            scrollListener.onPreScroll();
        }
        // Captured before any scrolling so the downward branch sees the state at the start of this
        // step.
        boolean partiallyScrolled = isPartiallyScrolled();
        // Content moving up is taken by this view until it reaches innerScrollHeight. The full dy
        // is reported as consumed even when the clamp lets this view move less, e.g. offset 780 of
        // 800 with dy 50 moves 20 but consumes 50, so the list does not move on that step.
        if (dy > 0 && getScrollY() < getInnerScrollHeight()) {
            scrollBy(0, dy);
            if (consumed != null) {
                consumed[1] = dy;
            }
        } else if (dy < 0 && (partiallyScrolled)) {
            scrollBy(0, dy);
            if (consumed != null) {
                consumed[1] = dy;
            }
        }

    }

    /**
     * Starts a Scroller fling from the current offset with no X motion and unbounded Y limits; the
     * range is enforced by scrollTo in computeScroll, and invalidate starts that frame loop.
     */
    private void flingScroller(float velocityY) {
        if (PatchProxy.isSupport(new Object[]{velocityY}, this, patchRedirect, false, "8c099a3102ea043adeb41f1833793712", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{velocityY}, this, patchRedirect, false, "8c099a3102ea043adeb41f1833793712");
            return;
        }
        scroller.fling(0, getScrollY(),
                0, (int) velocityY,
                0, 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    private void scrollRecycleViewBottom(int velocityY) {
        if (PatchProxy.isSupport(new Object[]{velocityY}, this, patchRedirect, false, "826449f7705b1719cce51856d75d9ddd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{velocityY}, this, patchRedirect, false, "826449f7705b1719cce51856d75d9ddd");
            return;
        }
        // Does nothing when no list has been found.
        if (recyclerView != null) {
            recyclerView.fling(0, velocityY);
        }
    }

    // While this view is partially scrolled, the inner list is kept at its first item
    private void resetRecyclerViewIfScrolled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "75525de7f1ecd0ddd4f5765c050e1027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "75525de7f1ecd0ddd4f5765c050e1027");
            return;
        }
        // A missing list counts as not at the top, but scrollRecycleViewToTop then does nothing.
        if (isPartiallyScrolled() && !isRecyclerViewAtTop()) {
            scrollRecycleViewToTop(0);
        }
    }

    private boolean isRecyclerViewAtTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c60efe27586d6c31c4a1ece201b3c901", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c60efe27586d6c31c4a1ece201b3c901");
        }
        // The list is at its top when it cannot scroll further toward negative Y, i.e. toward its
        // start.
        return recyclerView != null && !recyclerView.canScrollVertically(-1);
    }

    private void scrollRecycleViewToTop(final int targetPosition) {
        if (PatchProxy.isSupport(new Object[]{targetPosition}, this, patchRedirect, false, "2ca3296e645e2bd9b0a6cc03d0e1abfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{targetPosition}, this, patchRedirect, false, "2ca3296e645e2bd9b0a6cc03d0e1abfe");
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(targetPosition);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // scrollToPosition only brings the item into view, so for a LinearLayoutManager the
            // item's top is also aligned with the list's top using offset 0.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetPosition, 0);
            }
        }
    }

    private int getInnerScrollHeight() {
        return innerScrollHeight;
    }

    /**
     * True only strictly between the ends, e.g. with innerScrollHeight 800, offsets 0 and 800 give
     * false and 400 gives true.
     */
    private boolean isPartiallyScrolled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "14cf6f8ba8120e9bbf7f89e513546d44", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "14cf6f8ba8120e9bbf7f89e513546d44");
        }
        return getScrollY() > 0 && getScrollY() < getInnerScrollHeight();
    }

    /**
     * Callbacks in order of source: onFlingUpdate each active computeScroll frame, onPreScroll
     * each nested pre-scroll, onTouchMoved after each own-drag scroll step, onScrolled each nested
     * scroll, onScrollStopped when a nested scroll stops.
     */
    public interface NestedScrollListener {
        void onFlingUpdate();

        void onPreScroll();

        void onTouchMoved();

        void onScrolled();

        void onScrollStopped();
    }
}
