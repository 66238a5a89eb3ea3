/*
 * Loads and parses one layout template, then reports the result to listeners through a Handler.
 * The constructor records the target and the first listener. run optionally pulls the template
 * stream from TemplateCache (mode 1) and parses it with a DynamicLayoutManager obtained from the
 * weakly held ViewProvider. It then caches the TagNode in ViewModelCache and posts onLayoutLoaded
 * to each queued listener. addListener queues a listener while loading is true, and otherwise
 * posts the current result at once. One static LOCK orders this queueing against the end of run.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.TemplateCache;
import com.meituan.android.dynamiclayout.controller.cache.ViewModelCache;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.IOUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class LayoutLoadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so all tasks share one lock; it guards the loading flag and the listener list
     * together.
     */
    private static final Object LOCK = new Object();
    /**
     * Only consulted in mode 1, and run skips the cache load while this is null. Because it is
     * held weakly, get() may return null, which is passed on as it is.
     */
    public WeakReference<TemplateCache.LayoutLoader> cacheListener;
    private Context appContext;
    private String cacheKey;
    /**
     * Weakly held; if the provider has been collected by the time run parses, no layout is
     * produced and layout stays null.
     */
    public WeakReference<TemplatePresenter.ViewProvider> controllerFactory;

    public long endTime;
    public String errorMessage;
    /**
     * Public so that the stream can be supplied from outside when mode is not 1; run closes it
     * when it finishes.
     */
    public InputStream inputStream;
    public TagNode layout;
    private String layoutName;
    /**
     * Volatile and read under LOCK. While it is true, addListener queues listeners for run to
     * notify; run clears it before dispatching.
     */
    public volatile boolean loading;
    private int mode;
    private List<LayoutLoadListener> listeners;
    /**
     * 1 after construction, 2 once parsing starts, and 3 only after a layout parsed successfully;
     * listeners receive it as errorState.
     */
    public int state;
    public long startTime;
    private Handler handler;


    public LayoutLoadTask(int mode, String layoutName, String cacheKey, final Context appContext, Handler callbackHandler, TemplatePresenter.ViewProvider controllerFactory, LayoutLoadListener listener) {
        Object[] objArr = {new Integer(mode), layoutName, cacheKey, appContext, callbackHandler, controllerFactory, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "264026f5167318d03f5d03825f3fb76e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "264026f5167318d03f5d03825f3fb76e");
            return;
        }
        // appContext is reduced to the application context, so a non-null context is required; the
        // first listener is queued here.
        this.listeners = new ArrayList();
        this.state = 1;
        this.mode = mode;
        this.layoutName = layoutName;
        this.cacheKey = cacheKey;
        this.appContext = appContext.getApplicationContext();
        this.handler = callbackHandler;
        this.controllerFactory = new WeakReference<>(controllerFactory);
        this.listeners.add(listener);
    }

    public final void addListener(final LayoutLoadListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e94c7f91354b2d080b186d41431e166f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e94c7f91354b2d080b186d41431e166f");
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        synchronized (LOCK) {
            // While loading, run will notify this listener. Otherwise the task's current layout,
            // state and message are posted at the front of the handler's queue; with no handler
            // the listener is dropped.
            if (this.loading) {
                this.listeners.add(listener);
            } else if (this.handler != null) {
                this.handler.postAtFrontOfQueue(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f94323b66c8b853910db3a61288906ad", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f94323b66c8b853910db3a61288906ad");
                        } else {
                            listener.onLayoutLoaded(LayoutLoadTask.this.layout, LayoutLoadTask.this.state, LayoutLoadTask.this.errorMessage, LayoutLoadTask.this.startTime);
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d242f70b6fad8014b5d9d33dabce4dab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d242f70b6fad8014b5d9d33dabce4dab");
            return;
        }
        try {
            // Only mode 1 with a context and a cache listener loads from TemplateCache; in any
            // other case inputStream must already be set. A null stream takes over the cache's
            // errorMessage.
            if (!(this.appContext == null || this.mode != 1 || this.cacheListener == null)) {
                this.inputStream = TemplateCache.getInstance(this.appContext).loadStream(this.layoutName, this.cacheKey, true, this.cacheListener.get());
                if (this.inputStream == null) {
                    this.errorMessage = TemplateCache.getInstance(this.appContext).errorMessage;
                }
            }
            if (this.inputStream == null || this.controllerFactory == null) {
                // Example: with no stream and no earlier message, errorMessage becomes "SingleTask
                // inputStream==null null", because string concatenation prints null.
                this.errorMessage = this.inputStream == null ? "SingleTask inputStream==null " + this.errorMessage : "controllerFactoryWf==null";
            } else {
                // Timing starts just before parsing. Listeners receive startTime, which stays 0 if
                // parsing never began.
                this.startTime = SystemClock.uptimeMillis();
                this.state = 2;
                TemplatePresenter.ViewProvider viewProvider = this.controllerFactory.get();
                // If the provider was collected, nothing further is set: state stays 2 and
                // errorMessage keeps whatever value it had.
                if (viewProvider != null) {
                    DynamicLayoutManager createTemplate = viewProvider.createTemplate();
                    if (createTemplate != null) {
                        this.layout = createTemplate.parseLayout(this.inputStream);
                        this.endTime = SystemClock.uptimeMillis();
                        // On success the TagNode is cached under the layout name. On failure the
                        // template is removed from TemplateCache and the template name becomes the
                        // message.
                        if (this.layout != null) {
                            ViewModelCache.getInstance().put(this.layoutName, this.layout);
                            this.state = 3;
                        } else {
                            TemplateCache.getInstance(this.appContext).removeCache(this.layoutName);
                            this.errorMessage = createTemplate.getTemplateName();
                        }
                    } else {
                        this.errorMessage = "SingleTask controller == null";
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the load with its message as errorMessage; state keeps whatever
            // value it had reached.
            this.errorMessage = e.getMessage();
        } finally {
            // Runs on every path, success or failure, and closes whichever stream was set.
            IOUtils.close(this.inputStream);
        }
        // Dispatch runs under LOCK after loading is cleared. A concurrent addListener therefore
        // either joined the list before this point or posts its own callback afterwards.
        synchronized (LOCK) {
            this.loading = false;
            if (!(this.handler == null || CollectionUtils.isEmpty(this.listeners))) {
                for (final LayoutLoadListener layoutLoadListener : this.listeners) {
                    // The layout is captured now, while state and errorMessage are read from the
                    // task only when each posted runnable runs.
                    final TagNode tagNode = this.layout;
                    // postAtFrontOfQueue places each callback ahead of pending messages, so
                    // listeners posted later in this loop run before earlier ones.
                    this.handler.postAtFrontOfQueue(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a15b4032efe1d4afe5966b24bf249f0e", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a15b4032efe1d4afe5966b24bf249f0e");
                            } else {
                                layoutLoadListener.onLayoutLoaded(tagNode, LayoutLoadTask.this.state, LayoutLoadTask.this.errorMessage, LayoutLoadTask.this.startTime);
                            }
                        }
                    });
                }
                // Cleared so each listener is notified once; with no handler the list is left
                // untouched.
                this.listeners.clear();
            }
        }
    }

    public interface LayoutLoadListener {

        /**
         * errorState carries the task's state value, which is 3 on success.
         */
        void onLayoutLoaded(TagNode layout, int errorState, String errorMessage, long loadStartTime);


    }
}
