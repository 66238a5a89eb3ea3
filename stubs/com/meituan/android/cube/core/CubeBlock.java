// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): a block of a page
// that owns one view and a list of child blocks. The host (a fragment) creates the root block and
// passes its lifecycle on; each block passes it on to its children. A child attached to a parent
// gets the parent's host and is brought up to the parent's state at once.
package com.meituan.android.cube.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CubeBlock {
    private static final int CREATED = 1, STARTED = 2, RESUMED = 3, DESTROYED = 4;

    private Fragment fragment;
    private Context context;
    private CubeBlock parent;
    private final List<CubeBlock> children = new ArrayList<>();
    private View view;
    private int state;

    public CubeBlock() {
    }

    public CubeBlock(Fragment fragment) {
        this.fragment = fragment;
    }

    public CubeBlock(Context context) {
        this.context = context;
    }

    public Fragment getFragment() {
        return fragment != null || parent == null ? fragment : parent.getFragment();
    }

    public Context getContext() {
        if (context != null) {
            return context;
        }
        Fragment host = getFragment();
        if (host != null && host.getActivity() != null) {
            return host.getActivity();
        }
        if (parent != null) {
            return parent.getContext();
        }
        return view != null ? view.getContext() : null;
    }

    public CubeBlock getParent() {
        return parent;
    }

    public View getView() {
        return view;
    }

    public List<CubeBlock> getChildren() {
        return children;
    }

    /**
     * Makes child a block of parent: its view is made for container (not added to it; a child
     * that makes no view of its own takes container as its view), and it is brought to the
     * parent's state.
     */
    public static void attachChild(ViewGroup container, CubeBlock parent, CubeBlock child) {
        child.parent = parent;
        parent.children.add(child);
        child.performCreate(null);
        child.performCreateView(LayoutInflater.from(container != null ? container.getContext() : parent.getContext()), container);
        if (parent.state >= STARTED && parent.state < DESTROYED) {
            child.performStart();
        }
        if (parent.state == RESUMED) {
            child.performResume();
        }
    }

    public static void detachChild(CubeBlock parent, CubeBlock child) {
        parent.children.remove(child);
        child.performDestroy();
        child.parent = null;
    }

    // The host's calls; each passes on to the children.

    public final void performCreate(Bundle savedInstanceState) {
        state = CREATED;
        onCreate(savedInstanceState);
    }

    public final View performCreateView(LayoutInflater inflater, ViewGroup container) {
        View created = createView(inflater, container);
        view = created != null ? created : container;
        if (view != null) {
            onViewCreated(view);
        }
        return view;
    }

    public final void performStart() {
        state = STARTED;
        onStart();
        for (CubeBlock child : new ArrayList<>(children)) {
            child.performStart();
        }
    }

    public final void performResume() {
        state = RESUMED;
        onResume();
        for (CubeBlock child : new ArrayList<>(children)) {
            child.performResume();
        }
    }

    public final void performPause() {
        state = STARTED;
        for (CubeBlock child : new ArrayList<>(children)) {
            child.performPause();
        }
        onPause();
    }

    public final void performStop() {
        state = CREATED;
        for (CubeBlock child : new ArrayList<>(children)) {
            child.performStop();
        }
        onStop();
    }

    public final void performDestroy() {
        if (state == DESTROYED) {
            return;
        }
        state = DESTROYED;
        for (CubeBlock child : new ArrayList<>(children)) {
            child.performDestroy();
        }
        onDestroy();
    }

    public boolean isResumed() {
        return state == RESUMED;
    }

    // What a block overrides.

    public void onCreate(Bundle savedInstanceState) {
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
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
}
