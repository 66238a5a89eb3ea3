// Stand-in for the cube block framework (pga), obfuscated name a: the view part of a block. d() is
// its layout, inflated into the block's view stub when it has one; b() then finds its views in the
// root view b (also a()); c is the context.
package com.meituan.android.cube.pga.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

public class a {
    public final Context c;
    public View b;
    protected final ViewStub viewStub;

    public a(Context context) {
        this(context, null);
    }

    public a(Context context, ViewStub viewStub) {
        this.c = context;
        this.viewStub = viewStub;
    }

    /** The layout of the view; 0 gives an empty frame. */
    public int d() {
        return 0;
    }

    /** Called once the root view exists. */
    public void b() {
    }

    public View a() {
        return b;
    }

    /** Builds the root view, in place of the view stub when there is one. */
    public View inflate() {
        if (b == null) {
            int layout = d();
            if (viewStub != null && viewStub.getParent() != null && layout != 0) {
                viewStub.setLayoutResource(layout);
                b = viewStub.inflate();
            } else if (layout != 0) {
                b = LayoutInflater.from(c).inflate(layout, null, false);
            } else {
                b = new FrameLayout(c);
            }
            b();
        }
        return b;
    }
}
