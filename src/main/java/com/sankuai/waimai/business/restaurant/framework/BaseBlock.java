package com.sankuai.waimai.business.restaurant.framework;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A part of a page with its own view and lifecycle. Blocks form a tree: the page moves the root
 * through the states (0 destroyed, 1 initialised, 2 created, 3 started, 4 resumed) and each block
 * passes them on to its children. getHandler gives a handler that reaches every block of the tree
 * implementing that interface.
 */
public class BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public static final int STATE_DESTROYED = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_CREATED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_RESUMED = 4;

    protected Context context;
    private BlockContext blockContext;
    private BaseBlock parent;
    private final List<BaseBlock> children = new ArrayList<>();
    private View rootView;
    private int state = STATE_INITIALIZED;
    private final Map<String, Object> services = new HashMap<>();

    public BaseBlock() {
    }

    public BaseBlock(Context context) {
        this.context = context;
    }

    // ---- view ----

    /**
     * Makes the block's view; a block without a view returns null.
     */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return onCreateView(inflater, parent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public final View createView(ViewGroup parent) {
        View view = createView(LayoutInflater.from(getContext()), parent);
        this.rootView = view;
        if (view != null) {
            onViewCreated(view);
        }
        return view;
    }

    /**
     * Makes the block's view into container.
     */
    public final View attach(ViewGroup container) {
        View view = createView(container);
        if (view != null && container != null && view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    public final View attachTo(ViewGroup container) {
        return attach(container);
    }

    /**
     * Makes the block's view into the container with the given id under root.
     */
    public final View attachToParent(View root, int containerId) {
        return attach(root == null ? null : (ViewGroup) root.findViewById(containerId));
    }

    public View getRootView() {
        return rootView;
    }

    public View getView() {
        return rootView;
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    public boolean isAttached() {
        return rootView != null;
    }

    // ---- context ----

    public Context getContext() {
        if (context != null) {
            return context;
        }
        if (blockContext != null) {
            return blockContext.activity != null ? blockContext.activity : blockContext.context;
        }
        return parent != null ? parent.getContext() : null;
    }

    public Activity getActivity() {
        if (blockContext != null && blockContext.activity != null) {
            return blockContext.activity;
        }
        Context c = getContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public Bundle getSavedState() {
        return blockContext != null ? blockContext.savedState : null;
    }

    public BlockContext getBlockContext() {
        return blockContext;
    }

    // ---- tree ----

    public final void addChild(BaseBlock child) {
        if (child == null || children.contains(child)) {
            return;
        }
        children.add(child);
        child.parent = this;
        if (blockContext != null) {
            child.dispatchLifecycle(blockContext, this, state);
        }
    }

    /**
     * Takes child out of the tree, and its view out of its container.
     */
    public final void removeChild(BaseBlock child) {
        if (children.remove(child)) {
            child.dispatchLifecycle(blockContext, this, STATE_DESTROYED);
            child.parent = null;
            if (child.rootView != null && child.rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.rootView.getParent()).removeView(child.rootView);
            }
        }
    }

    public final void addChildBlock(BaseBlock child) {
        addChild(child);
    }

    public final void attachBlock(BaseBlock child) {
        addChild(child);
    }

    /**
     * Adds child to the tree and makes its view into container.
     */
    public final void attachChildBlock(ViewGroup container, BaseBlock child) {
        addChild(child);
        child.attach(container);
    }

    public BaseBlock getParent() {
        return parent;
    }

    // ---- services shared down the tree ----

    public final void putService(String name, Object service) {
        services.put(name, service);
    }

    /**
     * The service of that name put by this block or the nearest ancestor that has one.
     */
    public final Object getService(String name) {
        for (BaseBlock b = this; b != null; b = b.parent) {
            if (b.services.containsKey(name)) {
                return b.services.get(name);
            }
        }
        return null;
    }

    /**
     * A tag unique to this block, used as its request tag.
     */
    public String getBlockTag() {
        return getClass().getName() + "@" + System.identityHashCode(this);
    }

    // ---- lifecycle ----

    /**
     * First of the hooks run when the block joins a page: a root puts its services here.
     */
    public void initPoiHelper(BlockContext blockContext, BaseBlock parent) {
    }

    public void onSetup(BlockContext blockContext, BaseBlock parent) {
    }

    public void onInitData(Bundle savedState) {
    }

    public void onCreate(Bundle savedState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public final int getState() {
        return state;
    }

    /**
     * Moves this block, then its children, to target, calling the hooks of every state passed.
     */
    public final void dispatchLifecycle(BlockContext blockContext, BaseBlock parent, int target) {
        if (blockContext != null) {
            this.blockContext = blockContext;
        }
        if (parent != null) {
            this.parent = parent;
        }
        while (state < target) {
            state++;
            if (state == STATE_CREATED) {
                initPoiHelper(this.blockContext, this.parent);
                onSetup(this.blockContext, this.parent);
                onInitData(getSavedState());
                onCreate(getSavedState());
            } else if (state == STATE_STARTED) {
                onStart();
            } else if (state == STATE_RESUMED) {
                onResume();
            }
        }
        if (target < state) {
            for (BaseBlock child : new ArrayList<>(children)) {
                child.dispatchLifecycle(blockContext, this, target);
            }
        }
        while (state > target) {
            if (state == STATE_RESUMED) {
                onPause();
            } else if (state == STATE_STARTED) {
                onStop();
            } else if (state == STATE_CREATED || state == STATE_INITIALIZED) {
                if (state == STATE_CREATED) {
                    onDestroy();
                    onDetach();
                }
            }
            state--;
        }
        if (target >= STATE_CREATED) {
            for (BaseBlock child : new ArrayList<>(children)) {
                child.dispatchLifecycle(blockContext, this, target);
            }
        }
    }

    /**
     * A handler of the given interface that calls every block of this tree implementing it.
     */
    @SuppressWarnings("unchecked")
    public final <H> H getHandler(final Class<H> type) {
        return (H) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                dispatch(BaseBlock.this, type, method, args);
                return null;
            }
        });
    }

    private static void dispatch(BaseBlock block, Class<?> type, Method method, Object[] args) throws Exception {
        if (type.isInstance(block)) {
            method.invoke(block, args);
        }
        for (BaseBlock child : new ArrayList<>(block.children)) {
            dispatch(child, type, method, args);
        }
    }
}
