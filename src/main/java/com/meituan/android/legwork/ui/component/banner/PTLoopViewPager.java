/*
 * Wraps any PagerAdapter in a PTLoopPagerAdapterWrapper and converts between the wrapper's inner
 * positions and real page indices, so callers and listeners only see real indices. An internal
 * listener registered directly on ViewPager receives every raw callback. It jumps without
 * animation away from the outermost inner positions once scrolling rests there, and forwards
 * converted events first to one externally set listener and then to a list of added listeners.
 * Auto paging runs as a chain of delayed messages on PagingHandler: startAutoPaging schedules one,
 * and each message advances a page and schedules the next. Touches pause the chain and restart it
 * on release; pages only move after setAutoPagingEnabled(true) and setAdapter.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播ViewPager。<br>
 * 扩展了自动轮播和Pager滑动事件监听。<br>
 * 通过对{@link PagerAdapter}的封装，能够控制边界缓存行为。
 */
public class PTLoopViewPager extends ViewPager {

    /**
     * Read by every PatchProxy.isSupport check in this class; when a check answers true, the
     * matching accessDispatch call runs instead and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ViewPager滑动开关。默认开启。
     */
    private boolean swipeEnabled;
    /**
     * 边界缓存开关，默认关闭。
     */
    private boolean boundaryCaching;
    /**
     * Pager外部监听器，通过setOnPageChangeListener设置。
     */
    private OnPageChangeListener externalPageListener;
    /**
     * 通过addOnPageChangeListener添加的Pager监听器。
     */
    private List<OnPageChangeListener> pageListeners;
    /**
     * Pager内部监听器。框架内部使用。
     */
    private OnPageChangeListener internalPageListener;
    /**
     * PagerAdapter的封装。
     */
    private PTLoopPagerAdapterWrapper adapterWrapper;
    /**
     * 是否允许自动轮播
     */
    private boolean autoPagingEnabled;
    /**
     * 自动轮播标志位
     */
    private boolean autoPagingActive;
    /**
     * 自动轮播间隔 ms
     */
    private long pagingInterval;
    /**
     * 定时滑动的Handler
     */
    private Handler pagingHandler;

    public PTLoopViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "812138b27ff7546efdd892b469cbb2fd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "812138b27ff7546efdd892b469cbb2fd");
            return;
        }
        boundaryCaching = false;
        swipeEnabled = true;
        autoPagingActive = false;
        autoPagingEnabled = false;
        pagingInterval = 5000L;
        // Receives ViewPager's raw callbacks in inner positions; each method returns early while
        // no adapter is set, converts through getRealPosition and passes the result to the static
        // dispatch methods.
        internalPageListener = new OnPageChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Starts at -1 so the first selection always differs and is dispatched; later
            // selections that map to the same real page are not reported again.
            private int lastPosition = -1;
            // Starts at -1 so the very first onPageScrolled can never pass the two-zero test for
            // an edge jump.
            private float lastScrollOffset = -1.0F;

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "ef115af06a9c845659de4f21dade7e6b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "ef115af06a9c845659de4f21dade7e6b");
                    return;
                }
                if (adapterWrapper == null) {
                    return;
                }
                int realPosition = adapterWrapper.getRealPosition(position);
                if (lastPosition != realPosition) {
                    lastPosition = realPosition;
                    dispatchPageSelected(PTLoopViewPager.this, realPosition);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (PatchProxy.isSupport(new Object[]{position, new Float(offset), new Integer(offsetPixels)}, this, changeQuickRedirect, false, "53e57fe8c838eb15b67bf158730a2e38", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position, new Float(offset), new Integer(offsetPixels)}, this, changeQuickRedirect, false, "53e57fe8c838eb15b67bf158730a2e38");
                    return;
                }
                if (adapterWrapper == null) {
                    return;
                }
                int realPosition = adapterWrapper.getRealPosition(position);
                // Edge jump: only when this and the previous callback both report zero offset, so
                // the pager has settled, and the inner position is the first (0) or last
                // (getCount() - 1), it re-selects the same real page through the overridden
                // setCurrentItem, which moves to toInnerPosition(realPosition) without animation.
                if (Float.compare(offset, 0.0F) == 0 && Float.compare(lastScrollOffset, 0.0F) == 0 && (position == 0 || position == adapterWrapper.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
                // Stored after the test so the next callback compares against this one.
                lastScrollOffset = offset;
                // Scrolls starting on the last real page are not passed on with their fractional
                // offset; they are snapped to whole pages.
                if (realPosition != adapterWrapper.getRealCount() - 1) {
                    dispatchPageScrolled(PTLoopViewPager.this, realPosition, offset, offsetPixels);
                } else {
                    // Past halfway the listeners see the first page: with 3 real pages, real
                    // position 2 and offset 0.7 dispatch (0, 0.0, 0), while offset 0.3 dispatches
                    // (2, 0.0, 0).
                    if (Float.compare(offset, 0.5F) > 0) {
                        dispatchPageScrolled(PTLoopViewPager.this, 0, 0.0F, 0);
                    } else {
                        dispatchPageScrolled(PTLoopViewPager.this, realPosition, 0.0F, 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "d2635290dad4327dda36e2cd09231cae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "d2635290dad4327dda36e2cd09231cae");
                    return;
                }
                if (adapterWrapper == null) {
                    return;
                }
                // Reads the inner position, because the overridden getCurrentItem already returns
                // a real index and could not be tested against 0 and getCount() - 1.
                int currentItem = getRealCurrentItem(PTLoopViewPager.this);
                int realPosition = adapterWrapper.getRealPosition(currentItem);
                // When scrolling stops on an outermost inner position, moves without animation to
                // the inner position of the same real page; the state itself is dispatched
                // afterwards in every case.
                if (state == SCROLL_STATE_IDLE) {
                    if (currentItem == 0 || currentItem == adapterWrapper.getCount() - 1) {
                        setCurrentItem(realPosition, false);
                    }
                }
                dispatchPageScrollStateChanged(PTLoopViewPager.this, state);
            }
        };
        init();
    }

    /**
     * 初始化工作。
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f50bf6a393839012a5b31e73752ecea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f50bf6a393839012a5b31e73752ecea4");
            return;
        }
        // Registers on ViewPager itself through super, because this class's
        // addOnPageChangeListener only stores listeners in pageListeners, so the internal listener
        // would otherwise receive no callbacks.
        super.addOnPageChangeListener(internalPageListener);
        // The no-argument Handler constructor binds it to the Looper of the constructing thread,
        // so paging messages are handled there.
        pagingHandler = new PagingHandler(this);
    }

    /**
     * 是否开启滑动
     *
     * @param swipeEnabled 开启滑动
     */
    public void setEnableSwipe(boolean swipeEnabled) {
        // Read by onInterceptTouchEvent and onTouchEvent on every event, so a change applies from
        // the next touch; setCurrentItem and auto paging still move pages while swiping is off.
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * 是否开启自动轮播（默认关闭）
     *
     * @param autoPagingEnabled 开启轮播
     */
    public void setAutoPagingEnabled(boolean autoPagingEnabled) {
        // Only gates startAutoPaging; setting false does not stop a chain that is already running,
        // stopAutoPaging does that.
        this.autoPagingEnabled = autoPagingEnabled;
    }

    /**
     * 设置轮播间隔
     *
     * @param pagingInterval 轮播时间间隔 ms
     */
    public void setPagingInterval(long pagingInterval) {
        if (PatchProxy.isSupport(new Object[]{new Long(pagingInterval)}, this, changeQuickRedirect, false, "b8d8ecbea5138473dc1f0cd2c06b7fef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pagingInterval)}, this, changeQuickRedirect, false, "b8d8ecbea5138473dc1f0cd2c06b7fef");
            return;
        }
        // Zero or negative values throw IllegalArgumentException and the old interval is kept; a
        // new value applies from the next scheduled message, not to one already pending.
        if (pagingInterval <= 0) {
            throw new IllegalArgumentException("pagingInterval must be great than 0.");
        }
        this.pagingInterval = pagingInterval;
    }

    /**
     * 开启自动轮播
     */
    public final void startAutoPaging() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fc349edbf58ad7ebeded3d1022b4af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fc349edbf58ad7ebeded3d1022b4af1");
            return;
        }
        // Does nothing unless enabled or when already active, so repeated calls, such as one per
        // ACTION_UP, never reset the pending delay.
        if (autoPagingEnabled && !autoPagingActive) {
            autoPagingActive = true;
            schedulePaging();
        }
    }

    /**
     * 停止轮播
     */
    public final void stopAutoPaging() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88877b6edd14fb437a2df27c58bdf356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88877b6edd14fb437a2df27c58bdf356");
            return;
        }
        // Both steps matter: removing message 0 cancels the pending advance, and the cleared flag
        // makes advanceAutoPage neither move nor reschedule if a message still arrives.
        if (autoPagingActive) {
            autoPagingActive = false;
            pagingHandler.removeMessages(0);
        }
    }

    /**
     * 开启边界缓存。
     *
     * @param cache 开启缓存的开关
     */
    public void setBoundaryCaching(boolean cache) {
        if (PatchProxy.isSupport(new Object[]{new Byte(cache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f1f4a77de9fcb3bb5d00eedbeb7cfac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f1f4a77de9fcb3bb5d00eedbeb7cfac5");
            return;
        }
        // Kept in the field so a later setAdapter copies it into the new wrapper, and pushed into
        // the current wrapper if one exists, so the call works before or after setAdapter.
        boundaryCaching = cache;
        if (adapterWrapper != null) {
            adapterWrapper.boundaryCaching = cache;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "ad094c851649e6b4425091827172bb73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "ad094c851649e6b4425091827172bb73");
            return;
        }
        // Each call builds a fresh wrapper around the given adapter, and the caching flag is
        // copied before ViewPager receives it.
        adapterWrapper = new PTLoopPagerAdapterWrapper(adapter);
        adapterWrapper.boundaryCaching = boundaryCaching;
        super.setAdapter(adapterWrapper);
        //设置初始化位置
        int startIndex = 0;
        // Starts on real page 0 without animation; the overridden setCurrentItem converts it with
        // toInnerPosition(0).
        setCurrentItem(startIndex, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's adapter rather than the wrapper, or null when setAdapter was never
        // called.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20a91c7287ac8c528df745bdc1024b2c", 4611686018427387904L) ? (PagerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20a91c7287ac8c528df745bdc1024b2c") : adapterWrapper != null ? adapterWrapper.wrappedAdapter : adapterWrapper;
    }

    @Override
    public int getCurrentItem() {
        // Reports the real index converted from ViewPager's inner position, and 0 while no adapter
        // is set; getRealCurrentItem gives the inner position.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "340a790f5448983357815d16899e5bcd", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "340a790f5448983357815d16899e5bcd")).intValue() : adapterWrapper != null ? adapterWrapper.getRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (PatchProxy.isSupport(new Object[]{new Integer(item), new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e1de7f7ed921fe0500d0944c537a6135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(item), new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e1de7f7ed921fe0500d0944c537a6135");
            return;
        }
        // Calls made before setAdapter are dropped instead of reaching ViewPager.
        if (adapterWrapper == null) {
            return;
        }
        // The item is a real index mapped with toInnerPosition; the internal listener and
        // advanceAutoPage also pass real indices through here.
        super.setCurrentItem(PTLoopPagerAdapterWrapper.toInnerPosition(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, "5bd6d88e75c9f3ca7388d580c1879bcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, "5bd6d88e75c9f3ca7388d580c1879bcd");
            return;
        }
        // Compares real indices and scrolls smoothly only when the target differs: current 1 and
        // item 1 does nothing, item 2 animates.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    /**
     * 设置外部滑动监听器。每次设置新的监听器会覆盖旧值。
     *
     * @param listener OnPageChangeListener
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Stored only, never handed to ViewPager, so it receives converted real positions from the
        // dispatch methods ahead of the added listeners; passing null removes it.
        externalPageListener = listener;
    }

    /**
     * 添加ViewPager监听器。内部监听器收到回调后，会同时分发给外部设置的监听器和这里添加的监听器。
     *
     * @param listener OnPageChangeListener
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "4963c172f930c66c8a79b8268ac4ebf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "4963c172f930c66c8a79b8268ac4ebf2");
            return;
        }
        // The list is created on the first add; duplicates are kept, and each copy is called once
        // per event.
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }
        pageListeners.add(listener);
    }

    /**
     * 移除指定的监听器。
     *
     * @param listener OnPageChangeListener
     */
    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "c08906f30a5590733b62566287754cb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "c08906f30a5590733b62566287754cb9");
            return;
        }
        if (pageListeners != null) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // stays registered once.
            pageListeners.remove(listener);
        }
    }

    /**
     * 清除所有事件监听器。
     */
    @Override
    public void clearOnPageChangeListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b4b3b67f3979cd09a38fa069e0c3efc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b4b3b67f3979cd09a38fa069e0c3efc2");
            return;
        }
        // Leaves the external listener and the internal listener in place, so the looping
        // behaviour keeps working and the setOnPageChangeListener listener still gets events.
        if (pageListeners != null) {
            pageListeners.clear();
        }
    }

    /**
     * 处理触摸事件，控制自动轮播开始和停止
     *
     * @param ev 触摸事件
     * @return super.dispatchTouchEvent(ev)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "ec7591e1eb3ae9fca3fbe1938fde8a2e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "ec7591e1eb3ae9fca3fbe1938fde8a2e")).booleanValue();
        }
        // Down or move pauses auto paging so no advance fires while the pager is touched; up or
        // cancel calls startAutoPaging, which restarts with a full interval only when paging is
        // enabled. Other actions change nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            stopAutoPaging();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoPaging();
        }
        // The event is always passed on; the paging control does not alter touch handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 忽略Pager窗体滑动事件。
     *
     * @param ev TouchEvent
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "8e7c877c81837b905f1057357577a3bd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "8e7c877c81837b905f1057357577a3bd")).booleanValue();
        }
        // Swiping is blocked when disabled, when no adapter is set, or when the wrapper has at
        // most one page; returning false leaves the events to the children.
        if (!swipeEnabled || adapterWrapper == null || adapterWrapper.getCount() <= 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 忽略Pager窗体滑动事件。
     *
     * @param ev TouchEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "cfa40e2dd7d3c774b648dac341056c8b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "cfa40e2dd7d3c774b648dac341056c8b")).booleanValue();
        }
        // Same three conditions; returning false means the pager does not consume the gesture.
        if (!swipeEnabled || adapterWrapper == null || adapterWrapper.getCount() <= 1) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 分发页面被选择事件。
     *
     * @param ptLoopViewPager LoopViewPager对象
     * @param position        Pager实际被选择的位置
     */
    public static void dispatchPageSelected(PTLoopViewPager ptLoopViewPager, int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, ptLoopViewPager, changeQuickRedirect, false, "5d64bd9da380918c648163a5a2244661", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, ptLoopViewPager, changeQuickRedirect, false, "5d64bd9da380918c648163a5a2244661");
            return;
        }
        // External listener first, then the added listeners in insertion order.
        if (ptLoopViewPager.externalPageListener != null) {
            ptLoopViewPager.externalPageListener.onPageSelected(position);
        }
        if (ptLoopViewPager.pageListeners != null) {
            // The size is read once before the loop, so a listener added during dispatch is not
            // called for the current event; null entries are skipped.
            for (int i = 0, len = ptLoopViewPager.pageListeners.size(); i < len; i++) {
                OnPageChangeListener listener = ptLoopViewPager.pageListeners.get(i);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        }
    }

    /**
     * 分发页面被滑动事件。
     *
     * @param ptLoopViewPager   LoopViewPager对象
     * @param position          Pager实际被选择的位置
     * @param positionOffset    positionOffset
     * @param positionOffsetPixels positionOffsetPixels
     */
    public static void dispatchPageScrolled(PTLoopViewPager ptLoopViewPager, int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, ptLoopViewPager, changeQuickRedirect, false, "5e38cfa5e568b97026fbd057fd806e35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, ptLoopViewPager, changeQuickRedirect, false, "5e38cfa5e568b97026fbd057fd806e35");
            return;
        }
        // Receives positions already converted to real indices and, on the last real page, snapped
        // by onPageScrolled.
        if (ptLoopViewPager.externalPageListener != null) {
            ptLoopViewPager.externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (ptLoopViewPager.pageListeners != null) {
            for (int i = 0, len = ptLoopViewPager.pageListeners.size(); i < len; i++) {
                OnPageChangeListener listener = ptLoopViewPager.pageListeners.get(i);
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }
    }

    /**
     * 分发页面滚动状态改变事件。
     *
     * @param ptLoopViewPager LoopViewPager对象
     * @param state           滚动状态
     */
    public static void dispatchPageScrollStateChanged(PTLoopViewPager ptLoopViewPager, int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, ptLoopViewPager, changeQuickRedirect, false, "49b2d4c4d875732c2afa1d4b117b57fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, ptLoopViewPager, changeQuickRedirect, false, "49b2d4c4d875732c2afa1d4b117b57fb");
            return;
        }
        // The raw ViewPager scroll state is passed unchanged, after any edge jump made in
        // onPageScrollStateChanged.
        if (ptLoopViewPager.externalPageListener != null) {
            ptLoopViewPager.externalPageListener.onPageScrollStateChanged(state);
        }
        if (ptLoopViewPager.pageListeners != null) {
            for (int i = 0, len = ptLoopViewPager.pageListeners.size(); i < len; i++) {
                OnPageChangeListener listener = ptLoopViewPager.pageListeners.get(i);
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        }
    }

    /**
     * 获取ViewPager内部（封装后Adapter中）的当前选择项。
     *
     * @param ptLoopViewPager LoopViewPager
     * @return ViewPager内部的当前选择项。
     */
    public static int getRealCurrentItem(PTLoopViewPager ptLoopViewPager) {
        // Returns ViewPager's inner position, unlike the overridden getCurrentItem; the internal
        // listener needs it to detect the outermost positions.
        return ptLoopViewPager.getSuperCurrentItem();
    }

    /**
     * Static accessor for the wrapper; null before setAdapter.
     */
    public static PTLoopPagerAdapterWrapper getAdapterWrapper(PTLoopViewPager ptLoopViewPager) {
        return ptLoopViewPager.adapterWrapper;
    }

    public static void advanceAutoPage(PTLoopViewPager ptLoopViewPager) {
        if (PatchProxy.isSupport(new Object[0], ptLoopViewPager, changeQuickRedirect, false, "14cd28dedef9db8e2232d5d28c91b64d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], ptLoopViewPager, changeQuickRedirect, false, "14cd28dedef9db8e2232d5d28c91b64d");
            return;
        }
        // Each message checks the flag first, so after stopAutoPaging a late message neither moves
        // nor reschedules.
        if (ptLoopViewPager.autoPagingActive) {
            // Moves only with more than one real page, to the current real index plus one (1
            // becomes 2) through setCurrentItem and toInnerPosition; with one page or no adapter
            // the chain keeps ticking without moving.
            if (ptLoopViewPager.adapterWrapper != null && ptLoopViewPager.adapterWrapper.getRealCount() > 1) {
                ptLoopViewPager.setCurrentItem(ptLoopViewPager.getCurrentItem() + 1, true);
            }
            ptLoopViewPager.schedulePaging();
        }
    }

    private void schedulePaging() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52b6bd9a9be66b388caaf37a29a1ac33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52b6bd9a9be66b388caaf37a29a1ac33");
            return;
        }
        // Removing first keeps at most one pending message 0, so a repeated call restarts the wait
        // instead of queueing a second advance.
        pagingHandler.removeMessages(0);
        pagingHandler.sendEmptyMessageDelayed(0, pagingInterval);
    }

    /**
     * Turns each delayed message into advanceAutoPage for its pager; the message contents are not
     * read.
     */
    public static final class PagingHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PagingHandler(PTLoopViewPager ptLoopViewPager) {
            if (PatchProxy.isSupport(new Object[]{ptLoopViewPager}, this, changeQuickRedirect, false, "df1615779bcc1c41abb98e466c883e04", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ptLoopViewPager}, this, changeQuickRedirect, false, "df1615779bcc1c41abb98e466c883e04");
                return;
            }
            pagerRef = new WeakReference<>(ptLoopViewPager);
        }

        /**
         * Weak so a pending delayed message does not keep the pager alive; once the pager is
         * collected, messages are ignored and the chain ends because nothing reschedules.
         */
        private WeakReference<PTLoopViewPager> pagerRef;

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "3ea1f566e878f23eba1de60f007c8973", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "3ea1f566e878f23eba1de60f007c8973");
                return;
            }
            super.handleMessage(msg);
            PTLoopViewPager pager = pagerRef.get();
            if (pager != null) {
                advanceAutoPage(pager);
            }
        }
    }

    /**
     * 调用ViewPager自身的getCurrentItem，不做真实位置换算。
     */
    private int getSuperCurrentItem() {
        // Bypasses the real-index conversion done in the overridden getCurrentItem.
        return super.getCurrentItem();
    }
}
