package com.sankuai.waimai.store.newwidgets.pullrefresh;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh around one scrolling child: pulling the child down past its top moves it down
 * over the header; let go past the header's height, it refreshes until stopRefresh. The pull
 * states are 0 still, 1 pulling, 2 far enough to refresh, 3 refreshing, 4 refresh ended.
 */
public class SCNestedPullRefreshView extends FrameLayout implements NestedScrollingParent, PullRefreshController {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_DONE = 4;

    private final List<PullRefreshListener> listeners = new ArrayList<>();
    private View headerView;
    private View footerView;
    private View contentView;
    private int pullState;
    private int offset;

    public SCNestedPullRefreshView(Context context) {
        super(context);
    }

    public SCNestedPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCNestedPullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view shown above the content while pulling; none by default.
     */
    public View onCreateHeaderView(Context context, ViewGroup parent) {
        return null;
    }

    public View onCreateFooterView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        headerView = onCreateHeaderView(getContext(), this);
        if (headerView != null) {
            addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        footerView = onCreateFooterView(getContext(), this);
        if (footerView != null) {
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        applyOffset(0);
    }

    public void addPullRefreshListener(PullRefreshListener listener) {
        listeners.add(listener);
    }

    public void setFooterMarginBottom(int margin) {
        if (footerView != null) {
            ((MarginLayoutParams) footerView.getLayoutParams()).bottomMargin = margin;
        }
    }

    public boolean isRefreshing() {
        return pullState == STATE_REFRESHING;
    }

    public void stopRefresh() {
        if (pullState == STATE_REFRESHING) {
            setPullState(STATE_DONE);
        }
        applyOffset(0);
        setPullState(STATE_IDLE);
    }

    @Override
    public int getPullState() {
        return pullState;
    }

    @Override
    public void setPullState(int state) {
        if (pullState == state) {
            return;
        }
        pullState = state;
        for (PullRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(this, state, offset);
        }
    }

    @Override
    public void setRefreshing(boolean isBottom) {
        applyOffset(getHeaderHeight());
        setPullState(STATE_REFRESHING);
    }

    @Override
    public int getHeaderHeight() {
        return headerView != null && headerView.getHeight() > 0 ? headerView.getHeight() : getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_60);
    }

    @Override
    public int getFooterHeight() {
        return footerView == null ? 0 : footerView.getHeight();
    }

    private void applyOffset(int value) {
        int old = offset;
        offset = Math.max(0, value);
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset - getHeaderHeight());
        }
        for (PullRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onScrollChanged(this, 0, offset, old);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && pullState != STATE_REFRESHING;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && offset > 0) {
            int used = Math.min(dy, offset);
            applyOffset(offset - used);
            consumed[1] = used;
            updatePullState();
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            applyOffset(offset - dyUnconsumed / 2);
            updatePullState();
        }
    }

    private void updatePullState() {
        setPullState(offset == 0 ? STATE_IDLE : offset >= getHeaderHeight() ? STATE_READY : STATE_PULLING);
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (pullState == STATE_READY) {
            setRefreshing(false);
        } else if (pullState != STATE_REFRESHING) {
            applyOffset(0);
            setPullState(STATE_IDLE);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return offset > 0;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
