// Stand-in for the maker's cube block framework (com.meituan.android.cube.core, obfuscated name f):
// a component of a page bound to one view. The page's CubeContext gives it the other components by
// the event interface they implement, and the page's data. Members keep the short names the
// callers use: a(View) binds the view, aV_() is the view, aW_() hides it, k() shows it, m() is the
// context, l() the activity, g() destroys the component, a(Class) finds a component of the page.
package com.meituan.android.cube.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class f {
    public CubeContext cubeContext;
    protected Context mContext;
    private View view;

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The component's own view for container, or null to be bound to container itself. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Binds the component to its view. */
    public void a(View view) {
        this.view = view;
        if (view != null && mContext == null) {
            mContext = view.getContext();
        }
    }

    public View aV_() {
        return view;
    }

    public void aW_() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void k() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public Context m() {
        return getContext();
    }

    public Activity l() {
        return getActivity();
    }

    /** Destroys the component: it leaves its page. */
    public void g() {
        if (cubeContext != null) {
            cubeContext.unregister(this);
        }
    }

    /** The component of the page that implements cls, or null. */
    public <T> T a(Class<T> cls) {
        return cubeContext != null ? cubeContext.getController(cls) : null;
    }

    public Context getContext() {
        if (mContext != null) {
            return mContext;
        }
        if (cubeContext != null && cubeContext.fragment != null) {
            return cubeContext.fragment.getActivity();
        }
        return null;
    }

    public FragmentActivity getActivity() {
        if (cubeContext != null && cubeContext.fragment != null && cubeContext.fragment.getActivity() != null) {
            return cubeContext.fragment.getActivity();
        }
        Context context = getContext();
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    public void putData(String key, Object value) {
        if (cubeContext != null) {
            cubeContext.putData(key, value);
        }
    }

    public Object getData(String key) {
        return cubeContext != null ? cubeContext.getData(key) : null;
    }
}
