/*
 * Fragment counterpart of the block host. onCreate builds a BlockContext from the hosting
 * activity, creates the root block and sends it the creation value, and onCreateView returns the
 * block's view. Start, resume, pause, stop and destroy forward integer lifecycle values to the
 * root block, and activity results and saved state go to handlers looked up on it by class. A null
 * root block, or one cleared in onDestroy, turns each forwarding step into a no-op. Every callback
 * first lets PatchProxy take the call through changeQuickRedirect and returns if it does.
 */
package com.sankuai.waimai.business.restaurant.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.framework.handlers.ActivityResultHandler;
import com.sankuai.waimai.business.restaurant.framework.handlers.SaveInstanceStateHandler;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;

@Deprecated
public abstract class BaseFrameworkFragment<RootBlock extends BaseBlock> extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built from getActivity() in onCreate, so it refers to the host activity, but it is attached
     * to this fragment; unlike the activity host, no page info is set.
     */
    private BlockContext blockContext;
    /**
     * Private here, unlike the activity host's public field, and cleared in onDestroy.
     */
    private RootBlock rootBlock;

    public abstract RootBlock createRootBlock();

    @Override
    public void onAttach(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Adds no behavior of its own beyond the patch check.
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        // getActivity() returns the host here because the fragment lifecycle calls onAttach before
        // onCreate.
        this.blockContext = new BlockContext(getActivity());
        this.blockContext.attach(this);
        this.blockContext.savedState = bundle;
        this.rootBlock = createRootBlock();
        RootBlock rootblock = this.rootBlock;
        // This step tolerates a null block, unlike onCreateView.
        if (rootblock != null) {
            rootblock.dispatchLifecycle(this.blockContext, null, 2);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Reads rootBlock without a null check, so it relies on createRootBlock having returned a
        // block. The view is built here rather than in onCreate, the container is passed to the
        // block, and attaching the returned view is left to the fragment manager.
        return this.rootBlock.createView(viewGroup);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onStart();
        RootBlock rootblock = this.rootBlock;
        if (rootblock == null) {
            return;
        }
        // Uses the same value scheme as the activity host: onStart and onPause send 3, onResume
        // sends 4, onCreate and onStop send 2, and onDestroy sends 0.
        rootblock.dispatchLifecycle(this.blockContext, null, 3);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onResume();
        RootBlock rootblock = this.rootBlock;
        if (rootblock == null) {
            return;
        }
        rootblock.dispatchLifecycle(this.blockContext, null, 4);
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onPause();
        RootBlock rootblock = this.rootBlock;
        if (rootblock == null) {
            return;
        }
        // Steps back to the onStart value after the matching resume.
        rootblock.dispatchLifecycle(this.blockContext, null, 3);
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onStop();
        RootBlock rootblock = this.rootBlock;
        if (rootblock == null) {
            return;
        }
        // Steps back to the value sent from onCreate.
        rootblock.dispatchLifecycle(this.blockContext, null, 2);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The block is notified and cleared before super.onDestroy, and the context is detached
        // even if no block was created.
        RootBlock rootblock = this.rootBlock;
        if (rootblock != null) {
            rootblock.dispatchLifecycle(this.blockContext, null, 0);
            this.rootBlock = null;
        }
        this.blockContext.detach(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onActivityResult(i, i2, intent);
        RootBlock rootblock = this.rootBlock;
        if (rootblock == null) {
            return;
        }
        // Only activity results and saved state reach handlers here; there is no new-intent
        // forwarding in the fragment host.
        rootblock.getHandler(ActivityResultHandler.class).onActivityResult(i, i2, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onSaveInstanceState(bundle);
        RootBlock rootblock = this.rootBlock;
        if (rootblock == null) {
            return;
        }
        // super runs first, then the block's handler receives the same bundle, which the platform
        // hands back to onCreate on re-creation, where it becomes savedState.
        rootblock.getHandler(SaveInstanceStateHandler.class).onSaveInstanceState(bundle);
    }
}
