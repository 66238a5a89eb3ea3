/*
 * Hosts a block-based screen in an Activity. onCreate builds a BlockLifecycle around an anonymous
 * BlockLifecycleOwner, whose createBlock calls the subclass's createBlock and keeps the result in
 * the block field. Each later callback runs the superclass first and then forwards the event.
 * Start, resume, pause, stop and destroy go to the lifecycle, while new intents, activity results
 * and back presses go to listener events looked up on block. Every callback first asks PatchProxy
 * whether a patch replaces it and, if so, hands the call over and returns. lifecycle and block are
 * only set once onCreate and the owner's createBlock have run, so the other callbacks depend on
 * that.
 */
package com.sankuai.waimai.platform.modular.base;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.eventbus.protocol.ActivityResultListener;
import com.sankuai.waimai.modular.eventbus.protocol.NewIntentListener;
import com.sankuai.waimai.modular.eventbus.protocol.Reloadable;
import com.sankuai.waimai.modular.eventbus.protocol.RestoreInstanceStateListener;
import com.sankuai.waimai.modular.eventbus.protocol.SaveInstanceStateListener;
import com.sankuai.waimai.modular.lifecycle.BlockLifecycle;
import com.sankuai.waimai.modular.lifecycle.BlockLifecycleOwner;

/**
 * 可模块化的 Activity 基类
 */
public abstract class BaseModularActivity extends BaseActivity {

    /**
     * Passed as the redirect argument to each PatchProxy check in this class. The anonymous owner
     * declares its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onCreate, and dereferenced by onResume, onStart, onPause, onStop and
     * onDestroy, so those callbacks require onCreate to have run first.
     */
    private BlockLifecycle lifecycle;
    /**
     * Assigned as a side effect of the owner's createBlock. The intent, result and back-press
     * callbacks look up their listener interfaces on it, so it must be set before they are called.
     */
    protected TypedBlock block;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // When PatchProxy reports a patch for this method, the arguments go to the patch and the
        // whole body is skipped, including super.onCreate and the creation of lifecycle.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b1f4942e4687c42717b188562877e03b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b1f4942e4687c42717b188562877e03b");
            return;
        }
        // The base Activity finishes its own onCreate before the lifecycle is built, so no block
        // is created against a half-initialized Activity.
        super.onCreate(savedInstanceState);
        // The owner ties the lifecycle to this Activity by supplying the block on demand and
        // stating whether it has its own view.
        lifecycle = new BlockLifecycleOwner() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final AbsBlock createBlock() {
                // The owner has its own static redirect, so its createBlock can be patched apart
                // from the Activity's methods. A patched result is returned without setting block.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e95c426979178a60c94c04b507865af", 4611686018427387904L)) {
                    return (AbsBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e95c426979178a60c94c04b507865af");
                }
                //noinspection unchecked
                return block = BaseModularActivity.this.createBlock();
            }

            @Override
            public final boolean hasOwnView() {
                // Reports no own view, unlike the fragment's owner, which returns true and
                // supplies its root view from the block.
                return false;
            }
        };
        // The Activity itself goes to the lifecycle along with the saved state. The fragment
        // version passes its host Activity instead.
        lifecycle.onCreate(this, savedInstanceState);
    }

    /**
     * Subclasses build the screen's block here. This class calls it only through the owner's
     * createBlock, never directly.
     */
    public abstract TypedBlock createBlock();

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "e446abb639f4ec584159ab777517e7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "e446abb639f4ec584159ab777517e7a9");
            return;
        }
        super.onNewIntent(intent);
        // The intent reaches the NewIntentListener returned by the block's event lookup only after
        // the superclass has handled it.
        block.getEvent(NewIntentListener.class).onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "55f59c3d281e5c7c9143fc309ea7ca66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "55f59c3d281e5c7c9143fc309ea7ca66");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result codes and data pass through unchanged to the block's ActivityResultListener
        // after the superclass has seen them.
        block.getEvent(ActivityResultListener.class).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25534b32a04d1a1b26fd805979322883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25534b32a04d1a1b26fd805979322883");
            return;
        }
        super.onResume();
        // Like onStart, onPause and onStop, super runs first and then the matching lifecycle
        // method, so the block sees each event after the Activity.
        lifecycle.onResume();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edcd3687ceb8a961aea25816a99b7ba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edcd3687ceb8a961aea25816a99b7ba4");
            return;
        }
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd13f2a57b3290f7777beedc0e796561", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd13f2a57b3290f7777beedc0e796561");
            return;
        }
        super.onPause();
        lifecycle.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d87d9bfb3bf9665cbae57fd8ab691e9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d87d9bfb3bf9665cbae57fd8ab691e9e");
            return;
        }
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d2991e38a8b5986b00683ba69ab19ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d2991e38a8b5986b00683ba69ab19ad");
            return;
        }
        super.onDestroy();
        // Teardown goes through onDestroy2 after super.onDestroy. This is the last lifecycle call
        // this class makes.
        lifecycle.onDestroy2();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9f0b324430215fe037bbf4084efe06d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9f0b324430215fe037bbf4084efe06d3");
            return;
        }
        super.onSaveInstanceState(bundle);
        block.getEvent(SaveInstanceStateListener.class);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "98f622352860f75d7a3c07b16c8e1db2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "98f622352860f75d7a3c07b16c8e1db2");
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        block.getEvent(RestoreInstanceStateListener.class);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2131796793f65829275ffc1ff375706", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2131796793f65829275ffc1ff375706");
            return;
        }
        // Any Throwable from super.onBackPressed or the reload is caught and dropped. If super
        // throws, reload is never reached and the caller sees no error.
        try {
            super.onBackPressed();
            block.getEvent(Reloadable.class).reload();
        } catch (Throwable ignored) {
            // errors during back handling are swallowed
        }
    }
}
