package com.meituan.android.dynamiclayout.controller.cache;

import android.app.Fragment;

import com.meituan.android.dynamiclayout.controller.ControllerCallback;
import com.meituan.android.dynamiclayout.controller.ControllerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless platform fragment added once per FragmentManager, the counterpart of
 * SupportDynamicLayoutFragment for activities without the support library.
 */
public class DynamicLayoutFragment extends Fragment implements ControllerListener {
    public ViewPool viewPool = new ViewPool();
    public List<ControllerCallback> callbacks = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPool.clear();
        for (ControllerCallback callback : callbacks) {
            callback.onResult(this);
        }
    }

    @Override
    public final void onUpdate(ControllerCallback controllerCallback) {
        if (controllerCallback != null) {
            synchronized (callbacks) {
                callbacks.add(controllerCallback);
            }
        }
    }
}
