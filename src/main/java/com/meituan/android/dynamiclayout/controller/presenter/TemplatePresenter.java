/*
 * Moves a request, a TemplateData that names templates and carries JSON data, through load, parse,
 * bind and view creation, ending with the views placed in container. createItems turns each
 * template name into a LoadItem whose kind marks how far cached data already takes it. A single
 * item goes through a LayoutLoadTask shared per key. Several items pass through downloadItems,
 * parseAndBind, bindItemsInternal and showItems, each a loadItems pass that applies a Function to
 * each item and hands the survivors to a LoadCallback. Parsed models, bound managers and running
 * loads are cached so later requests can skip stages, and onEmpty starts the next queued request.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.TemplateCache;
import com.meituan.android.dynamiclayout.controller.TemplateCache.LayoutLoader;
import com.meituan.android.dynamiclayout.controller.cache.ViewModelCache;
import com.meituan.android.dynamiclayout.trace.SpanTrace;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.IOUtils;
import com.sankuai.common.utils.MD5;
import com.sankuai.meituan.flashbuy.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TemplatePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every presenter, this holds up to 20 single-template load tasks keyed by item key.
     * A request for a template that is loading or already loaded reuses that task instead of
     * starting another.
     */
    private final static LruCache<String, LayoutLoadTask> viewCache = new LruCache<>(20);
    /**
     * Async loadItems passes post finishItem through this handler, so the next stage starts on the
     * main thread. It is also handed to each LayoutLoadTask.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Requests waiting for the current one to finish. onEmpty takes them in order and clears busy
     * once the queue runs dry.
     */
    public ConcurrentLinkedQueue<TemplateData> pending = new ConcurrentLinkedQueue<>();
    public boolean busy;
    /**
     * When true, one failed item makes loadItems abort the whole batch through the callback's
     * onEmpty. When false, failed items are simply dropped.
     */
    private boolean allowPartial;
    /**
     * Makes shouldLoad true even without a module name, so the new trace gets traceParent.
     */
    private boolean forceLoad;
    /**
     * Chooses whether the parse stage runs on the thread pool. Download always does, and bind and
     * create never do.
     */
    private boolean async = true;
    private boolean useViewCache;
    /**
     * Passed to view creation. The values -1 and -2 equal Android's MATCH_PARENT and WRAP_CONTENT
     * layout values.
     */
    private int width = -1, height = -2;
    public String moduleName;
    public String businessName;
    /**
     * Last error message from any stage. Whichever step fails last overwrites it, and it is passed
     * to trace and log calls.
     */
    private String failReason;
    private TraceParent traceParent;
    /**
     * Replaced on every load call, so stage timestamps belong to the newest request.
     */
    private SpanTrace trace;
    private /*只读*/ ViewProvider viewProvider;
    private /*只读*/ Context appContext;
    private /*只读*/ TemplateListener listener;
    /**
     * Per-presenter cache of up to 20 bound or created managers by key. createItems checks it
     * first, so a repeated template skips load and parse.
     */
    private /*只读*/ LruCache<String, DynamicLayoutManager> viewCacheByKey;
    /**
     * Data of the last shown request. onEmpty skips queued entries that are this same object.
     */
    public TemplateData currentData;
    private List<DynamicLayoutManager> views; // 暂未使用
    /**
     * Target for created views. When it is null, showItems reports failure without creating any
     * views.
     */
    public ViewGroup container;
    /**
     * Passed to TemplateCache downloads and, as a weak reference, to each LayoutLoadTask.
     */
    private /*只读*/ LayoutLoader config;

    /**
     * With this constructor businessName starts as null.
     */
    public TemplatePresenter(Context context, String moduleName, ViewProvider viewProvider, LayoutLoader config, TemplateListener listener) {
        this(context, moduleName, null, viewProvider, config, listener);
    }

    
    private TemplatePresenter(Context context, String moduleName, String businessName, ViewProvider viewProvider, LayoutLoader config, TemplateListener listener) {
        appContext = (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.moduleName = moduleName;
        this.businessName = businessName;
        this.viewProvider = viewProvider;
        this.listener = listener;
        viewCacheByKey = new LruCache<>(20);
        this.config = config;
    }


    /**
     * Polls pending until it finds data that is not the currentData object, then loads it. It
     * clears busy when the queue empties. For example, if pending holds A then B and currentData
     * is A, A is discarded and B loads.
     */
    void onEmpty() {
        TemplateData data;
        do {
            if (pending.isEmpty()) {
                busy = false;
                return;
            }
            data = pending.poll();
        } while (data == currentData);

        load(data);
    }

    /**
     * Logs the current failReason and passes the data to the listener's onFailure if a listener is
     * set.
     */
    void notifyFailure(TemplateData data) {
        DynamicLog.logDebugValues("invokeListenerFailed ", failReason);

        if (listener != null) {
            listener.onFailure(data);
        }
    }

    public void load(final TemplateData data) {
        // Creates a new trace for each request. The trace gets traceParent as its parent only when
        // shouldLoad holds, that is, with forceLoad or a non-empty moduleName.
        trace = SpanTrace.newSpan(shouldLoad() ? traceParent : null);
        trace.init(businessName, moduleName);
        // Resetting failReason keeps a previous request's error from being reported for this one.
        failReason = null;
        List<LoadItem> items = createItems(data);
        if (!CollectionUtils.isEmpty(items)) {
            // One template takes the shared-task path in loadItem. Several go through the staged
            // download, parse, bind and create pipeline.
            if (items.size() == 1) {
                loadItem(items.get(0), data);
            } else {
                downloadItems(items, data);
            }
        } else {
            // No usable template names: move on to the next queued request and report failure.
            onEmpty();
            notifyFailure(data);
        }
    }


    /**
     * Builds one LoadItem per non-empty template name, in the order of data.templates, and picks
     * its starting kind from what is already cached. A cached manager or parsed model gives kind 3
     * with a manager. An asset, or a template held by TemplateCache, gives kind 2 with a stream.
     * Anything else gives kind 1 with the name to download.
     */
    private List<LoadItem> createItems(final TemplateData data) {
        List<LoadItem> items = new ArrayList<>();
        if (data != null && !CollectionUtils.isEmpty(data.templates)) {
            for (String name : data.templates) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // Asset paths are used as keys unchanged. Other names are keyed by the MD5 digest
                // of their bytes in the platform default charset.
                String key = name.startsWith("assets") ? name : MD5.getMessageDigest(name.getBytes());
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                LoadItem item = new LoadItem();
                item.stage = 0;
                item.key = key;
                item.source = name;
                // The model cache is consulted only when no manager is cached for this key.
                DynamicLayoutManager layout = viewCacheByKey.get(key);
                TagNode model = null;
                if (layout == null) {
                    model = ViewModelCache.getInstance().get(key);
                }
                if (layout == null && model == null) {
                    // Assets are always tried; other templates only when TemplateCache reports
                    // them cached. A null stream falls through to download.
                    if (key.startsWith("assets") || TemplateCache.getInstance(appContext).isCached(key)) {
                        InputStream stream = TemplateCache.getInstance(appContext).load(key, name);
                        if (stream != null) {
                            item.kind = 2;
                            item.payload = stream;
                            items.add(item);
                            continue;
                        }
                    }
                    item.kind = 1;
                    item.payload = name;
                    items.add(item);
                } else {
                    // A parsed model with no cached manager gets a fresh manager from
                    // viewProvider.
                    if (layout == null) {
                        layout = viewProvider.createTemplate();
                    }
                    // With useViewCache, a previously created view is reused only if its data tag
                    // is a BaseNode that owns it. Otherwise rootNode is cleared and setRootView
                    // receives null, so the create step builds a new view.
                    if (useViewCache) {
                        View view = layout.findViewByName(key);
                        if (view != null) {
                            Object node = view.getTag(R.id.dynamic_layout_tag_data);
                            if (node instanceof BaseNode && ((BaseNode) node).isOwner(view)) {
                                layout.rootNode = (BaseNode) node;
                            } else {
                                view = null;
                                layout.rootNode = null;
                            }
                        } else {
                            layout.rootNode = null;
                        }
                        layout.setRootView(view);
                    }
                    if (model != null) {
                        layout.layoutModel = model;
                    }
                    item.kind = 3;
                    item.payload = layout;
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Single-template path. A kind 3 item is bound right away. Otherwise the static viewCache is
     * checked: a finished task with a layout is reused at once, and a task still loading gets
     * another listener. A task with neither is replaced by a new LayoutLoadTask run on the thread
     * pool.
     */
    private void loadItem(final LoadItem item, final TemplateData data) {
        final long startTime = SystemClock.uptimeMillis();
        if (item.kind == 3) {
            item.stage = 2;
            applyLoadedItem(item, null, data, startTime, 0);
            return;
        }
        final String key = item.key;
        LayoutLoadTask loadTask = viewCache.get(key);
        if (loadTask != null && (loadTask.loading || loadTask.layout != null)) {
            // The item's own stream is not needed, since the shared task supplies the layout.
            if (item.payload instanceof InputStream) {
                IOUtils.close((InputStream) item.payload);
            }
            if (loadTask.layout != null) {
                failReason = loadTask.errorMessage;
                item.stage = loadTask.state;
                applyLoadedItem(item, loadTask.layout, data, startTime, loadTask.startTime);
                return;
            } else if (loadTask.loading) {
                loadTask.addListener(new LayoutLoadTask.LayoutLoadListener() {

                    @Override
                    public void onLayoutLoaded(TagNode layout, int state, String errorMessage, long loadCostTime) {
                        if (errorMessage != null) {
                            failReason = errorMessage;
                        }
                        item.stage = state;
                        applyLoadedItem(item, layout, data, startTime, loadCostTime);
                    }
                });
                return;
            }
        } else if (loadTask != null) {
            viewCache.remove(key);
        }

        InputStream inputStream = null;
        String templateName = null;
        if (item.kind == 1) {
            templateName = item.payload instanceof String ? (String) item.payload : null;
        } else if (item.kind == 2) {
            inputStream = item.payload instanceof InputStream ? (InputStream) item.payload : null;
        }
        loadTask = new LayoutLoadTask(item.kind, key, templateName, appContext, mainHandler, viewProvider,
                new LayoutLoadTask.LayoutLoadListener() {
                    @Override
                    public void onLayoutLoaded(TagNode layout, int state, String errorMessage, long loadCostTime) {
                        if (errorMessage != null) {
                            failReason = errorMessage;
                        }
                        item.stage = state;
                        applyLoadedItem(item, layout, data, startTime, loadCostTime);
                    }
                });
        // The config is held weakly so a pending task does not keep it alive.
        loadTask.cacheListener = new WeakReference<>(config);
        loadTask.inputStream = inputStream;
        // Registering the task before it runs lets requests for the same key that arrive meanwhile
        // find it and wait on it.
        viewCache.put(key, loadTask);

        AsyncTask.THREAD_POOL_EXECUTOR.execute(loadTask);
        loadTask.loading = true;
    }

    /**
     * Common tail of the single-template path. It wraps a loaded TagNode in a manager when needed,
     * sets the trace's load and parse start times, then binds. A missing layout with no manager
     * fails the request. The failure is labelled download_fail when loadCostTime is zero or less,
     * and parse_fail otherwise.
     */
    private void applyLoadedItem(final LoadItem item, final TagNode layout, final TemplateData data, final long startTime, final long loadCostTime) {
        if (item == null || (layout == null && !(item.payload instanceof DynamicLayoutManager))) {
            if (item != null) {
                trace.markFail(item.source, loadCostTime <= 0 ? "download_fail" : "parse_fail", failReason, data);
            }
            onEmpty();
            notifyFailure(data);
            return;
        }
        trace.loadStart = startTime;
        // Takes the larger value. For example, startTime 1000 and loadCostTime 1200 give 1200,
        // while loadCostTime 0 gives 1000.
        trace.parseStart = startTime > loadCostTime ? startTime : loadCostTime;
        if (!(item.payload instanceof DynamicLayoutManager)) {
            DynamicLayoutManager manager = viewProvider.createTemplate();
            manager.layoutModel = layout;
            item.kind = 3;
            item.payload = manager;
        }
        bindItemsInternal(Arrays.asList(item), data);
    }

    /**
     * Download stage of the multi-template path, run on the thread pool with target stage 1. Only
     * kind 1 items call the function, which fetches the named template into a stream (kind 2) or
     * fails the item. Kinds 2 and 3 pass through untouched.
     */
    private void downloadItems(List<LoadItem> items, final TemplateData data) {
        trace.loadStart = SystemClock.uptimeMillis();
        loadItems(items, new Function<LoadItem, LoadItem>() {

            @Override
            public LoadItem apply(LoadItem item) {
                if (item != null && item.payload instanceof String) {
                    InputStream inputStream = TemplateCache.getInstance(appContext).loadStream(item.key, (String) item.payload, true, config);
                    if (inputStream != null) {
                        item.payload = inputStream;
                        item.kind = 2;
                    } else {
                        trace.markFail(item.source, "download_fail", failReason, data);
                        item.kind = -1;
                    }
                } else if (item != null) {
                    item.kind = -1;
                }
                return item;
            }
        }, new LoadCallback<LoadItem>() {

            @Override
            public void onLoaded(List<LoadItem> items) {
                if (CollectionUtils.isEmpty(items)) {
                    onEmpty();
                } else {
                    parseAndBind(items, data);
                }
            }

            @Override
            public void onEmpty() {
                // The batch failure reason is the TemplateCache singleton's last error.
                failReason = TemplateCache.getInstance(appContext).errorMessage;
                TemplatePresenter.this.onEmpty();
                notifyFailure(data);
            }
        }, 1, true);
    }

    /**
     * Parse stage with target 2, threaded according to the async field. Kind 2 items are parsed,
     * and cached models at kind 3 skip on to bind.
     */
    private void parseAndBind(List<LoadItem> items, final TemplateData data) {
        trace.parseStart = SystemClock.uptimeMillis();
        loadItems(items, new ParseStreamFunction(this, data), new BindItemsCallback(this, data), 2, async);
    }

    /**
     * Bind stage, run synchronously with target 4. Each manager binds data.jsonData, is cached by
     * key and becomes kind 4, and the results go to showItems. Both the multi-template path and
     * applyLoadedItem call it.
     */
    void bindItemsInternal(final List<LoadItem> items, final TemplateData data) {
        trace.bindStart = SystemClock.uptimeMillis();
        loadItems(items, new Function<LoadItem, LoadItem>() {
            @Override
            public LoadItem apply(LoadItem item) {
                if (item != null && item.payload instanceof DynamicLayoutManager) {
                    DynamicLayoutManager manager = (DynamicLayoutManager) item.payload;
                    // The manager reports into this request's trace.
                    manager.tracer = trace;
                    ViewNode view = manager.bindDataSource(data.jsonData);
                    if (view != null) {
                        item.kind = 4;
                        item.payload = manager;
                        viewCacheByKey.put(item.key, manager);
                    } else {
                        trace.markFail(item.source, "bind_fail", failReason, data);
                        item.kind = -1;
                    }
                } else if (item != null) {
                    item.kind = -1;
                }
                return item;
            }
        }, new LoadCallback<LoadItem>() {
            @Override
            public void onLoaded(List<LoadItem> items) {
                if (CollectionUtils.isEmpty(items)) {
                    onEmpty();
                } else {
                    showItems(items, data);
                }
            }

            @Override
            public void onEmpty() {
                // Removes the displayed views and the showing-view tag, so old views do not stay
                // on screen after a failed bind.
                if (container != null) {
                    container.removeAllViews();
                    container.setTag(R.id.dynamic_layout_showing_view, null);
                }
                TemplatePresenter.this.onEmpty();
                notifyFailure(data);
            }
        }, 4, false);
    }

    /**
     * Runs function over each item and, once every item has finished, hands the successful results
     * to callback in the original item order. Items whose kind is already past targetStage skip
     * function, get stage set to targetStage and pass through unchanged. With async, function runs
     * on the thread pool and completion is posted to the front of the main queue; otherwise
     * everything runs on the calling thread. An exception from function counts as a failed item
     * and sets failReason.
     */
    private void loadItems(List<LoadItem> items, Function<LoadItem, LoadItem> function, LoadCallback callback, int targetStage, boolean async) {
        final int count = items.size();
        final AtomicInteger done = new AtomicInteger();
        final AtomicBoolean aborted = new AtomicBoolean();
        final ConcurrentHashMap<LoadItem, LoadItem> results = new ConcurrentHashMap<>();
        // Runs after each finished item but forwards results only once done reaches count. After
        // an abort it reports onEmpty instead.
        final Runnable onAllDone = () -> {
            if (aborted.get()) {
                callback.onEmpty();
                return;
            }
            if (done.get() == count) {
                List<LoadItem> newItems = new ArrayList<>();
                // Iterating the input list rather than the map keeps the original order. Failed
                // items have no entry and are left out.
                for (LoadItem item : items) {
                    LoadItem newItem = results.get(item);
                    if (newItem != null) {
                        newItems.add(newItem);
                    }
                }
                callback.onLoaded(newItems);
            }
        };
        for (final LoadItem item : items) {
            if (item.kind > targetStage) {
                item.stage = targetStage;
                finishItem(item, item, results, done, aborted, onAllDone);
                continue;
            }
            if (async) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        LoadItem newItem = null;
                        try {
                            newItem = function.apply(item);
                        } catch (Throwable e) {
                            failReason = "doInBackground failed Exception " + e.getMessage();
                        }

                        LoadItem forward = newItem;
                        mainHandler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                finishItem(item, forward, results, done, aborted, onAllDone);
                            }
                        });
                    }
                });
            } else {
                LoadItem newItem = null;
                try {
                    newItem = function.apply(item);
                } catch (Throwable e) {
                    failReason = "loader load failed Exception " + e.getMessage();
                }

                finishItem(item, newItem, results, done, aborted, onAllDone);
            }
        }
    }

    /**
     * Counts the item as finished, records a successful result keyed by the input item, then runs
     * the completion check. A null result or kind -1 counts as a failure.
     */
    private void finishItem(LoadItem item, LoadItem newItem, ConcurrentHashMap<LoadItem, LoadItem> results, AtomicInteger done, AtomicBoolean aborted, Runnable onAllDone) {
        done.getAndIncrement();
        if (newItem == null || newItem.kind == -1) {
            if (allowPartial) {
                aborted.set(true);
            }
        } else {
            results.put(item, newItem);
        }
        onAllDone.run();
    }

    /**
     * Create-and-show stage, synchronous with target 4. Items already at kind 5 keep their views,
     * and kind 4 items get a view from CreateViewFunction.
     */
    private void showItems(List<LoadItem> items, TemplateData data) {
        if (container == null) {
            notifyFailure(data);
        } else {
            trace.createStart = SystemClock.uptimeMillis();
            loadItems(items, new CreateViewFunction(this, data), new ShowItemsCallback(this, data), 4, false);
        }
    }

    private boolean shouldLoad() {
        return forceLoad || !TextUtils.isEmpty(moduleName);
    }

    /**
     * Appends each non-empty key followed by a comma. Keys k1 and k2 give "k1,k2,", and an empty
     * list gives an empty string. The result is used as the container's showing-view tag.
     */
    String joinModuleNames(List<LoadItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        for (LoadItem item : items) {
            if (item != null && !TextUtils.isEmpty(item.key)) {
                buf.append(item.key).append(",");
            }
        }
        return buf.toString();
    }

    /**
     * True when the container's showing-view tag differs from lastModuleNames, or when any item's
     * root view is not a direct child of container. Expects container to be non-null.
     */
    boolean isStale(List<LoadItem> items, String lastModuleNames) {
        if (!TextUtils.equals((String) container.getTag(R.id.dynamic_layout_showing_view), lastModuleNames)) {
            return true;
        }
        for (LoadItem item : items) {
            if (item.payload instanceof DynamicLayoutManager && (((DynamicLayoutManager) item.payload).rootView != null) && ((DynamicLayoutManager) item.payload).rootView.getParent() != container) {
                return true;
            }
        }
        return false;
    }

    ViewGroup getContainer() {
        return container;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    LruCache<String, DynamicLayoutManager> getViewCacheByKey() {
        return viewCacheByKey;
    }

    SpanTrace getTrace() {
        return trace;
    }

    String getFailReason() {
        return failReason;
    }

    void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    ViewProvider getViewProvider() {
        return viewProvider;
    }

    Context getAppContext() {
        return appContext;
    }

    void setViews(List<DynamicLayoutManager> views) {
        this.views = views;
    }

    void setCurrentData(TemplateData currentData) {
        this.currentData = currentData;
    }

    TemplateListener getListener() {
        return listener;
    }

    /*
    4步 view
    加载模块
    加载模块model
    解析model生成viewLayout
    生成数据，并添加到 ViewGroup中
     */
    public interface Function<S, R> {
        /**
         * One pipeline step applied to a single item. Returning null, or an item of kind -1, marks
         * the item as failed.
         */
        R apply(S data);
    }

    /**
     * Receives a stage's surviving items in input order, or onEmpty when the stage aborted. The
     * implementations here treat an empty list passed to onLoaded the same as onEmpty.
     */
    public interface LoadCallback<T> {
        void onLoaded(List<T> items);

        void onEmpty();
    }

    /**
     * Supplies a fresh DynamicLayoutManager whenever a template needs one.
     */
    public interface ViewProvider {
        DynamicLayoutManager createTemplate();
    }

    public interface TraceParent {
    }

    /**
     * The second argument of onSuccess is true when the container's views were rebuilt for this
     * request.
     */
    public interface TemplateListener {
        void onFailure(TemplateData data);

        void onSuccess(TemplateData data, boolean allVisible);
    }


    /**
     * Unit of work through the pipeline. kind tells how far the item has come and what payload
     * holds: 1 a name to download, 2 an InputStream, 3 a manager with a parsed model, 4 a bound
     * manager, 5 a manager with a root view, and -1 failed. key identifies the item in caches, and
     * source is the template name from the request.
     */
    public static final class LoadItem {
        public String key;
        public String source;
        /**
         * Set to the target stage when a stage skips the item, or to the loader's state on the
         * single-template path.
         */
        public int stage;
        public int kind;
        public Object payload;
    }
}
