/*
 * Runs a RequestCall on the inherited pool and ties its callbacks to a RequestHost held through a
 * weak reference, so the task does not keep a closed screen alive. doInBackground calls
 * request.execute and keeps any thrown exception in error instead of propagating it. The pre and
 * post callbacks first check that the host still exists and is neither finishing nor detached.
 * Each override first asks PatchProxy whether changeRedirect4 handles the call and, if so,
 * dispatches to it and skips its own body.
 */
package com.meituan.android.quickpass.manage.lib.asynctask;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.meituan.android.quickpass.manage.lib.request.RequestCall;
import com.meituan.android.quickpass.manage.lib.request.RequestHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 数据请求AsyncTask
 */
public final class RequestAsyncTask<T> extends ModernAsyncTask<Object, Integer, T> {
    public static ChangeQuickRedirect changeRedirect4;

    /**
     * Must be set before the task runs, since doInBackground calls execute on it without a null
     * check.
     */
    public RequestCall<T> request;
    /**
     * Must be set before the task runs; both callbacks call get on it unguarded, and get returns
     * null once the host has been collected.
     */
    public WeakReference<RequestHost> activityRef;

    private Exception error;

    public int count;

    @Override
    public final void onPreExecute() {
        // When a redirect handles this method, super.onPreExecute and the host checks do not run
        // at all.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect4,false, "");
        } else {
            super.onPreExecute();
            RequestHost host = this.activityRef.get();
            if (host == null) {
                return;
            }

            if (host instanceof Activity) {
                Activity activity = (Activity) host;
                if (activity.isFinishing()) {
                    return;
                }
            } else if (host instanceof Fragment) {
                // isAdded is checked before getActivity because a fragment that is not attached
                // can return null from getActivity.
                Fragment fragment = (Fragment) host;
                if (!fragment.isAdded()) {
                    return;
                }

                if (fragment.getActivity().isFinishing()) {
                    return;
                }
            }
        }
    }

    @Override
    public final T doInBackground(Object[] params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeRedirect4, false, "", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{params}, this, changeRedirect4,false, "");
        } else {
            T result = null;
            // Catching here makes the worker return null instead of failing; the cause stays in
            // error for onPostExecute to see.
            try {
                result = this.request.execute();
            } catch (Exception e) {
                this.error = e;
            }

            return result;
        }
    }

    @Override
    public final void onPostExecute(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeRedirect4,false, "");
        } else {
            super.onPostExecute(t);
            RequestHost host = this.activityRef.get();
            if (host == null) {
                return;
            }

            if (host instanceof Activity) {
                Activity activity = (Activity) host;
                if (activity.isFinishing()) {
                    return;
                }
            } else if (host instanceof Fragment) {
                // Same order as in onPreExecute: isAdded first, so getActivity is only called on
                // an attached fragment.
                Fragment fragment = (Fragment) host;
                if (!fragment.isAdded()) {
                    return;
                }

                if (fragment.getActivity().isFinishing()) {
                    return;
                }
            }
            // A request that threw stops here, after the host checks have passed, with its null
            // result unused.
            if (this.error != null) {
                return;
            }
            if (t == null) {
                new NullPointerException("data is null");
            }
        }
    }
}
