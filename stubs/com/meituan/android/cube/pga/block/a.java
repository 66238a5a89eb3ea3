// Stand-in for the cube block framework (pga), obfuscated name a: a block of a page, bound to its
// view as a cube component. x() makes its view and F() its view model; s() runs once the view exists,
// d(data) hands the page data to the view model and down the tree, and D() shows it. Children
// (a(child), p()) put their views at the end of the block's root view. Fields: n the page's core, m
// the view model, f the view, g the view stub the view takes the place of.
package com.meituan.android.cube.pga.block;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.meituan.android.cube.pga.type.BlockContext;

import java.util.ArrayList;
import java.util.List;

public abstract class a extends com.meituan.android.cube.core.f {
    public final BlockContext n;
    public com.meituan.android.cube.pga.viewmodel.a m;
    public com.meituan.android.cube.pga.view.a f;
    protected final ViewStub g;
    private final List<a> children = new ArrayList<>();
    private boolean viewMade;

    public a(BlockContext core) {
        this(core, null);
    }

    public a(BlockContext core, ViewStub viewStub) {
        this.n = core;
        this.g = viewStub;
        this.m = F();
    }

    @Override
    public android.content.Context getContext() {
        return n != null ? n.getContext() : super.getContext();
    }

    public com.meituan.android.cube.pga.view.a x() {
        return null;
    }

    public com.meituan.android.cube.pga.viewmodel.a F() {
        return null;
    }

    /** Called once the view exists. */
    public void s() {
    }

    /** Shows the view model's data. */
    public void D() {
    }

    /** The block's root view, made on first use. */
    @Override
    public View aV_() {
        if (!viewMade) {
            viewMade = true;
            f = x();
            if (f != null) {
                super.a(f.inflate());
                s();
            }
        }
        return super.aV_();
    }

    /** Gives the block and its children the page data. */
    @SuppressWarnings("unchecked")
    public void d(Object data) {
        if (m != null) {
            m.a(data);
        }
        aV_();
        D();
        for (a child : new ArrayList<>(p())) {
            child.d(data);
        }
    }

    public List<? extends a> p() {
        return children;
    }

    /** Adds a child; its view goes to the end of this block's root view. */
    public void a(a child) {
        children.add(child);
        View childView = child.aV_();
        View root = aV_();
        if (childView != null && childView.getParent() == null && root instanceof ViewGroup) {
            ((ViewGroup) root).addView(childView);
        }
    }

    /** The first block below this one, depth first, that is an instance of cls; null if none. */
    @SuppressWarnings("unchecked")
    public <T> T findBlock(Class<T> cls) {
        return (T) b(cls);
    }

    /** The first block below this one, depth first, that is an instance of cls. */
    public com.meituan.android.cube.core.f b(Class cls) {
        for (a child : p()) {
            if (cls.isInstance(child)) {
                return child;
            }
            com.meituan.android.cube.core.f found = child.b(cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
