// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): the root block of a
// cube page. It owns the page's CubeContext; its children (addChild, or bindChild to a view of its
// own by id) are found through it, and it passes the page's end on to them.
package com.meituan.android.cube.core;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class Block extends f implements CubePresenter {
    protected Fragment fragment;
    private final List<f> children = new ArrayList<>();

    public Block(Fragment fragment) {
        this.fragment = fragment;
        new CubeContext(fragment).register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View view) {
        a(view);
    }

    /** Adds a child with no view of its own (or one bound later). */
    public void addChild(f child) {
        cubeContext.register(child);
        children.add(child);
    }

    /** Adds a child bound to this block's view with the given id. */
    public void bindChild(int id, f child) {
        addChild(child);
        View view = aV_() != null ? aV_().findViewById(id) : null;
        child.onCreate(null);
        if (view != null) {
            child.a(view);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        for (f child : new ArrayList<>(children)) {
            child.g();
        }
        children.clear();
        g();
    }
}
