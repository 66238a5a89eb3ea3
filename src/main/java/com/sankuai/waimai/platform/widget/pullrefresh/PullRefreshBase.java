package com.sankuai.waimai.platform.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around one content view (its child from the layout file) with a header above
 * and a footer below. When the content is scrolled to its top (or bottom) and the user pulls on,
 * the header (or footer) comes into view; let go past its height, it refreshes until
 * onRefreshComplete.
 */
public abstract class PullRefreshBase extends LinearLayout implements RefreshHost {
    private static final int NONE = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;

    private View headerView;
    private View footerView;
    private View contentView;
    private boolean headerEnabled = true;
    private boolean footerEnabled;
    private PullRefreshAdapterCallback headerCallback;
    private PullRefreshAdapterCallback footerCallback;
    private PullStateListener pullStateListener;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private int pulling = NONE;
    private int refreshing = NONE;
    private int offset;

    public PullRefreshBase(Context context) {
        this(context, null);
    }

    public PullRefreshBase(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PullRefreshBase(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view shown above the content while pulling down. */
    public View createHeaderView(Context context, ViewGroup parent) {
        return createTextIndicator(context, "Pull to refresh");
    }

    /** The view shown below the content while pulling up. */
    public View createFooterView(Context context, ViewGroup parent) {
        return createTextIndicator(context, "Pull to load more");
    }

    private static View createTextIndicator(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureIndicators();
    }

    private void ensureIndicators() {
        if (headerView != null) {
            return;
        }
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        headerView = createHeaderView(getContext(), this);
        footerView = createFooterView(getContext(), this);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (contentView != null) {
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            contentView.setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content fills the whole view; the header and footer lie outside it.
        if (contentView != null && headerView != null) {
            contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header sits above the visible area and the footer below it until pulled in.
        if (headerView != null && contentView != null) {
            int headerHeight = headerView.getHeight();
            headerView.offsetTopAndBottom(-headerHeight - headerView.getTop());
            contentView.offsetTopAndBottom(-contentView.getTop());
            footerView.offsetTopAndBottom(contentView.getBottom() - footerView.getTop());
            scrollTo(0, scrollFor(pulling != NONE ? pulling : refreshing));
        }
    }

    private int scrollFor(int which) {
        if (which == HEADER) {
            return -offset;
        }
        if (which == FOOTER) {
            return offset;
        }
        return 0;
    }

    public void setHeaderPullRefreshEnable(boolean enable) {
        headerEnabled = enable;
    }

    public void setFooterPullRefreshEnable(boolean enable) {
        footerEnabled = enable;
    }

    public void setOnHeaderRefreshListener(PullRefreshAdapterCallback callback) {
        headerCallback = callback;
    }

    public void setOnFooterRefreshListener(PullRefreshAdapterCallback callback) {
        footerCallback = callback;
    }

    public void setPullStateListener(PullStateListener listener) {
        pullStateListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing != NONE;
    }

    /** Ends a refresh: the header or footer goes back out of view. */
    public void onRefreshComplete() {
        int which = refreshing;
        refreshing = NONE;
        pulling = NONE;
        setOffset(which, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing != NONE || contentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                pulling = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && headerEnabled && !contentView.canScrollVertically(-1)) {
                    pulling = HEADER;
                } else if (dy < -touchSlop && footerEnabled && !contentView.canScrollVertically(1)) {
                    pulling = FOOTER;
                }
                lastY = event.getY();
                if (pulling != NONE && pullStateListener != null) {
                    pullStateListener.onPullStateChanged(true);
                }
                return pulling != NONE;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == NONE) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float distance = (event.getY() - downY) / 2;
                setOffset(pulling, Math.max(0, (int) (pulling == HEADER ? distance : -distance)));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int which = pulling;
        View indicator = which == HEADER ? headerView : footerView;
        int range = indicator.getHeight();
        pulling = NONE;
        if (pullStateListener != null) {
            pullStateListener.onPullStateChanged(false);
        }
        if (offset >= range && range > 0) {
            refreshing = which;
            setOffset(which, range);
            PullRefreshAdapterCallback callback = which == HEADER ? headerCallback : footerCallback;
            if (callback != null) {
                callback.onRefresh(this);
            }
        } else {
            setOffset(which, 0);
        }
    }

    private void setOffset(int which, int newOffset) {
        offset = newOffset;
        scrollTo(0, scrollFor(which));
        View indicator = which == FOOTER ? footerView : headerView;
        if (indicator instanceof RefreshIndicator) {
            int range = indicator.getHeight();
            ((RefreshIndicator) indicator).onOffsetChanged(this, newOffset, range);
            ((RefreshIndicator) indicator).onPositionChanged(this, newOffset, range,
                    PullRefreshLogic.stateOf(newOffset, range, refreshing != NONE));
        }
    }
}
