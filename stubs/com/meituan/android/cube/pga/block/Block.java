// Stand-in for the cube block framework (pga): a block of a page, with its view and view model.
// Blocks make a tree; a block's view is shown in its parent's, in the parent's view stub when the
// block was given one, else at the end of the parent's content. It is the framework's block a under
// its readable name: a child of an a-block, found by its b(Class), given the page data by d(data).
package com.meituan.android.cube.pga.block;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.meituan.android.cube.pga.action.ActionFunction;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class Block<V extends BlockView, VM extends BlockViewModel, H extends BlockContext> extends a {
    protected H host;
    /** The page's core: the host under the name some blocks read it by. */
    protected H core;
    protected V view;
    /** The same view, under the name some blocks read it by. */
    protected V blockView;
    protected VM viewModel;
    protected final ViewStub viewStub;
    public WeakReference<Block> parentRef;
    /** Set when new page data has arrived and the view has not shown it yet. */
    protected boolean dirty;
    private boolean started;
    private final List<Block> children = new ArrayList<>();
    private ActionFunction<JSONObject, ?> dataConverter;

    public Block(H host) {
        this(host, null);
    }

    /** The view model exists when the constructor returns; the page's data replaces it. */
    public Block(H host, ViewStub viewStub) {
        super(host, viewStub);
        this.host = host;
        this.core = host;
        this.viewStub = viewStub;
        this.viewModel = createViewModel();
    }

    public abstract V createView();

    public abstract VM createViewModel();

    public Context getContext() {
        return host.getContext();
    }

    public H getHost() {
        return host;
    }

    public V getView() {
        if (view == null) {
            view = createView();
            blockView = view;
            if (view != null) {
                ViewGroup parent = viewStub == null ? null : (ViewGroup) viewStub.getParent();
                view.inflate(viewStub, parent);
                onViewCreated();
            }
        }
        return view;
    }

    /** The root view of the block; null for a block without a view. */
    public View getRootView() {
        V blockView = getView();
        return blockView == null ? null : blockView.getView();
    }

    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    /** Gives the block its data; the view shows it. */
    @SuppressWarnings("unchecked")
    public void bindViewModel(VM model) {
        this.viewModel = model;
        getView();
        refreshData();
        refreshView();
    }

    /** Gives the block's view model new data; the view shows it. */
    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        getViewModel().setData(data);
        getView();
        refreshData();
        refreshView();
    }

    /** Called once the view exists. */
    public void onViewCreated() {
    }

    /** Hands the view model's data to the view; refreshView follows. */
    public void refreshData() {
    }

    /** Shows the view model's data on the view. */
    public void refreshView() {
        bindData();
    }

    /** Shows the view model's data on the view (the name some blocks give refreshView). */
    public void bindData() {
    }

    public void onStart() {
        started = true;
        onShow();
        for (Block child : new ArrayList<>(children)) {
            child.onStart();
        }
    }

    /** Called when the block is shown on a started page (for exposure reports). */
    public void onShow() {
        reportExposure();
    }

    /** Reports that the block was seen. */
    public void reportExposure() {
    }

    /** The page's visible area changed; a block reports its exposure here. */
    public void onExposure(Rect visibleRect) {
    }

    public void onResume() {
        for (Block child : new ArrayList<>(children)) {
            child.onResume();
        }
    }

    public void onPause() {
        for (Block child : new ArrayList<>(children)) {
            child.onPause();
        }
    }

    public void onDestroy() {
        for (Block child : new ArrayList<>(children)) {
            child.onDestroy();
        }
    }

    public void saveState(Bundle bundle) {
        for (Block child : children) {
            child.saveState(bundle);
        }
    }

    public void restoreState(Bundle bundle) {
        for (Block child : children) {
            child.restoreState(bundle);
        }
    }

    /** The converter that takes this block's data out of the page data. */
    public void setDataConverter(ActionFunction<JSONObject, ?> dataConverter) {
        this.dataConverter = dataConverter;
    }

    /** Hands the page data down the tree; a block with a converter takes its own part of it. */
    @SuppressWarnings("unchecked")
    public void setPageData(JSONObject pageData) {
        if (dataConverter != null) {
            dirty = true;
            getViewModel().setData(dataConverter.apply(pageData));
            refreshData();
            refreshView();
            dirty = false;
        }
        for (Block child : new ArrayList<>(children)) {
            child.setPageData(pageData);
        }
    }

    /** The children as they are now (a copy: it keeps them when the block's children change). */
    public List<Block> getChildren() {
        return new ArrayList<>(children);
    }

    @Override
    public List<Block> p() {
        return children;
    }

    @Override
    public View aV_() {
        return getRootView();
    }

    @Override
    public void d(Object data) {
        setData(data);
    }

    /** Adds a block; its view goes to the end of this block's content. */
    public void addChild(Block child) {
        attach(child);
    }

    /** Adds a block whose view goes where its view stub is, or to the end of this block's content. */
    public void addViewChild(Block child) {
        attach(child);
    }

    private void attach(Block child) {
        children.add(child);
        child.parentRef = new WeakReference<Block>(this);
        if (started) {
            child.onStart();
        }
        View childRoot = child.getRootView();
        View root = getRootView();
        if (childRoot != null && childRoot.getParent() == null && child.viewStub == null && root instanceof ViewGroup) {
            ViewGroup container = contentContainer((ViewGroup) root);
            container.addView(childRoot);
        }
    }

    /** Where children's views go: the root view itself, unless a block says otherwise. */
    protected ViewGroup contentContainer(ViewGroup root) {
        return root;
    }

    public void removeChild(Block child) {
        children.remove(child);
        View childRoot = child.getRootView();
        if (childRoot != null && childRoot.getParent() instanceof ViewGroup && child.viewStub == null) {
            ((ViewGroup) childRoot.getParent()).removeView(childRoot);
        }
        child.parentRef = null;
    }

    public void removeAllChildren() {
        for (Block child : new ArrayList<>(children)) {
            removeChild(child);
        }
    }

    /** Sets the margins of the block's root view. */
    public void setMargins(int left, int top, int right, int bottom) {
        View root = getRootView();
        if (root != null && root.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            root.setLayoutParams(params);
        }
    }
}
