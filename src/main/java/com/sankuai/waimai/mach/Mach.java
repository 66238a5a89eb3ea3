package com.sankuai.waimai.mach;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.sankuai.waimai.mach.common.LoginListener;
import com.sankuai.waimai.mach.common.MachDataPreprocessor;
import com.sankuai.waimai.mach.exception.MachStateException;
import com.sankuai.waimai.mach.js.MachJSEngine;
import com.sankuai.waimai.mach.js.base.IJSEngine;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.model.data.MachRecord;
import com.sankuai.waimai.mach.node.VirtualNode;
import com.sankuai.waimai.mach.parser.ExprEvaluatorImpl;
import com.sankuai.waimai.mach.parser.TemplateParserImpl;
import com.sankuai.waimai.mach.recycler.MachRecyclerManager;
import com.sankuai.waimai.mach.render.Renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Mach template instance, made by its Builder with the page it shows on, the data its host
 * adds and the listeners that hear the template. ConsoleRegistry keys its consoles by it; the nodes
 * of its tree name it as their owner. A list row renders one itself: initWithBundle gives it its
 * container and template, render binds the template to the data (the page blocks' BaseMachContainer
 * renders through it too) and tells its render listeners; the bound tree gets an empty view of its
 * own (nothing is laid out or drawn).
 */
public class Mach {
    public final Activity activity;
    public final Map<String, Object> extraData;
    public final EventListener eventListener;
    public final EventHandler eventHandler;
    public final RenderListener renderListener;
    public final TypefaceProvider typefaceProvider;
    public final ImageBinder imageBinder;
    /** Asked first about each tap on a node; true takes the tap (the event handler is not told). */
    public final ClickInterceptor clickInterceptor;
    /** Where the template comes from when none was loaded with initWithBundle; may be null. */
    public final TemplateProvider templateProvider;
    /** The template it shows, once its container has found it. */
    public CachedTemplate template;
    public String templateId;
    /** The container the template shows in, once initWithBundle has given it. */
    public ViewGroup container;
    /** The template bound to the data of the last render; null until one is rendered. */
    public VirtualNode virtualNode;
    /** The node tree of the last render (the bound attributes); null until one is rendered. */
    public com.sankuai.waimai.mach.node.Node rootNode;
    private final List<RenderListener> renderListeners = new ArrayList<>();
    private Renderer renderer;
    private IJSEngine jsEngine;
    /** Told of log-in and log-out while this Mach's script runs (its JS engine sets it). */
    public LoginListener userLoginListener;

    private Mach(Builder builder) {
        this.activity = builder.activity;
        this.extraData = builder.extraData;
        this.eventListener = builder.eventListener;
        this.eventHandler = builder.eventHandler;
        this.renderListener = builder.renderListener;
        this.typefaceProvider = builder.typefaceProvider;
        this.imageBinder = builder.imageBinder;
        this.clickInterceptor = builder.clickInterceptor;
        this.templateProvider = builder.templateProvider;
        this.templateId = builder.templateId;
    }

    public void setUserLoginListener(LoginListener listener) {
        this.userLoginListener = listener;
    }

    /**
     * What the host adds to the environment of the template's script: the builder's extra data.
     */
    public Map<String, Object> getCustomEnvParams() {
        return extraData;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The template's bundle, once its container has found it. */
    public CachedTemplate getMachBundle() {
        return template;
    }

    /** The engine running the template's script: made when a template with a script is given; else null. */
    public IJSEngine getJSEngine() {
        return jsEngine;
    }

    /** The engine that makes the views of its nodes (the renderer stand-in, see the README). */
    public Renderer getRenderEngine() {
        if (renderer == null) {
            renderer = new Renderer(this);
        }
        return renderer;
    }

    public String getTemplateId() {
        return template != null ? template.getTemplateId() : templateId;
    }

    /** A value the host added for the template's handlers, or null. */
    public Object getExtra(String key) {
        return extraData == null ? null : extraData.get(key);
    }

    /** Shows the template in the container; render draws it there. */
    public void initWithBundle(Activity activity, ViewGroup container, CachedTemplate template) {
        this.container = container;
        this.template = template;
        if (jsEngine == null && template != null && !TextUtils.isEmpty(template.source)) {
            jsEngine = new MachJSEngine(this);
            jsEngine.initJsEngine(template, activity);
        }
    }

    public void addRenderListener(RenderListener listener) {
        if (listener != null && !renderListeners.contains(listener)) {
            renderListeners.add(listener);
        }
    }

    /**
     * Binds the template to the data and tells the listeners it rendered, then runs onRendered; a
     * template that is missing or does not parse is told to the listeners as failed, and
     * onRendered does not run. A template with a script has its data prepared by the script
     * (MachDataPreprocessor) first, and is bound once the script answers.
     */
    public void render(Map<String, Object> data, final Runnable onRendered) {
        if (jsEngine == null) {
            show(data, onRendered);
            return;
        }
        new MachDataPreprocessor(this).preprocessData(data, new MachDataPreprocessor.PreprocessCallback() {
            @Override
            public void onPreprocessed(@NonNull Map<String, Object> map, @Nullable Map<String, Object> extra, MachRecord record) {
                show(map, onRendered);
            }
        });
    }

    private void show(Map<String, Object> data, Runnable onRendered) {
        List<RenderListener> listeners = new ArrayList<>(renderListeners);
        if (renderListener != null) {
            listeners.add(0, renderListener);
        }
        virtualNode = null;
        rootNode = null;
        try {
            virtualNode = bind(data);
            rootNode = MachRecyclerManager.toNode(virtualNode, this, null);
        } catch (RuntimeException e) {
            for (RenderListener listener : listeners) {
                listener.failed(1, e);
            }
            return;
        }
        if (container != null) {
            container.removeAllViews();
            container.addView(new FrameLayout(container.getContext()));
        }
        for (RenderListener listener : listeners) {
            listener.success();
            listener.onViewAttached();
        }
        if (onRendered != null) {
            onRendered.run();
        }
    }

    /**
     * The template bound to the data (render and the list's pre-render do this); throws a
     * MachStateException when the template is missing or has no template node.
     */
    public VirtualNode bind(Map<String, Object> data) {
        if (template == null && templateProvider != null) {
            template = templateProvider.getTemplate(templateId);
        }
        if (template == null) {
            throw new MachStateException("template " + templateId + " is not loaded");
        }
        ASTTemplate ast = new Gson().fromJson(template.templateContent, ASTTemplate.class);
        if (ast == null || ast.template == null) {
            throw new MachStateException("template " + getTemplateId() + " has no template node");
        }
        return new TemplateParserImpl(new ExprEvaluatorImpl(), renderListener, null)
                .parse(ast, data == null ? new HashMap<String, Object>() : data, new HashMap<String, Object>());
    }

    /**
     * Tells the Mach's event listener that node was shown (event code 2), with the node's
     * attributes as the event's data (a template's log attributes: "bid", "lab", ...).
     */
    public void exposeNode(com.sankuai.waimai.mach.node.Node node) {
        if (eventListener != null && node != null) {
            eventListener.onEvent(getTemplateId(), "expose", 2, node.getAttributes(), node);
        }
    }

    /** Tells the event listener that the rendered template was shown (its root node); nothing before a render. */
    public void onExpose() {
        exposeNode(rootNode);
    }

    /** Lets go of the container and the listeners; the row renders again after initWithBundle. */
    public void release() {
        renderListeners.clear();
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        virtualNode = null;
        rootNode = null;
        if (jsEngine != null) {
            jsEngine.onDestroy();
            jsEngine = null;
        }
    }

    public static class Builder {
        public Activity activity;
        public String templateId;
        public Map<String, Object> extraData;
        public EventListener eventListener;
        public EventHandler eventHandler;
        public RenderListener renderListener;
        public TypefaceProvider typefaceProvider;
        public ImageBinder imageBinder;
        public ClickInterceptor clickInterceptor;
        public TemplateProvider templateProvider;

        public Mach build() {
            return new Mach(this);
        }
    }
}
