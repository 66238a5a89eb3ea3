// Stand-in for the cube block framework (pga): the view part of a block. It inflates its layout,
// into the block's view stub when there is one, and then finds its views in onViewCreated.
package com.meituan.android.cube.pga.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

public class BlockView {
    public final Context context;
    public View rootView;

    protected ViewStub viewStub;

    public BlockView(Context context) {
        this.context = context;
    }

    /** A view that takes the place of the given stub. */
    public BlockView(Context context, ViewStub viewStub) {
        this(context);
        this.viewStub = viewStub;
    }

    public Context getContext() {
        return context;
    }

    /** The layout to inflate; 0 means the view is built by createView. */
    public int getLayoutId() {
        return 0;
    }

    /** The root view when there is no layout to inflate. */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return new FrameLayout(context);
    }

    /** Called once the root view exists, to find the views in it. */
    public void onViewCreated() {
        findViews();
    }

    /** Finds the views in the root view (the name some views give onViewCreated). */
    public void findViews() {
    }

    public View getView() {
        return rootView;
    }

    public final <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Builds the root view, in place of the stub when one is given. */
    public final View inflate(ViewStub stub, ViewGroup parent) {
        if (rootView != null) {
            return rootView;
        }
        int layoutId = getLayoutId();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (stub == null) {
            stub = viewStub;
        }
        if (stub != null && stub.getParent() != null && layoutId != 0) {
            stub.setLayoutResource(layoutId);
            rootView = stub.inflate();
        } else if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, parent, false);
        } else {
            rootView = createView(inflater, parent);
        }
        onViewCreated();
        return rootView;
    }
}
