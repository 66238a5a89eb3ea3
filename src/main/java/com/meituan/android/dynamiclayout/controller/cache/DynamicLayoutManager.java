/*
 * Keeps a single registry that ties layout callbacks to one headless fragment per activity, so
 * callers learn when that screen's view is destroyed; it also empties the shared view and
 * view-model caches when memory runs low. register posts a task to a main-looper handler, and the
 * task calls attachCallback. attachCallback finds or creates the fragment through getFragment,
 * picking the support or platform FragmentManager by the activity's type, and passes the callback
 * to it. A newly created fragment waits in a map keyed by its FragmentManager until a handler
 * message, queued right after the add is committed, removes it in handleMessage.
 */
package com.meituan.android.dynamiclayout.controller.cache;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.dynamiclayout.controller.ControllerCallback;
import com.meituan.android.dynamiclayout.controller.ControllerListener;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class DynamicLayoutManager implements ComponentCallbacks, Handler.Callback {
    public static ChangeQuickRedirect patchRedirect;
    public static boolean debugEnabled;
    /**
     * Set once this registry is registered for the application's component callbacks.
     */
    public static boolean callbacksRegistered;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final DynamicLayoutManager INSTANCE = new DynamicLayoutManager();
    /**
     * Bound to the main looper with this object as its callback, so both register's tasks and the
     * pending-map cleanup messages are handled on the main thread.
     */
    public Handler handler;
    /**
     * Fragments whose add transaction is committed but may not have run yet, so the tag lookup
     * cannot find them.
     */
    private Map<FragmentManager, DynamicLayoutFragment> dynamicFragments;
    private ViewModelCache viewModelCache;
    public ViewPool viewPool;
    private Map<android.support.v4.app.FragmentManager, SupportDynamicLayoutFragment> supportFragments;

    public static void attachCallback(DynamicLayoutManager dynamicLayoutManager, Activity activity, ControllerCallback controllerCallback) {
        ControllerListener fragment;
        Object[] objArr = {activity, controllerCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, dynamicLayoutManager, changeQuickRedirect, false, "aecda1de39562ceeea25207ebdd5433b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, dynamicLayoutManager, changeQuickRedirect, false, "aecda1de39562ceeea25207ebdd5433b");
            return;
        }
        // FragmentActivity is tested first because it is also an Activity and would otherwise take
        // the platform branch. Passing true makes getFragment create the fragment when none
        // exists.
        if (activity instanceof FragmentActivity) {
            fragment = dynamicLayoutManager.getFragment(((FragmentActivity) activity).getSupportFragmentManager(), true);
        } else {
            fragment = dynamicLayoutManager.getFragment(activity.getFragmentManager(), true);
        }
        if (fragment != null) {
            fragment.onUpdate(controllerCallback);
        }
    }

    public DynamicLayoutManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f00284099a5835376c82e68670185a7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f00284099a5835376c82e68670185a7");
            return;
        }
        this.dynamicFragments = new HashMap<>();
        this.supportFragments = new HashMap<>();
        this.viewPool = new ViewPool();
        // The same process-wide instance that onLowMemory evicts.
        this.viewModelCache = ViewModelCache.getInstance();
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public static DynamicLayoutManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ties a layout to its activity's headless fragment, which tells it when the screen's view is
     * destroyed. Other contexts have no screen to follow.
     */
    public final void register(Context context, ControllerCallback controllerCallback) {
        if (context instanceof Activity) {
            // Posting defers the fragment work to the main thread even when register is called
            // from it.
            this.handler.post(new DynamicLayoutManager$1(this, context, controllerCallback));
        }
    }

    /**
     * Configuration changes need no handling; onLowMemory is the only component callback here that
     * acts.
     */
    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
    }

    public SupportDynamicLayoutFragment getFragment(android.support.v4.app.FragmentManager fragmentManager, boolean z) {
        Object[] objArr = {fragmentManager, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d12357324d029e16e52895f69e0b32d6", 6917529027641081856L)) {
            return (SupportDynamicLayoutFragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d12357324d029e16e52895f69e0b32d6");
        }
        // Looks in three places in order: the tagged fragment in the manager, then the pending
        // map, then, if z is true, a new fragment. For example, two registrations in one frame:
        // the first creates and commits a fragment; for the second the tag lookup still misses, so
        // the pending map returns the same fragment and no second one is added.
        SupportDynamicLayoutFragment supportDynamicLayoutFragment = (SupportDynamicLayoutFragment) fragmentManager.findFragmentByTag("com.meituan.android.dynamiclayout");
        if (supportDynamicLayoutFragment == null && (supportDynamicLayoutFragment = this.supportFragments.get(fragmentManager)) == null && z) {
            supportDynamicLayoutFragment = new SupportDynamicLayoutFragment();
            this.supportFragments.put(fragmentManager, supportDynamicLayoutFragment);
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state, where plain commit would throw.
            fragmentManager.beginTransaction().add(supportDynamicLayoutFragment, "com.meituan.android.dynamiclayout").commitAllowingStateLoss();
            // Message code 2 marks the support map; it is queued after the commit so that
            // handleMessage drops the pending entry once the tag lookup can see the fragment.
            this.handler.obtainMessage(2, fragmentManager).sendToTarget();
        }
        return supportDynamicLayoutFragment;
    }

    public DynamicLayoutFragment getFragment(FragmentManager fragmentManager, boolean z) {
        Object[] objArr = {fragmentManager, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b9dc6a9a87e83c097928505063605ca", 6917529027641081856L)) {
            return (DynamicLayoutFragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b9dc6a9a87e83c097928505063605ca");
        }
        // Same lookup as the support overload, using the platform FragmentManager, the platform
        // map and message code 1.
        DynamicLayoutFragment dynamicLayoutFragment = (DynamicLayoutFragment) fragmentManager.findFragmentByTag("com.meituan.android.dynamiclayout");
        if (dynamicLayoutFragment == null && (dynamicLayoutFragment = this.dynamicFragments.get(fragmentManager)) == null && z) {
            dynamicLayoutFragment = new DynamicLayoutFragment();
            this.dynamicFragments.put(fragmentManager, dynamicLayoutFragment);
            fragmentManager.beginTransaction().add(dynamicLayoutFragment, "com.meituan.android.dynamiclayout").commitAllowingStateLoss();
            this.handler.obtainMessage(1, fragmentManager).sendToTarget();
        }
        return dynamicLayoutFragment;
    }

    // Drops the pending fragment entry once its add transaction has been posted.
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa3613f0aa1ebee9c3bc491b475339c0", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa3613f0aa1ebee9c3bc491b475339c0")).booleanValue();
        }
        Object removed = null;
        Object manager;
        boolean handled;
        // Code 1 clears the platform map and code 2 the support map. Any other code returns false,
        // so the Handler treats the message as unhandled.
        switch (message.what) {
            case 1:
                manager = (FragmentManager) message.obj;
                removed = this.dynamicFragments.remove(manager);
                handled = true;
                break;
            case 2:
                manager = (android.support.v4.app.FragmentManager) message.obj;
                removed = this.supportFragments.remove(manager);
                handled = true;
                break;
            default:
                manager = null;
                handled = false;
                break;
        }
        // A missing entry is only logged in debug output; nothing else changes.
        if (handled && removed == null) {
            DynamicLog.logDebugValues("Failed to remove expected request manager fragment, manager: ", manager);
        }
        return handled;
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d84c3f9b670de4610dfb8a51287ebd43", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d84c3f9b670de4610dfb8a51287ebd43");
            return;
        }
        // Empties this manager's own pool, then evicts every entry from the shared ViewModelCache
        // when its cache exists.
        this.viewPool.clear();
        ViewModelCache viewModelCache = this.viewModelCache;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = ViewModelCache.patchRedirect;
        if (PatchProxy.isSupport(objArr2, viewModelCache, changeQuickRedirect2, false, "c0cf1a6ff87a55ffa861c6f8940875a4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, viewModelCache, changeQuickRedirect2, false, "c0cf1a6ff87a55ffa861c6f8940875a4");
        } else if (viewModelCache.cache != null) {
            viewModelCache.cache.evictAll();
        }
    }
}
