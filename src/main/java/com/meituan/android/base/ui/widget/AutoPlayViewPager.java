/*
 * A carousel view: a RelativeLayout holding a ViewPager plus a bottom-centred row of indicator
 * dots, which advances one page on a timer and wraps back to the first page. Construction runs
 * init, which builds and adds both children, creates a PlayHandler with weak references to the
 * pager and to this view, then startAutoPlay installs the default config and posts the first tick.
 * Each tick re-posts itself and moves the pager forward, calling selectPoint so the pressed dot
 * follows the page. setPagerAdapter attaches the pages and rebuilds one dot per page from the
 * subclass's getPointView and getPointViewLayoutParams.
 */
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Subclasses must supply the dot views and layout params, and the ViewPager.OnPageChangeListener
 * callbacks, none of which are defined here.
 */
public abstract class AutoPlayViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * In every method below, when PatchProxy.isSupport accepts the call, the call goes to
     * accessDispatch and the method returns without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private PlayConfig mConfig;
    private LinearLayout pointLayout;
    /**
     * Holds the PlayHandler created in init; it is null until init runs.
     */
    private Handler handler;
    private ViewPager viewPager;
    /**
     * The adapter's page count captured in setPagerAdapter; a later change in the adapter's count
     * does not update it or the dots.
     */
    private int pageCount;

    /**
     * Drives the timed advance with message code 1; each handled tick queues the next, so one post
     * from startAutoPlay keeps the carousel cycling.
     */
    public static final class PlayHandler
            extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Weak references keep queued messages from holding the pager and the carousel in memory.
         */
        private WeakReference<ViewPager> viewPagerRef;
        private WeakReference<AutoPlayViewPager> autoPlayRef;

        public PlayHandler(ViewPager paramViewPager, AutoPlayViewPager paramAutoPlayViewPager) {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramViewPager;
            arrayOfObject[1] = paramAutoPlayViewPager;
            ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "b94a5846bba87905ae955390fbe10939", 6917529027641081856L)) {
                PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "b94a5846bba87905ae955390fbe10939");
                return;
            }
            this.viewPagerRef = new WeakReference<>(paramViewPager);
            this.autoPlayRef = new WeakReference<>(paramAutoPlayViewPager);
        }

        @Override
        public final void handleMessage(Message paramMessage) {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramMessage;
            ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "d2d5f7034e6064d3130f16795b94e9d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "d2d5f7034e6064d3130f16795b94e9d1");
                return;
            }
            ViewPager localViewPager = this.viewPagerRef.get();
            AutoPlayViewPager localAutoPlayViewPager = this.autoPlayRef.get();
            // If either view has been collected, the tick ends before re-posting, so the loop
            // stops for good.
            if ((localViewPager == null) || (localAutoPlayViewPager == null)) {
                return;
            }
            // A tick without an adapter also returns before re-posting; if no adapter is set
            // before the first 4000 ms tick, auto-play never restarts.
            if ((paramMessage.what != 1) || (localViewPager.getAdapter() == null)) {
                return;
            }
            // The next tick is queued before the page changes, one interval after this one; with a
            // null config nothing is re-posted and this is the last advance.
            if (localAutoPlayViewPager.getmConfig() != null) {
                sendEmptyMessageDelayed(1, localAutoPlayViewPager.getmConfig().interval);
            }
            // Wraps at the last page: with 3 pages, a tick on item 2 moves to item 0, and a tick
            // on item 0 moves to item 1.
            if (localViewPager.getCurrentItem() == localViewPager.getAdapter().getCount() - 1) {
                // The dot is set before setCurrentItem, so the indicator changes together with the
                // start of the smooth scroll.
                AutoPlayViewPager.selectPoint(localAutoPlayViewPager, 0);
                localViewPager.setCurrentItem(0, true);
                return;
            }
            AutoPlayViewPager.selectPoint(localAutoPlayViewPager, localViewPager.getCurrentItem() + 1);
            localViewPager.setCurrentItem(localViewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Auto-play settings read by startAutoPlay and PlayHandler; interval is the delay in
     * milliseconds between ticks.
     */
    public final class PlayConfig {
        boolean autoPlay;
        int interval;

        /**
         * Returns this so the call can be chained after construction.
         */
        public final PlayConfig setInterval(int ms) {
            interval = ms;
            return this;
        }
    }

    /**
     * Null until startAutoPlay has run; PlayHandler checks for that before re-posting.
     */
    public PlayConfig getmConfig() {
        return this.mConfig;
    }

    public AutoPlayViewPager(Context paramContext) {
        super(paramContext);
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramContext;
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "9ec9868fde29fd961773b57e3c803de0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "9ec9868fde29fd961773b57e3c803de0");
            return;
        }
        // Runs only when the patch path did not take the call, so a patched constructor skips all
        // view setup.
        init(paramContext);
    }

    public AutoPlayViewPager(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = paramContext;
        arrayOfObject[1] = paramAttributeSet;
        arrayOfObject[2] = Integer.valueOf(paramInt);
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "1b79af941ec93b810d798896a44abf36", 6917529027641081856L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "1b79af941ec93b810d798896a44abf36");
            return;
        }
        init(paramContext);
    }

    private void init(Context paramContext) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramContext;
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "4c46071be41d7218f1a53206ff12aa61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "4c46071be41d7218f1a53206ff12aa61");
            return;
        }
        this.context = paramContext;
        // Order matters: the handler needs viewPager from initViews, and startAutoPlay needs the
        // handler to post the first tick.
        initViews();
        this.handler = new PlayHandler(this.viewPager, this);
        startAutoPlay();
    }

    private void initViews() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "567eba86fc8c1587988ae458bf6ce85a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "567eba86fc8c1587988ae458bf6ce85a");
            return;
        }
        this.viewPager = createViewPager(this.context);
        this.pointLayout = createPointLayout(this.context);
        // The pager is added before the dot row, so the dots draw above the pages where they
        // overlap.
        addView(this.viewPager);
        addView(this.pointLayout);
    }

    private void startAutoPlay() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "014ad86a2fcf843aafaf642127c1df33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "014ad86a2fcf843aafaf642127c1df33");
            return;
        }
        // The config is replaced on every call, so the delay always comes from createConfig's
        // values.
        this.mConfig = createConfig();
        if (this.mConfig.autoPlay) {
            this.handler.sendEmptyMessageDelayed(1, this.mConfig.interval);
        }
    }

    private ViewPager createViewPager(Context paramContext) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramContext;
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "231ec064d262dd627570273e3c2a5ad4", 4611686018427387904L)) {
            return (ViewPager) PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "231ec064d262dd627570273e3c2a5ad4");
        }
        ViewPager localViewPager = new ViewPager(paramContext);
        // Full width and wrap-content height inside the RelativeLayout.
        localViewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return localViewPager;
    }

    private LinearLayout createPointLayout(Context paramContext) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramContext;
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "d5d6c595b639b35fc924cbed45bb61ed", 4611686018427387904L)) {
            return (LinearLayout) PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "d5d6c595b639b35fc924cbed45bb61ed");
        }
        LinearLayout localLinearLayout = new LinearLayout(paramContext);
        RelativeLayout.LayoutParams localObject = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RelativeLayout rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, which
        // place the dot row at the bottom centre.
        localObject.addRule(12);
        localObject.addRule(14);
        localLinearLayout.setLayoutParams(localObject);
        return localLinearLayout;
    }

    private PlayConfig createConfig() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "9ceed2d92eb3ea3f6ff7463aa92a98fc", 4611686018427387904L)) {
            return (PlayConfig) PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "9ceed2d92eb3ea3f6ff7463aa92a98fc");
        }
        PlayConfig localPlayConfig = new PlayConfig();
        // Defaults: auto-play on and a 4000 ms delay between page advances.
        localPlayConfig.autoPlay = true;
        localPlayConfig.setInterval(4000);
        return localPlayConfig;
    }

    public static void selectPoint(AutoPlayViewPager paramAutoPlayViewPager,
            int paramInt) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramInt;
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, paramAutoPlayViewPager, localChangeQuickRedirect, false, "00b245bad2515198e8704250f287fb80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfObject, paramAutoPlayViewPager, localChangeQuickRedirect, false, "00b245bad2515198e8704250f287fb80");
            return;
        }
        // The pageCount check also avoids the modulo by zero below when no adapter or an empty
        // adapter is set.
        if ((paramAutoPlayViewPager.pointLayout == null) || (paramAutoPlayViewPager.pageCount == 0)) {
            return;
        }
        for (int i = 0; i < paramAutoPlayViewPager.pointLayout.getChildCount(); ++i) {
            // The pressed state marks the selected dot, and only the child at paramInt modulo
            // pageCount is pressed; with 3 pages, index 4 presses dot 1 and releases the others.
            if (i == paramInt % paramAutoPlayViewPager.pageCount) {
                paramAutoPlayViewPager.pointLayout.getChildAt(i).setPressed(true);
            } else {
                paramAutoPlayViewPager.pointLayout.getChildAt(i).setPressed(false);
            }
        }
    }

    public void setPagerAdapter(PagerAdapter paramPagerAdapter) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramPagerAdapter;
        ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "ddb764cfb330dbaec9f47b874eae0b36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "ddb764cfb330dbaec9f47b874eae0b36");
            return;
        }
        // viewPager is built in init, so this only skips the call if init did not run.
        if (this.viewPager == null) {
            return;
        }
        this.viewPager.setAdapter(paramPagerAdapter);
        // A null adapter gives pageCount 0, which leaves the dot row empty after the removal
        // below.
        this.pageCount = paramPagerAdapter == null ? 0 : paramPagerAdapter.getCount();
        // Clearing first stops repeated calls from piling up dots, so the row keeps exactly
        // pageCount children.
        this.pointLayout.removeAllViews();
        for (int i = 0; i < this.pageCount; ++i) {
            this.pointLayout.addView(getPointView(), getPointViewLayoutParams());
        }
        // Highlights the dot for the pager's current item, so the indicator matches right after
        // the adapter changes.
        selectPoint(this, this.viewPager.getCurrentItem());
    }

    /**
     * Called once per page in setPagerAdapter; each call must return a new view, since one view
     * cannot be added to the row twice.
     */
    public abstract View getPointView();

    /**
     * Layout params applied to every dot view added in setPagerAdapter.
     */
    public abstract LinearLayout.LayoutParams getPointViewLayoutParams();
}
