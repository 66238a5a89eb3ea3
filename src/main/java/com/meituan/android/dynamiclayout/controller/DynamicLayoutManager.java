/*
 * Turns a parsed layout template and a JSON data source into a node tree, and reports exposure of
 * the views bound to those nodes. A manager is made through Builder, which sets the parser,
 * resolvers and reporters. parseLayout stores the TagNode that bindDataSource later combines with
 * data to build rootNode. After setRootView installs the manager as scroll listener across the
 * view tree, scroll events run notifyExposure. For each configured exposure type it checks at once
 * or through delayed ExposureTask runnables on the main thread, then walks the view tree, compares
 * each view's screen rectangle with the exposure bounds and sends reports for the BaseNode tagged
 * on the view.
 */
package com.meituan.android.dynamiclayout.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.cache.DynamicLayoutFragment;
import com.meituan.android.dynamiclayout.controller.cache.SupportDynamicLayoutFragment;
import com.meituan.android.dynamiclayout.controller.cache.TimedCacheStore;
import com.meituan.android.dynamiclayout.controller.cache.ViewPool;
import com.meituan.android.dynamiclayout.controller.parser.TemplateParser;
import com.meituan.android.dynamiclayout.controller.parser.XmlTemplateParser;
import com.meituan.android.dynamiclayout.controller.presenter.DefaultViewPresenter;
import com.meituan.android.dynamiclayout.controller.presenter.DefaultViewNodeBuilder;
import com.meituan.android.dynamiclayout.controller.presenter.ImagePresenter;
import com.meituan.android.dynamiclayout.controller.presenter.ViewNodeBuilder;
import com.meituan.android.dynamiclayout.controller.presenter.ViewPresenter;
import com.meituan.android.dynamiclayout.controller.reporter.EventReporter;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.android.dynamiclayout.controller.viewhook.ViewHook;
import com.meituan.android.dynamiclayout.extend.processor.DefaultFunctionHandler;
import com.meituan.android.dynamiclayout.extend.processor.ExpressionProcessor;
import com.meituan.android.dynamiclayout.extend.processor.NodeProcessor;
import com.meituan.android.dynamiclayout.trace.SpanTrace;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.android.dynamiclayout.utils.TraceReporter;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.CountDownModel;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewmodel.ViewModelHelper;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.android.dynamiclayout.widget.ScrollEventListener;
import com.meituan.android.dynamiclayout.widget.ViewEventListenerOwner;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives scroll and page-state events as ScrollEventListener, and keeps ControllerCallback
 * listeners that onResult notifies.
 */
public final class DynamicLayoutManager implements ControllerCallback, ControllerListener, ScrollEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ViewPresenter defaultPresenter;
    /**
     * Fallback used by resolveVariable when the custom resolver gives null; shared by all
     * managers.
     */
    private static final VariableResolver<String> builtinVariables;
    /**
     * Each exposure type is a single bit, and reportViewExposure tests the same bits, so the value
     * 7 covers all three types.
     */
    public static final int[] exposureTypes;
    public String templateName;
    /**
     * Builds rootNode from layoutModel and data; the constructor sets it to a
     * DefaultViewNodeBuilder.
     */
    private ViewNodeBuilder presenterState;
    /**
     * Defaults to the static defaultPresenter, so every manager starts with the same presenter
     * instance.
     */
    public ViewPresenter viewCreator;
    /**
     * While null, findProcessor returns null and findProcessorByName answers only the name fn.
     */
    private ProcessorRegistry processorRegistry;

    @Nullable
    private TemplateParser parser;
    /**
     * 解析后的视图层级
     */
    public TagNode layoutModel;
    /**
     * 设置数据源时转换的节点树，供试图化使用
     */
    public ViewNode rootNode;
    /**
     * 组件管理器关联的根view
     */
    public View rootView;

    /**
     * Last value passed to bindDataSource, null included; every exposure report reads it.
     */
    public JSONObject dataSource;
    private List<Object> pendingObjects;
    public List<Object> extraObjects;

    public DrawableProvider drawableProvider;
    public ImagePresenter presenter;
    public EventReporter reporter;
    private LayoutRenderer renderer;
    private VariableResolver<String> variableResolver;

    public Context context;
    /**
     * Filled from Builder.timeProvider.
     */
    public TimeProvider layoutInfo;
    /**
     * A TimedCacheStore created in Builder.build from the context and templateName.
     */
    public KeyValueStore keyValueStore;
    BundleProvider bundleProvider;

    public CallbackDispatcher callbackDispatcher;

    public SpanTrace tracer;

    public CountDownModel.CountdownOwner countdownOwner;

    public ViewModelHelper.Callback viewModelCallback;

    public HashMap<String, ViewHook> viewHooks;

    /**
     * 曝光检测区域的边界，未设置时为 -1
     */
    private int exposureLeft;
    private int exposureTop;
    private int exposureRight;
    private int exposureBottom;
    /**
     * Reused two-element buffer for getLocationOnScreen, so exposure checks share it and must run
     * on one thread.
     */
    private int[] location;
    /**
     * Exposure settings keyed by exposure type.
     */
    private SparseArray<ExposureRange> exposureRanges;
    /**
     * Bound to the main looper, so delayed exposure tasks run on the main thread, where the view
     * tree is read.
     */
    private Handler handler;
    /**
     * Pending delayed tasks per view, keyed by exposure type; clearExposureTask drops finished or
     * cancelled entries and removes a view once its array is empty.
     */
    HashMap<View, SparseArray<ExposureTask>> exposureTasks;
    /**
     * 维护所有的回调
     */
    private List<ControllerCallback> listeners;

    static {
        defaultPresenter = new DefaultViewPresenter();
        builtinVariables = new VariableResolver<String>() {
            @Nullable
            @Override
            public String resolve(String name) {
                switch (name) {
                    case "os":
                        return "Android";
                    case "osVersion":
                        return Build.VERSION.RELEASE;
                    case "osSdk":
                        return String.valueOf(Build.VERSION.SDK_INT);
                    case "sdkVersion":
                        return SdkVersion.version;
                }
                return null;
            }
        };
        exposureTypes = new int[]{1, 2, 4};

    }

    @Nullable
    public final TagNode parseLayout(InputStream xml) {
        try {
            if (parser != null) {
                // layoutModel keeps its previous value when no parser is set or parsing throws,
                // and that previous value is returned.
                this.layoutModel = parser.parse(xml, this);
            }
        } catch (Throwable e) {
            DynamicLog.logDebugWithThrowable("parse layout xml failed, error message is : " + e.getMessage(), e);
        }
        return layoutModel;
    }

    public final String getTemplateName() {
        // Returns the parser's error message text, or an empty string when no parser is set.
        return parser != null ? parser.getErrorMessage() : "";
    }

    @Nullable
    public final NodeProcessor findProcessor(String name) {
        return processorRegistry != null ? processorRegistry.findProcessor(name) : null;
    }

    @Nullable
    public final ExpressionProcessor findProcessorByName(String name) {
        // A registered function whose prefix equals name wins; the built-in handler answers fn
        // only when no such function is registered.
        ExpressionProcessor processor = processorRegistry != null ? processorRegistry.findExpressionProcessor(name) : null;
        if (processor != null) {
            return processor;
        } else if (TextUtils.equals("fn", name)) {
            // 内置函数
            return DefaultFunctionHandler.INSTANCE;
        }
        return null;
    }

    public final String resolveVariable(String name) {
        String value = null;
        // The custom resolver goes first; the built-in names os, osVersion, osSdk and sdkVersion
        // answer only when it gives null, and unknown names end as null.
        if (variableResolver != null) {
            value = variableResolver.resolve(name);
        }
        if (value == null) {
            value = builtinVariables.resolve(name);
        }
        return value;
    }

    /**
     * 控件绑定数据
     */
    public final ViewNode bindDataSource(@Nullable JSONObject dataSource) {
        if (!CollectionUtils.isEmpty(pendingObjects)) {
            for (Object object : pendingObjects) {

            }
        }
        // Stored before the checks, so a null argument still replaces the data that exposure
        // reports read.
        this.dataSource = dataSource;
        if (presenterState != null && layoutModel != null) {
            // With null data the method returns null but leaves the previous rootNode in place.
            if (dataSource == null) {
                return null;
            }
            try {
                // If createNode throws, the error is logged and the previous rootNode is returned.
                this.rootNode = presenterState.createNode(this, dataSource, layoutModel);
            } catch (Throwable e) {
                DynamicLog.logDebugWithThrowable("set data source failed, error message is :" + e.getMessage(), e);
            }
        }
        return rootNode;
    }

    @Override
    public final void onPageState(View v, int scrollState) {
        // 0 表示滚动停止
        if (scrollState == 0) {
            // Only scroll state 0 (stopped) triggers an exposure check; other states are just
            // logged.
            notifyExposure(v, true);
            DynamicLog.logDebugValues("notifyExposureChanged from sdk");
        }
        DynamicLog.logDebugValues(v, " scrollState changed to", scrollState);
    }

    @Override
    public final void onScrolled(View view, int l, int t, int oldl, int oldt) {
        // Every offset change re-runs exposure; for delayed types each call cancels and reposts
        // the pending task, so the check fires only after scrolling pauses for the delay.
        notifyExposure(view, true);
        DynamicLog.logDebugValues(view, " onSCrollChanged");
        DynamicLog.logDebugValues("notifyExposureChanged from sdk");
    }

    private boolean hasExposureRanges() {
        ExposureRange range;
        // True once any type has both start and end non-negative; while every range is unset,
        // notifyExposure does nothing.
        int size = exposureRanges.size();
        for (int i = 0; i < size; ++i) {
            range = exposureRanges.valueAt(i);
            if (range != null && range.start >= 0 && range.end >= 0) {
                return true;
            }
        }
        return false;
    }

    private void notifyExposure(View v, boolean fromManager) {
        if (!hasExposureRanges()) {
            return;
        }
        // While any bound is still -1 from the constructor, or the rectangle is inverted, no check
        // runs.
        if (exposureLeft < 0 || exposureTop < 0 || exposureRight < 0 || exposureBottom < 0 || exposureRight < exposureLeft || exposureBottom < exposureTop) {
            return;
        }
        if (v == null) {
            // A null view means the whole tree under rootView.
            v = rootView;
        }
        ExposureRange range;
        SparseArray<ExposureTask> tasks;
        ExposureTask task;
        for (int exposureType : exposureTypes) {
            // Example: start 50 and end 0 checks at once with threshold 50; start 50 and end 300
            // posts a task that checks 300 ms later; an end below 0 skips the type.
            range = exposureRanges.get(exposureType);
            if (range == null || range.start < 0) {
                continue;
            }
            if (range.end == 0) {
                // 立刻计算
                reportExposure(v, false, exposureType, range.start, true);
            } else if (range.end > 0) {
                // 取消原来的，等新的
                if (v == rootView) {
                    // 取消所有的
                    for (SparseArray<ExposureTask> items : exposureTasks.values()) {
                        // An event on the root cancels the pending task of this type for every
                        // view, since the root walk covers them; setting cancelled also makes run
                        // return if removeCallbacks came too late.
                        task = items.get(exposureType);
                        if (task != null) {
                            // 标记为取消，让判断不阻塞
                            task.cancelled = true;
                            handler.removeCallbacks(task);
                        }
                    }
                } else {
                    // 只取消自己的
                    tasks = exposureTasks.get(v);
                    // An event on a child view cancels only that view's own pending task of this
                    // type.
                    if (tasks != null) {
                        task = tasks.get(exposureType);
                        if (task != null) {
                            task.cancelled = true;
                            handler.removeCallbacks(task);
                        }
                    }
                }
                // 添加新的
                tasks = exposureTasks.get(v);
                // The per-view array is created on first use, sized for the three types.
                if (tasks == null) {
                    tasks = new SparseArray<>(exposureTypes.length);
                    exposureTasks.put(v, tasks);
                }
                // The new task replaces the cancelled one in the array; it passes isRoot true, so
                // the starting view itself is skipped and only its descendants are reported.
                task = new ExposureTask(this, v, exposureType, range.start, true);
                handler.postDelayed(task, range.end);
                tasks.put(exposureType, task);
                DynamicLog.logDebugValues("exposure map size:" + exposureTasks.size());
            }
        }
    }

    public final void reportExposure(View view, boolean needCheck, int exposureType, int exposureThreshold, boolean isRoot) {
        // The immediate path passes needCheck false because notifyExposure has just tested the
        // bounds; delayed tasks pass true so bounds and threshold are tested again when they run.
        // Any exception from the walk is swallowed.
        if (needCheck && (exposureThreshold < 0 || exposureLeft < 0 || exposureTop < 0 || exposureRight < 0 || exposureBottom < 0 || exposureRight < exposureLeft || exposureBottom < exposureTop)) {
            return;
        }
        try {
            checkExposure(view, exposureLeft, exposureTop, exposureRight, exposureBottom, exposureType, exposureThreshold, isRoot);
        } catch (Throwable ignored) {

        }
    }

    private void checkExposure(View v, int l, int t, int r, int b, int exposureType, int exposureThreshold, boolean isRoot) {
        // A view that is not VISIBLE or has no parent ends the walk for its whole subtree.
        if (v == null || v.getVisibility() != View.VISIBLE || v.getParent() == null) {
            return;
        }
        // A view that fails the visibility threshold is neither reported nor descended into, so
        // its children are skipped too.
        boolean visible = isExposureVisible(v, exposureThreshold);
        if (!isRoot && visible) {
            // Screen coordinates go into the shared location buffer; right and bottom are derived
            // from the view's size.
            v.getLocationOnScreen(location);
            int vl = location[0];
            int vt = location[1];
            int vr = vl + v.getWidth();
            int vb = vt + v.getHeight();
            boolean isExposure = isExposure(vl, vt, vr, vb, l, t, r, b, exposureThreshold);

            if (isExposure) {
                reportViewExposure(v, exposureType);
            }
        }

        if (visible && v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0, c = vg.getChildCount(); i < c; i++) {
                checkExposure(vg.getChildAt(i), l, t, r, b, exposureType, exposureThreshold, false);
            }
        }
    }

    private static boolean isExposureVisible(View v, int threshold) {
        Rect globalRect = new Rect();
        boolean visible = false;
        if (v.getGlobalVisibleRect(globalRect)) {
            // A threshold of 0 or less needs any visible area; a positive threshold is compared
            // with an integer product of visible width and height ratios, evaluated left to right.
            if ((threshold <= 0 && globalRect.width() > 0 && globalRect.height() > 0)
                    || (threshold > 0
                    && globalRect.width() * 100 / v.getWidth() * globalRect.height() * 100 / v.getHeight() >= threshold)) {
                visible = true;
            }
        }
        return visible;
    }

    private static boolean isExposure(int left, int top, int right, int bottom,
                                      int l, int t, int r, int b, int threshold) {
        // Example: a view with top 100 and bottom 300 against bounds t 200 and b 1000 has its
        // bottom inside, so visible height is 100 and ratioHeight 0.5; with the full width inside,
        // ratioWidth is 1, percent is 50, and a threshold of 50 passes.
        int width = right - left;
        int height = bottom - top;
        int imageVisibleWidth = 0, imageVisibleHeight = 0;
        float ratioHeight = 0, ratioWidth = 0;
        // Each axis takes the first case that fits: fully inside, cut at the near edge, or cut at
        // the far edge; otherwise that axis keeps ratio 0 and visible length 0.
        if (top >= t && bottom <= b) {
            // 完全在上下边界里面
            ratioHeight = 1;
            imageVisibleHeight = height;
        } else if (bottom > t && bottom <= b) {
            // 可见高度为bottom - t
            imageVisibleHeight = bottom - t;
            ratioHeight = imageVisibleHeight / (float) height;
        } else if (top >= t && top < b) {
            // 可见高度为b - top
            imageVisibleHeight = b - top;
            ratioHeight = imageVisibleHeight / (float) height;
        }

        if (left >= l && right <= r) {
            // 完全左右边界里面
            ratioWidth = 1;
            imageVisibleWidth = width;
        } else if (right > l && right <= r) {
            // 可见宽度为 right - l
            imageVisibleWidth = right - l;
            ratioWidth = imageVisibleWidth / (float) width;
        } else if (left >= l && left < r) {
            // 可见宽度为 r - left
            imageVisibleWidth = r - left;
            ratioWidth = imageVisibleWidth / (float) width;
        }

        float percent = ratioHeight * ratioWidth * 100;
        // With no positive threshold any visible overlap counts; otherwise the visible area
        // percentage must reach the threshold.
        if ((threshold <= 0 && imageVisibleHeight > 0 && imageVisibleWidth > 0) || (threshold > 0 && percent >= threshold)) {
            return true;
        }
        return false;
    }

    /**
     * Reports all exposure types for every VISIBLE view in the subtree, v included, with no bounds
     * or area test.
     */
    public void traverseExposure(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        markExposed(v);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0, c = vg.getChildCount(); i < c; i++) {
                traverseExposure(vg.getChildAt(i));
            }
        }
    }

    private void markExposed(View v) {
        // 上报全部曝光类型 1 | 2 | 4
        reportViewExposure(v, 7);
    }

    private void reportViewExposure(View v, int type) {
        // Only views tagged with a BaseNode under dynamic_layout_tag_data report, and only when
        // the node has both layout variables and a view model.
        Object tag = v.getTag(R.id.dynamic_layout_tag_data);
        if (tag instanceof BaseNode) {
            BaseNode node = (BaseNode) tag;
            TagNode layout = node.variables;
            BaseTag vo = node.viewModel;
            if (layout != null && vo != null) {
                // Each bit of type selects its own report group, so one call can send several
                // groups; bit 1 sends three reports, and bits 2 and 4 send one each.
                if ((type & 1) != 0) {
                    TraceReporter.report(layout, dataSource, this, 3, 1, vo.getSeeMgeReport(), reporter);
                    TraceReporter.report(layout, dataSource, this, 3, 5, vo.getSeeMge2Report(), reporter);
                    TraceReporter.report(layout, dataSource, this, 3, 6, vo.getSeeMge4Report(), reporter);
                }
                if ((type & 2) != 0) {
                    TraceReporter.report(layout, dataSource, this, 3, 3, vo.getSeeAdReport(), reporter);
                }
                if ((type & 4) != 0) {
                    TraceReporter.report(layout, dataSource, this, 3, 7, vo.getSeeCustomTrace(), reporter);
                }
            }
        }
    }

    @Nullable
    public final View findViewByName(String name) {
        // Takes a cached view by name from the page's view pool; an empty name, a call off the
        // main thread or a missing pool gives null.
        com.meituan.android.dynamiclayout.controller.cache.DynamicLayoutManager service = com.meituan.android.dynamiclayout.controller.cache.DynamicLayoutManager.getInstance();
        Context context = this.context;
        if (!TextUtils.isEmpty(name)) {
            ViewPool cache;
            // 仅在主线程上读取页面缓存
            if (context != null && Looper.myLooper() == Looper.getMainLooper()) {
                // A FragmentActivity uses the support fragment's pool, a non-Activity context uses
                // the service's shared pool, and a plain Activity uses the framework fragment's
                // pool; the FragmentActivity test comes first because a FragmentActivity is also
                // an Activity.
                if (context instanceof FragmentActivity) {
                    SupportDynamicLayoutFragment fragment = service.getFragment(((FragmentActivity) context).getSupportFragmentManager(), false);
                    cache = fragment != null ? fragment.viewPool : null;
                } else if (!(context instanceof Activity)) {
                    cache = service.viewPool;
                } else {
                    DynamicLayoutFragment fragment = service.getFragment(((Activity) context).getFragmentManager(), false);
                    cache = fragment != null ? fragment.viewPool : null;
                }
            } else {
                cache = null;
            }
            if (cache != null) {
                return cache.takeView(name);
            }
        }
        return null;
    }

    /**
     * Sets the view that exposure uses when given null, and attaches this manager as listener to
     * every ViewEventListenerOwner in the tree; views added later are not attached by this call.
     */
    public final void setRootView(View rootView) {
        this.rootView = rootView;
        bindViewListeners(rootView);
    }

    private void bindViewListeners(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewEventListenerOwner) {
            ((ViewEventListenerOwner) view).setViewEventListener(this);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0, c = vg.getChildCount(); i < c; i++) {
                bindViewListeners(vg.getChildAt(i));
            }
        }
    }

    /**
     * Holds the manager and the view weakly, so a pending task keeps neither alive; if either is
     * gone the check is skipped but the task still marks itself executed.
     */
    public static final class ExposureTask implements Runnable {
        public WeakReference<DynamicLayoutManager> managerRef;
        public WeakReference<View> viewRef;
        public boolean cancelled;
        public boolean executed;

        public int exposureType;
        public int threshold;
        public boolean isRoot;

        public ExposureTask(DynamicLayoutManager manager, View v, int type, int threshold, boolean isRoot) {
            this.managerRef = new WeakReference<>(manager);
            this.viewRef = new WeakReference<>(v);
            this.exposureType = type;
            this.threshold = threshold;
            this.isRoot = isRoot;
        }

        @Override
        public final void run() {
            // cancelled covers a task removed from the handler too late, and executed makes a
            // second run do nothing.
            if (cancelled || executed) {
                return;
            }
            DynamicLayoutManager manager = managerRef.get();
            View v = viewRef.get();
            if (manager != null && v != null) {
                manager.reportExposure(v, true, exposureType, threshold, isRoot);
            }
            // Marked executed before clearing, so clearExposureTask removes this task from the
            // view's array.
            executed = true;
            if (manager != null) {
                manager.clearExposureTask(v);
            }
        }
    }

    @Override
    public final void onUpdate(ControllerCallback callback) {
        if (callback == null) {
            return;
        }
        // Registration is synchronized on the list and ignores null and duplicate callbacks.
        synchronized (listeners) {
            if (!listeners.contains(callback)) {
                listeners.add(callback);
            }
        }
    }

    @Override
    public final void onResult(ControllerListener listener) {
        // Passes this manager to each registered callback in registration order.
        for (ControllerCallback callback : listeners) {
            callback.onResult(this);
        }
    }

    private void clearExposureTask(View v) {
        SparseArray<ExposureTask> tasks = exposureTasks.get(v);
        if (tasks == null) {
            return;
        }
        ExposureTask task;
        // removeAt shifts later entries down, so the index steps back and the size is read again;
        // with [cancelled, pending], index 0 is removed, i goes to -1 and then 0, and the pending
        // task is checked next.
        for (int i = 0, c = tasks.size(); i < c; i++) {
            task = tasks.valueAt(i);
            if (task == null || (!task.cancelled && !task.executed)) {
                continue;
            }
            tasks.removeAt(i);
            i--;
            c = tasks.size();
        }
        // A view with no remaining tasks is removed, so the map stops holding it.
        if (tasks.size() == 0) {
            exposureTasks.remove(v);
        }
    }

    /**
     * notifyExposure reads start as the exposure threshold and end as the delay in milliseconds; a
     * negative value leaves the type unset.
     */
    public final class ExposureRange {

        public int start;
        public int end;
    }

    public static final class ProcessorRegistry {

        public List<NodeProcessor> processors;
        /**
         * 获取Function需要使用name这种动态方式
         */
        public List<ExpressionProcessor> functions;

        /**
         * Returns the first non-null function whose prefix equals name; a null or empty list gives
         * null.
         */
        @Nullable ExpressionProcessor findExpressionProcessor(String name) {
            if (!CollectionUtils.isEmpty(functions)) {
                for (ExpressionProcessor function : functions) {
                    if (function != null && TextUtils.equals(function.getPrefix(), name)) {
                        return function;
                    }
                }
            }
            return null;
        }

        /**
         * Returns the first processor whose names list contains name, so the earlier entry wins
         * when names repeat.
         */
        @Nullable NodeProcessor findProcessor(String name) {
            if (!CollectionUtils.isEmpty(processors)) {
                for (NodeProcessor processor : processors) {
                    if (processor != null) {
                        List<String> names = processor.getNames();
                        if (names != null && names.contains(name)) {
                            return processor;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static final class Builder {
        public TemplateParser parser;
        public VariableResolver<String> variableResolver;
        public ImagePresenter presenter;
        public EventReporter reporter;
        public LayoutRenderer renderer;
        public DrawableProvider drawableProvider;
        public TimeProvider timeProvider;
        public String templateName;
        public BundleProvider bundleProvider;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only builder fields reach the manager; the parser falls back to XmlTemplateParser, and
         * the TimedCacheStore is made from context and templateName, so templateName must be set
         * before build.
         */
        public final DynamicLayoutManager build() {
            DynamicLayoutManager manager = new DynamicLayoutManager(context);
            manager.parser = parser != null ? parser : new XmlTemplateParser();
            manager.variableResolver = variableResolver;
            manager.presenter = presenter;
            manager.reporter = reporter;
            manager.renderer = renderer;
            manager.drawableProvider = drawableProvider;
            manager.layoutInfo = timeProvider;
            manager.templateName = templateName;
            manager.bundleProvider = bundleProvider;
            manager.keyValueStore = new TimedCacheStore(context, templateName);
            return manager;
        }
    }

    public interface Callback2 {
        void onFinished();
    }

    /**
     * Forwards onFinished to whichever callback is set at call time and does nothing while it is
     * null; each manager creates one in its constructor.
     */
    public static final class CallbackDispatcher implements Callback2 {
        public Callback2 callback;

        private CallbackDispatcher() {
        }

        @Override
        public final void onFinished() {
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private DynamicLayoutManager(Context context) {
        location = new int[2];
        viewHooks = new HashMap<>();
        listeners = new ArrayList<>();
        presenterState = new DefaultViewNodeBuilder();
        viewCreator = defaultPresenter;

        // The bounds start at -1, so notifyExposure and delayed checks return early until the
        // bounds are set.
        this.exposureLeft = -1;
        this.exposureTop = -1;
        this.exposureRight = -1;
        this.exposureBottom = -1;
        this.exposureRanges = new SparseArray<>(exposureTypes.length);
        this.handler = new Handler(Looper.getMainLooper());
        this.exposureTasks = new HashMap<>();

        this.context = context;
        this.callbackDispatcher = new CallbackDispatcher();

        // 只注册一次系统回调
        com.meituan.android.dynamiclayout.controller.cache.DynamicLayoutManager service = com.meituan.android.dynamiclayout.controller.cache.DynamicLayoutManager.getInstance();
        // A static flag on the service lets only the first manager with a non-null context
        // register the service for component callbacks; later managers skip the registration.
        if (!com.meituan.android.dynamiclayout.controller.cache.DynamicLayoutManager.callbacksRegistered && context != null) {
            context.registerComponentCallbacks(service);
            com.meituan.android.dynamiclayout.controller.cache.DynamicLayoutManager.callbacksRegistered = true;
        }
        // Every manager is registered with the service, even one with a null context.
        service.register(context, this);
    }

}
