/*
 * Base for the presenter, view and model layers of a block: each instance hangs off one AbsBlock,
 * and its lookups (lifecycle owner, events, child blocks) go through that block. onCreate() leads
 * through initWithBundle to onCreate(activity, bundle), which registers the layer on the block's
 * event bus and picks its context; onDestroy2 unregisters it. The block field must be set before
 * any of these calls. Most methods first ask PatchProxy for an installed redirect and, if there is
 * one, hand the call to it and skip their own body.
 */
package com.sankuai.waimai.modular.logiclayer;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;
import com.sankuai.waimai.modular.lifecycle.BlockLifecycle;

import java.util.Iterator;

public class LogicLayer implements BlockLifecycle {

    /**
     * Redirect handle for this class's PatchProxy checks; the subclasses pass their own static
     * fields instead.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until onCreate(activity, bundle) sets it to the activity, or to the block's context
     * when the activity is null; LogicView also sets it in its constructor.
     */
    public Context context;
    /**
     * Not assigned in this class; whoever builds the layer must set it, since most methods
     * dereference it through getBlock().
     */
    public AbsBlock block;


    public final LifecycleOwner getLifecycle() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0c1d5c043bb85909b02df95ffe79518f", 4611686018427387904L)) {
            return (LifecycleOwner) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0c1d5c043bb85909b02df95ffe79518f");
        }
        return block.getLifecycleOwner();
    }

    public final Context getContext() {
        return context;
    }

    public AbsBlock getBlock() {
        return block;
    }

    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "54162664f41b038c99dcaca402ae472c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "54162664f41b038c99dcaca402ae472c");
            return;
        }
        // A null bundle here and a null activity in the next step, so the context becomes the
        // block's.
        initWithBundle(null);
    }

    public void initWithBundle(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "5d2bef7f56fdafc6e25f5668fe8bb09c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "5d2bef7f56fdafc6e25f5668fe8bb09c");
            return;
        }
        onCreate(null, bundle);
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, quickRedirect, false, "86cf6b8d57833d688702721eb8519457", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, quickRedirect, false, "86cf6b8d57833d688702721eb8519457");
            return;
        }
        // Registration pairs with the unregister in onDestroy2; the bundle is not read.
        getBlock().eventBus.register(this);
        this.context = activity != null ? activity : getBlock().getContext();
    }


    @Override
    public void onDestroy2() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "db4b161e5a141a61792c7398578bd3bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "db4b161e5a141a61792c7398578bd3bf");
            return;
        }
        getBlock().eventBus.unregister(this);
    }

    public final <T extends EventSubscriber> T findEvent(Class<T> eventClass) {
        if (PatchProxy.isSupport(new Object[]{eventClass}, this, quickRedirect, false, "2f34260d319ac8deee55a5aedc436100", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{eventClass}, this, quickRedirect, false, "2f34260d319ac8deee55a5aedc436100");
        }
        return getBlock().getEvent(eventClass);
    }

    public final <T extends AbsBlock> T findBlock(Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{cls}, this, quickRedirect, false, "aa88dc983be13f643150225fdd57fffb", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls}, this, quickRedirect, false, "aa88dc983be13f643150225fdd57fffb");
        }
        // Only the block's direct children are searched, in iteration order.
        Iterator it = getBlock().children.iterator();
        while (it.hasNext()) {
            T t = (T) ((AbsBlock) it.next());
            // isInstance also matches subclasses, so the first child of cls or a subtype wins;
            // null when none matches or there are no children.
            if (cls.isInstance(t)) {
                return t;
            }
        }
        return null;
    }

    public final <T extends AbsBlock> T findRootBlock(AbsBlock absBlock) {
        if (PatchProxy.isSupport(new Object[]{absBlock}, this, quickRedirect, false, "d32368dd9f4328446d151045518246cc", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{absBlock}, this, quickRedirect, false, "d32368dd9f4328446d151045518246cc");
        }
        // Recurses up parent links: for C whose parent is B whose parent is A, with A parentless,
        // the result is A; a parentless block returns itself. The cast to T is unchecked.
        return absBlock.parent == null ? (T) absBlock : (T) findRootBlock(absBlock.parent);
    }

    @Override
    public void onStart() {
        // onStart, onPause, onResume and onStop do nothing here beyond the patch check; subclasses
        // override them.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4202c6e639ea604c342e70017766a245", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4202c6e639ea604c342e70017766a245");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f09bc772c115595c5a3d5144e876a597", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f09bc772c115595c5a3d5144e876a597");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e2954e1c3ea2c762d0bebd1b4057d4ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e2954e1c3ea2c762d0bebd1b4057d4ac");
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "70b3d969eac59fa9267b33480a75fb43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "70b3d969eac59fa9267b33480a75fb43");
        }
    }

    /**
     * Empty hook, without even a patch check.
     */
    public void onNewIntent(@NonNull Intent intent, @Nullable Bundle bundle) {
    }
}
