/*
 * Hosts a block-based screen in a Fragment using the same pattern as the Activity base. onCreate
 * builds a BlockLifecycle around an anonymous owner whose createBlock stores the subclass's block
 * in the block field. Unlike the Activity version, the owner reports that it has its own view, and
 * the lifecycle gets the host Activity. onCreateView then returns the view inflated by the block.
 * Start, resume, pause, stop and destroy run super and then the matching lifecycle method, and
 * activity results go to a listener looked up on block. Every callback first lets PatchProxy take
 * the call over when a patch exists.
 */
package com.sankuai.waimai.platform.modular.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.eventbus.protocol.ActivityResultListener;
import com.sankuai.waimai.modular.eventbus.protocol.SaveInstanceStateListener;
import com.sankuai.waimai.modular.eventbus.protocol.VisibilityChangeListener;
import com.sankuai.waimai.modular.lifecycle.BlockLifecycle;
import com.sankuai.waimai.modular.lifecycle.BlockLifecycleOwner;

/**
 * 可模块化的 Fragment 基类
 */
public abstract class BaseModularFragment extends BaseFragment {

    /**
     * Passed as the redirect argument to each PatchProxy check in this class. The anonymous owner
     * has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the owner's createBlock. onCreateView and the forwarding callbacks dereference it, so
     * they depend on it having been created.
     */
    protected TypedBlock block;
    /**
     * Assigned only in onCreate and used by every later lifecycle callback.
     */
    private BlockLifecycle lifecycle;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // When a patch exists, it receives the saved state and the body is skipped, so neither
        // super.onCreate nor the lifecycle setup runs.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "920d2b9a50074815472676f5eb95f9dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "920d2b9a50074815472676f5eb95f9dd");
            return;
        }
        super.onCreate(savedInstanceState);
        // The owner supplies the block on demand and reports whether it has its own view.
        lifecycle = new BlockLifecycleOwner() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final AbsBlock createBlock() {
                // The owner's own redirect lets createBlock be patched on its own. A patched
                // result is returned without assigning block.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8aa6df0fa21536cf31351b16d0c0163f", 4611686018427387904L)) {
                    return (AbsBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8aa6df0fa21536cf31351b16d0c0163f");
                }
                //noinspection unchecked
                return block = BaseModularFragment.this.createBlock();
            }

            @Override
            public final boolean hasOwnView() {
                // Returns true, unlike the Activity's owner, matching this fragment's use of the
                // block's inflated view as its root.
                return true;
            }
        };
        // getActivity() supplies the host Activity rather than the fragment itself. The fragment
        // is attached by the time onCreate runs.
        lifecycle.onCreate(getActivity(), savedInstanceState);
    }

    /**
     * Subclasses build the block here. It is reached only through the owner's createBlock.
     */
    public abstract TypedBlock createBlock();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When patched, the View comes from the patch and the block's view is never inflated.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "4c5f845e41aca148b5fd07b6b3a3ea11", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "4c5f845e41aca148b5fd07b6b3a3ea11");
        }
        // The fragment lifecycle runs onCreate before onCreateView, so block is set here. The view
        // built by the block's view becomes the fragment's root view.
        return block.getView2().inflateView(savedInstanceState, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "e6ffa826ce6dd942926b170a11ad2001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "e6ffa826ce6dd942926b170a11ad2001");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and data pass unchanged to the block's ActivityResultListener
        // after the superclass handles them.
        block.getEvent(ActivityResultListener.class).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6d3867810c1dda522d3efe8b9595e46d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6d3867810c1dda522d3efe8b9595e46d");
            return;
        }
        super.onSaveInstanceState(bundle);
        block.getEvent(SaveInstanceStateListener.class);
    }

    /**
     * Declared final, so subclasses cannot change how visibility changes are handled.
     */
    @Override
    public final void onVisibilityChanged(boolean isVisibleToUser) {
        // The boolean goes into the argument array as a byte, 1 for visible and 0 for hidden. For
        // example, a hidden fragment passes 0.
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9fb95201ff1beaa49e3e7905e0962800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9fb95201ff1beaa49e3e7905e0962800");
            return;
        }
        super.onVisibilityChanged(isVisibleToUser);
        block.getEvent(VisibilityChangeListener.class);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db3ab063c56df58fe563ed1b6406e0d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db3ab063c56df58fe563ed1b6406e0d5");
            return;
        }
        super.onResume();
        // Super runs before the lifecycle, as in onStart, onPause and onStop, so the block sees
        // each event after the fragment.
        lifecycle.onResume();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8468fbd152228e96172ba4ba8affabd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8468fbd152228e96172ba4ba8affabd9");
            return;
        }
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8b35557523b2f4fa37d7f81e93b3a02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8b35557523b2f4fa37d7f81e93b3a02");
            return;
        }
        super.onPause();
        lifecycle.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f5e831b30593aff70590c900439f303", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f5e831b30593aff70590c900439f303");
            return;
        }
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d869550b1c202a3857c687711589988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d869550b1c202a3857c687711589988");
            return;
        }
        super.onDestroy();
        // onDestroy2 runs after super.onDestroy and is the last lifecycle call the fragment makes.
        lifecycle.onDestroy2();
    }
}
