/*
 * Turns the host activity's callbacks into states of its own LifecycleRegistry and forwards each
 * callback to the single block that subclasses build in createBlock. onCreate must come first: it
 * creates the registry and the block, getLifecycle returns null before it, and the later callbacks
 * would reach a null registry. If createBlock returns null, the registry still changes state but
 * nothing is forwarded. Depending on hasOwnView, the block's inflated view becomes the activity's
 * content view or the subclass sets its own.
 */
package com.sankuai.waimai.modular.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.base.AbsBlock;

/**
 * Block生命周期拥有者，实现了{@link LifecycleOwner}，把Activity的生命周期分发给Block。
 */
public abstract class BlockLifecycleOwner implements LifecycleOwner, BlockLifecycle {

    /**
     * 补丁支持的变化重定向
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built anew on each onCreate with this object as owner; observers see the state set by the
     * most recent callback.
     */
    private LifecycleRegistry lifecycle;

    /**
     * 创建Block
     *
     * @return Block实例
     */
    public abstract AbsBlock createBlock();

    /**
     * 是否有自定义的View
     *
     * @return true，自己控制setContentView; false，由BlockLifecycleOwner中的Block提供一个默认的View
     */
    public abstract boolean hasOwnView();

    /**
     * Stays null when createBlock returns null, which every forwarding callback checks.
     */
    private AbsBlock block;

    /**
     * The block receives this owner before attach and initBlock run, and its view is requested
     * only after initBlock has been given the saved state; attach gets no parent block.
     */
    @Override
    public final void onCreate(FragmentActivity activity, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, "8c6bf932eec095b519e16f8bc09ba7e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, "8c6bf932eec095b519e16f8bc09ba7e9");
            return;
        }
        lifecycle = new LifecycleRegistry(this);
        // The registry is at CREATED before createBlock runs, so anything reading getLifecycle
        // during block setup sees CREATED.
        lifecycle.markState(Lifecycle.State.CREATED);

        block = createBlock();
        if (block != null) {
            block.lifecycleOwner = this;
            block.attach(activity, (AbsBlock) null);
            block.initBlock(savedInstanceState);
            // When hasOwnView returns true, nothing here sets a content view, so the subclass must
            // call setContentView itself.
            if (!hasOwnView()) {
                activity.setContentView(block.getView2().inflateView(savedInstanceState, null, false));
            }
        }
    }

    @Override
    public final void onResume() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9b734a2e225c8417fb3f626dcd13eafd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9b734a2e225c8417fb3f626dcd13eafd");
            return;
        }
        // Every callback changes the registry state; onPause moves it back to STARTED and onStop
        // moves it back to CREATED.
        lifecycle.markState(Lifecycle.State.RESUMED);
        if (block != null) {
            block.onResume();
        }
    }

    @Override
    public final void onStart() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0c9a1a1e9458732c73d5b93902b382ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0c9a1a1e9458732c73d5b93902b382ed");
            return;
        }
        // In every callback the state is marked before the block is called, so the block already
        // reads the new state inside its own handler.
        lifecycle.markState(Lifecycle.State.STARTED);
        if (block != null) {
            block.onStart();
        }
    }

    @Override
    public final void onPause() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6476c0ba7a49ab858bd58ebf3885adb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6476c0ba7a49ab858bd58ebf3885adb3");
            return;
        }
        // Lifecycle.State has no paused value, so leaving RESUMED falls back to STARTED.
        lifecycle.markState(Lifecycle.State.STARTED);
        if (block != null) {
            block.onPause();
        }
    }

    @Override
    public final void onStop() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e4923a3f9a14ebd397acd943317e0d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e4923a3f9a14ebd397acd943317e0d8");
            return;
        }
        lifecycle.markState(Lifecycle.State.CREATED);
        if (block != null) {
            block.onStop();
        }
    }

    @Override
    public final void onDestroy2() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a04ac67214f0918758b6cba5d0d83945", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a04ac67214f0918758b6cba5d0d83945");
            return;
        }
        // The block is destroyed and then detached, in that order; the block field is kept, so a
        // repeated call forwards both steps again.
        lifecycle.markState(Lifecycle.State.DESTROYED);
        if (block != null) {
            block.onDestroy2();
            block.detach();
        }
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }
}
