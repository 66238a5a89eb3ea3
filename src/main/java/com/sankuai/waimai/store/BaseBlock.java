package com.sankuai.waimai.store;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.core.CubeBlock;
import com.sankuai.waimai.store.base.SCBaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A block of a store page: a cube block with the store's helpers. A child block goes in the view of
 * the given id; one that makes no view of its own takes that view.
 */
public abstract class BaseBlock extends CubeBlock {
    /**
     * The block's view, once made.
     */
    protected View rootView;

    public BaseBlock() {
    }

    public BaseBlock(Fragment fragment) {
        super(fragment);
    }

    public BaseBlock(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        rootView = view;
        initView(view);
        bindView(view);
        bindViews(view);
    }

    /**
     * Makes child a block of parent with its view made for container (not added to it): a list's
     * row blocks are attached so.
     */
    public static void attach(ViewGroup container, CubeBlock parent, CubeBlock child) {
        attachChild(container, parent, child);
    }

    /**
     * Finds and sets up the parts of the block's new view; bindViews runs after it.
     */
    public void initView(View view) {
    }

    public void bindViews(View view) {
    }

    /**
     * Finds the parts of the block's new view, after initView.
     */
    public void bindView(View view) {
    }

    public <T extends BaseBlock> T addChildBlock(int containerId, T child) {
        ViewGroup container = findView(containerId);
        attachChild(container, this, child);
        View view = child.getView();
        if (view != null && view != container && view.getParent() == null && container != null) {
            container.addView(view);
        }
        return child;
    }

    /**
     * The blocks of this type under this block, depth first.
     */
    public <T> List<T> findChildBlocks(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (CubeBlock child : getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof BaseBlock) {
                found.addAll(((BaseBlock) child).findChildBlocks(type));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = getView();
        return view == null ? null : (T) view.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public Activity getHostActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public Activity getActivity() {
        return getHostActivity();
    }

    /**
     * The page that the block's statistics and exposures belong to: its activity.
     */
    public Object getPageKey() {
        return getHostActivity();
    }

    public Object getExposeOwner() {
        return getPageKey();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Context getPageContext() {
        return getContext();
    }

    /**
     * The tag that the page's requests carry, so that they end with it.
     */
    public String getRequestTag() {
        Activity activity = getHostActivity();
        return activity instanceof SCBaseActivity ? ((SCBaseActivity) activity).getRequestTag() : String.valueOf(hashCode());
    }

    public String getBlockTag() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Hands the event to the blocks above this one: each public method of one parameter of the
     * event's type receives it.
     */
    public void postEvent(Object event) {
        for (CubeBlock block = getParent(); block != null && event != null; block = block.getParent()) {
            for (Method method : block.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 1 && types[0] == event.getClass() && method.getDeclaringClass() != Object.class) {
                    try {
                        method.invoke(block, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                }
            }
        }
    }

    public void showView() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    public void hideView() {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }
}
