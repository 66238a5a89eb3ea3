/*
 * Headless support fragment that DynamicLayoutManager adds to a FragmentActivity so that
 * registered layout callbacks hear when the screen's view goes away. onUpdate collects callbacks
 * in a list. onDestroyView empties the fragment's own view pool and then calls onResult on each
 * collected callback, passing this fragment.
 */
package com.meituan.android.dynamiclayout.controller.cache;

import android.support.v4.app.Fragment;

import com.meituan.android.dynamiclayout.controller.ControllerCallback;
import com.meituan.android.dynamiclayout.controller.ControllerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SupportDynamicLayoutFragment extends Fragment implements ControllerListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Pool owned by this fragment and emptied whenever its view is destroyed.
     */
    public ViewPool viewPool;
    public List<ControllerCallback> callbacks;

    public SupportDynamicLayoutFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0d8a552279a496d70b45ef898f51884", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0d8a552279a496d70b45ef898f51884");
            return;
        }
        this.viewPool = new ViewPool();
        this.callbacks = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8f410997c42ddaf588d8fd2deca69db", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8f410997c42ddaf588d8fd2deca69db");
            return;
        }
        // The superclass call comes first, as the fragment lifecycle requires.
        super.onDestroyView();
        ViewPool viewPool = this.viewPool;
        if (viewPool != null) {
            viewPool.clear();
        }
        // The list is not cleared here, so the callbacks stay registered after being notified.
        for (ControllerCallback callback : this.callbacks) {
            callback.onResult(this);
        }
    }

    @Override // com.meituan.android.dynamiclayout.controller.ControllerListener
    public final void onUpdate(ControllerCallback controllerCallback) {
        Object[] objArr = {controllerCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8f85767fe12bb0240cd6aec3fe95306", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8f85767fe12bb0240cd6aec3fe95306");
        } else if (controllerCallback == null) {
        } else {
            synchronized (this.callbacks) {
                this.callbacks.add(controllerCallback);
            }
        }
    }
}
