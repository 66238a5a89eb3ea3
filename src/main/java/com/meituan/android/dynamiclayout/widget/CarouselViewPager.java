/*
 * Shows its child views as a looping carousel on top of VerticalViewPager and can advance through
 * them on a timer. Children are collected by addChildView into childViews; refresh() copies the
 * visible ones into visiblePages and, when that list changed, rebuilds the anonymous adapter,
 * which serves visiblePages plus one MirrorView of the first page at the end when there are two or
 * more pages. The page-change listener tracks currentPage, moves from the mirror back to page 0
 * once scrolling goes idle, reposts autoScrollTask, and passes each scroll state to the listener
 * through ViewEventNotifier. dispatchDraw hands the canvas to RoundCornerClipper, while
 * drawOverlay runs the pager's own child drawing.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.utils.RoundCornerClipper;
import com.meituan.android.dynamiclayout.viewnode.AutoScrollNode;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件，支持自动滚动
 *
 */
public final class CarouselViewPager extends VerticalViewPager implements CanvasPainter, NodeContainer,
        ViewEventListenerOwner, ChildLayoutManager {
    /**
     * Every method here first asks PatchProxy.isSupport with this field; when it answers true the
     * call is forwarded to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Children from childViews whose visibility is VISIBLE, in the order they were added; the
     * adapter reads it, and only updateVisiblePages replaces it.
     */
    private ArrayList<View> visiblePages;
    // 保存有用的子view供重建adapter使用
    private List<View> childViews;
    // 是否可以触摸滑动，默认不可以
    private boolean pagingEnabled;
    // 视图及背景自定义处理器
    private RoundCornerClipper nodeHelper;
    // 是否自动滚动
    private boolean autoPlayEnabled;
    // 自动切换间隔
    private int intervalMillis;
    // 视图监听
    private WeakReference<ScrollEventListener> viewEventListenerRef;

    /**
     * Adapter position last selected or auto-advanced to; it can equal visiblePages.size(), which
     * is the mirror slot, until the idle handler moves back to 0.
     */
    private int currentPage;
    // 为了实现循环滚动，在拥有多个子View的情况下，会多设置一个子View，这个子View就是第一个子View的镜像
    private MirrorView currentOriginView;

    /**
     * Serves visiblePages by identity; every page is the child view itself, so no views are
     * created or recycled here.
     */
    private PagerAdapter pagerAdapter;

    /**
     * Keeps currentPage in step with the pager, resets from the mirror, reschedules auto-scroll
     * and reports scroll states.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    // 自动滚动计划
    private Runnable autoScrollTask;

    /**
     * Defaults are auto-play on, a 3000 ms interval and touch paging off; onNodeReady can replace
     * the first two.
     */
    public CarouselViewPager(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e08c8379108587fe160ed0641314d85c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e08c8379108587fe160ed0641314d85c");
            return;
        }
        autoPlayEnabled = true;
        intervalMillis = 3000;
        visiblePages = new ArrayList<>();
        childViews = new ArrayList<>();
        pagingEnabled = false;
        nodeHelper = new RoundCornerClipper(this);
        pagerAdapter = new PagerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCount() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "31dad8e01e1bb8c00fb3ec68fce67415", 6917529027641081856L)) {
                    return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "31dad8e01e1bb8c00fb3ec68fce67415");
                }
                // With 3 visible pages the count is 4 (positions 0-2 real, 3 the mirror); with 1
                // it is 1 and with 0 it is 0, so no mirror exists for a single page.
                int count = visiblePages.size();
                // 如果当前需要显示的子View只有1个，关闭循环滚动，此时不需要添加多余的View
                if (count <= 1) {
                    return count;
                }
                // 为了实现循环滚动，在拥有多个子View的情况下，会多设置一个子View，这个子View就是第一个子View的镜像
                return count + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // whole match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object[] objArr = {container, position};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "accf37fbf968673d0d0dc5aeda1e6f8f", 6917529027641081856L)) {
                    return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "accf37fbf968673d0d0dc5aeda1e6f8f");
                }
                View view;
                // 如果是索引的最后一位，补一个第0位的镜像View
                if (position == visiblePages.size() && visiblePages.size() > 1) {
                    // The mirror is built once and reused; notifyDataSetChanged repoints it at the
                    // current first page rather than creating a new one.
                    if (currentOriginView == null) {
                        // 创建镜像View
                        View originView = visiblePages.get(0);
                        currentOriginView = new MirrorView(originView.getContext(), originView);
                    }
                    view = currentOriginView;

                } else {
                    if (position >= 0 && position < visiblePages.size()) {
                        view = visiblePages.get(position);
                    } else {
                        // An out-of-range position yields null, so nothing is added to the
                        // container and destroyItem later ignores the null key.
                        view = null;
                    }
                }
                if (view != null) {
                    container.addView(view);
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Object[] objArr = {container, position, object};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2250f18efb62abc99f3e9c02cd023a02", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2250f18efb62abc99f3e9c02cd023a02");
                    return;
                }
                if (object != null) {
                    container.removeView((View) object);
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                Object[] objArr = {container, position, object};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fca04ba5f0bb9a4971c7c30a8e89f058", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fca04ba5f0bb9a4971c7c30a8e89f058");
                    return;
                }
                // setPrimaryItem runs for the page the pager settles on, so the refresh below
                // reaches each page as it becomes current.
                super.setPrimaryItem(container, position, object);
                // scroll后可见页面也需要刷新
                if (object != null && object instanceof View) {
                    refreshView((View) object);
                }
            }

            /**
             * 刷新View，Image需要重新加载
             */
            private void refreshView(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df8a9b8178e101960f7dbde616319f98", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df8a9b8178e101960f7dbde616319f98");
                    return;
                }
                // Walks the page's descendants recursively, calling refresh on every
                // DynamicImageView found; other leaf views are left alone.
                if (view != null) {
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = ((ViewGroup) view);
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View child = viewGroup.getChildAt(i);
                            if (child instanceof DynamicImageView) {
                                ((DynamicImageView) child).refresh();
                            } else if (child instanceof ViewGroup) {
                                refreshView((ViewGroup) child);
                            }
                        }
                    } else if (view instanceof DynamicImageView) {
                        ((DynamicImageView) view).refresh();
                    }
                }
            }

            @Override
            public int getItemPosition(Object object) {
                // 数据刷新时所有页面都重新创建
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public void notifyDataSetChanged() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75e3d037bbf6280276888bd6993e96ac", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75e3d037bbf6280276888bd6993e96ac");
                    return;
                }
                // The mirror is repointed before super.notifyDataSetChanged so that the pages
                // rebuilt by that call show the new first page, or nothing when no page is
                // visible.
                if (currentOriginView != null) {
                    // visiblePages为空，即child全部不可见
                    if (CollectionUtils.isEmpty(visiblePages)) {
                        currentOriginView.setOriginView(null);
                    } else {
                        // 刷新镜像View的引用
                        currentOriginView.setOriginView(visiblePages.get(0));
                    }
                }
                super.notifyDataSetChanged();
                // 如果有View为可见状态，则设置为0
                if (!CollectionUtils.isEmpty(visiblePages)) {
                    CarouselViewPager.this.perform(0, false);
                }
            }
        };

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Last reported scroll state; onPageSelected reschedules only when idle, because
            // during a drag or settle the later change to idle reschedules instead.
            int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Object[] objArr = {position};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d96b3d7d60d740cae5654ecc8d9f33ff", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d96b3d7d60d740cae5654ecc8d9f33ff");
                    return;
                }
                // Recorded before any scheduling so that advancePage steps from the page actually
                // shown.
                currentPage = position;
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // 页面切换后需要重新安排自动切换计划
                    scheduleAutoScroll();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Object[] objArr = {state};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5261b715217358741c3765dda2d7bb82", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5261b715217358741c3765dda2d7bb82");
                    return;
                }
                scrollState = state;
                // 当滚动到镜像View的后方时，切换到原View的前方
                if (state == ViewPager.SCROLL_STATE_IDLE && visiblePages.size() > 1
                        && currentPage == visiblePages.size()) {
                    CarouselViewPager.this.perform(0, false);
                }

                // 页面切换后需要重新安排自动切换计划
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleAutoScroll();
                }
                // Each of the three pager states is forwarded unchanged; any other value is not
                // reported.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 滚动停止将激活此事件
                        ViewEventNotifier.dispatchPageState(viewEventListenerRef, CarouselViewPager.this, ViewPager.SCROLL_STATE_IDLE);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // 开始拖动时会激活此事件
                        ViewEventNotifier.dispatchPageState(viewEventListenerRef, CarouselViewPager.this, ViewPager.SCROLL_STATE_DRAGGING);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // 松手后滚动到目标位置的过程中激活此事件
                        ViewEventNotifier.dispatchPageState(viewEventListenerRef, CarouselViewPager.this, ViewPager.SCROLL_STATE_SETTLING);
                        break;
                    default:
                        break;
                }
            }
        };
        Object[] initArgs = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(initArgs, this, changeQuickRedirect3, false, "2a12e242ffd530305ed9a67138c02ebb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(initArgs, this, changeQuickRedirect3, false, "2a12e242ffd530305ed9a67138c02ebb");
            return;
        }
        // The adapter and listener must exist before these calls, which is why both are built
        // first in the constructor.
        setAdapter(pagerAdapter);
        setOnPageChangeListener(pageChangeListener);
        // Posted by scheduleAutoScroll and cancelled on detach; each run moves forward one page.
        autoScrollTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a83e50aa2e6c672c0880aefa71489732", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a83e50aa2e6c672c0880aefa71489732");
                    return;
                }
                advancePage();
            }
        };
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4392d4572e5e3a8467597bff18aaf64f", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4392d4572e5e3a8467597bff18aaf64f");
        }
        // 控制是否可触摸滑动
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7c7e4332b5e62a99bedc8f5c20ca66d", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7c7e4332b5e62a99bedc8f5c20ca66d");
        }
        // 控制是否可触摸滑动
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * Controls only swiping by touch; auto-scroll is governed separately by autoPlayEnabled.
     */
    public final void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    // 推进页面
    private void advancePage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "205b7636c7ed08b20e9d1e603ffdc260", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "205b7636c7ed08b20e9d1e603ffdc260");
            return;
        }
        // 唯一需要进行切换的条件
        if (autoPlayEnabled && pagerAdapter != null && pagerAdapter.getCount() > 1) {
            // The count includes the mirror: with 3 pages the count is 4, so currentPage steps 0,
            // 1, 2, 3 and wraps to 0 only from position 3.
            currentPage = currentPage < pagerAdapter.getCount() - 1 ? currentPage + 1 : 0;
            perform(currentPage, true);
        }
    }

    // 如果设置了自动切换时间并且拥有2个及以上子View，则安排自动切换计划
    private void scheduleAutoScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2eec77883105d4342f68e26ff74248f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2eec77883105d4342f68e26ff74248f9");
            return;
        }
        // 必须保证同一时刻只能有一个自动切换的计划
        if (autoPlayEnabled && intervalMillis > 0 && visiblePages.size() > 1) {
            removeCallbacks(autoScrollTask);
            postDelayed(autoScrollTask, intervalMillis);
        }
    }

    @Override
    public final void onNodeReady(ViewNode viewNode) {
        Object[] objArr = {viewNode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08c05afcbc15701a7897f2d1fd0f9992", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08c05afcbc15701a7897f2d1fd0f9992");
            return;
        }
        // Prepares the round-corner helper for this node; only an AutoScrollNode also overrides
        // the auto-play flag and interval, other nodes keep the current values.
        nodeHelper.prepare(getContext(), (BaseNode) viewNode);
        if (viewNode instanceof AutoScrollNode) {
            AutoScrollNode autoScrollNode = (AutoScrollNode) viewNode;
            autoPlayEnabled = autoScrollNode.autoScroll;
            intervalMillis = autoScrollNode.autoScrollInterval;
        }
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams(ViewNode child, ViewNode gridNode) {
        Object[] objArr = {child, gridNode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e0f9b0471648d87bcd1c7d33934558b", 6917529027641081856L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e0f9b0471648d87bcd1c7d33934558b");
        }
        // Every page is sized to fill the pager, whatever the child node says.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Intentionally a no-op: the layout params from createLayoutParams are used unchanged.
     */
    @Override
    public final void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode child) {

    }

    @Override
    public final void addChildView(View child) {
        Object[] objArr = {child};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "864c0e77da56499357aedf699e80ec90", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "864c0e77da56499357aedf699e80ec90");
            return;
        }
        // Only records the child; it is not shown until refresh() copies it into visiblePages.
        childViews.add(child);
    }

    public final int getChildViewCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da66141b8a66b614ee9676b7663640d4", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da66141b8a66b614ee9676b7663640d4");
        }
        // Counts every added child, including ones that are not visible and so not shown as pages.
        return childViews.size();
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b48abecf5f216456f3b09834c1d543a4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b48abecf5f216456f3b09834c1d543a4");
            return;
        }
        // 可见页和显示顺序发生改变时才替换可见页
        if (updateVisiblePages()) {
            pagerAdapter.notifyDataSetChanged();
        }

        setOffscreenPageLimit(visiblePages.size());

        scheduleAutoScroll();
    }

    @Override
    public final void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "738de3cd3e48cdd80ca03a968815ea75", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "738de3cd3e48cdd80ca03a968815ea75");
            return;
        }
        super.onAttachedToWindow();

        // 需要立即执行requestLayout
        requestLayout();
        scheduleAutoScroll();
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d5c7c94a7192d0a8aa944682082f421", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d5c7c94a7192d0a8aa944682082f421");
            return;
        }
        super.onDetachedFromWindow();

        // Cancels the pending step so the carousel does not advance while detached.
        removeCallbacks(autoScrollTask);
    }

    @Override
    public final void setViewEventListener(ScrollEventListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28e54a24c8fd172600a5b558bf8e4db4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28e54a24c8fd172600a5b558bf8e4db4");
            return;
        }
        // A null listener clears the reference; otherwise it is held weakly, so this view does not
        // keep the listener alive.
        if (listener == null) {
            viewEventListenerRef = null;
        } else {
            viewEventListenerRef = new WeakReference<>(
                    listener);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {changed ? (byte) 1 : (byte) 0, l, t, r, b};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2571c98de4ee5b75f3aa0beea0045f6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2571c98de4ee5b75f3aa0beea0045f6");
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // The helper gets the same bounds and change flag that the pager used for layout.
        nodeHelper.updateBounds(changed, l, t, r, b);
    }

    // 自己控制绘制
    @Override
    public final void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b1193897482b1fb62860688ecc82a2d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b1193897482b1fb62860688ecc82a2d");
            return;
        }
        // super.dispatchDraw is not called here; children are drawn only through drawOverlay, and
        // the helper draws with the current scroll offset.
        nodeHelper.draw(canvas, getScrollX(), getScrollY());
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e58e65b0962dd30e63efc99d9f31dcc2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e58e65b0962dd30e63efc99d9f31dcc2");
            return;
        }
        // Runs the pager's normal child drawing, the same step dispatchDraw above leaves out.
        super.dispatchDraw(canvas);
    }

    // child顺序或可见度发生变化时更新可见页，返回是否发生了变化
    private boolean updateVisiblePages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c756b85fefda4f5a44a052734b1d5a2", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c756b85fefda4f5a44a052734b1d5a2");
        }
        int i;
        // Builds the new visible list while comparing it with the old one in order; changed is set
        // at the first position where the view differs or the old list ran out.
        ArrayList<View> newVisible = new ArrayList<>();
        boolean changed = false;
        int visiblePageIndex = 0;
        for (i = 0; i < childViews.size(); i++) {
            View view = childViews.get(i);
            if (view.getVisibility() == View.VISIBLE) {
                newVisible.add(view);
                // Example: old [A, B, C], children A, B (gone), C: at index 1 the new view C
                // differs from B, so changed becomes true; old [A, B] with new [A, B, C] hits
                // index 2 past the old size.
                if (!changed && (visiblePageIndex >= visiblePages.size() || visiblePages.get(visiblePageIndex) != view)) {
                    changed = true;
                }
                visiblePageIndex++;
            }
        }
        // 如果changed没有更改且数量不等，说明一定变化了
        if (!changed && newVisible.size() != visiblePages.size()) {
            changed = true;
        }
        if (changed) {
            // The old list is kept when nothing changed, so the adapter's pages stay the same
            // objects.
            visiblePages = newVisible;
        }

        return changed;
    }
}
