/*
 * Base for page parts that live on a GoodsListPageHost. Constructing one hands the host's activity
 * to the block, registers the new object for the host's lifecycle events and copies the host's
 * store manager. The lifecycle callbacks implemented here are final and do nothing unless a hot
 * patch takes them over. Subclasses therefore cannot hook create, start, resume, stop, state
 * saving, new intents or activity results, and work from the host and poiManager fields instead.
 */
package com.sankuai.waimai.store.goods.list.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

/**
 * 为内部代理提供轻量级生命周期 Callback，已实现的生命周期方法均为 final
 */
public abstract class GoodsListLifecycleDelegate extends BaseBlock implements LifecycleCallback {
    /**
     * Robust hot-patch hook shared by all instances; while it is null every PatchProxy.isSupport
     * check below fails and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The page this part belongs to, set in the constructor.
     */
    public GoodsListPageHost host;
    public PoiManager poiManager;

    public GoodsListLifecycleDelegate(@NonNull final GoodsListPageHost host) {
        super(host.getActivity());
        // If a patch covers this constructor, the patch runs instead and the rest is skipped,
        // leaving host and poiManager null.
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "79bf4a1910afc7a5318728cb0bb06ec4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "79bf4a1910afc7a5318728cb0bb06ec4");
            return;
        }
        this.host = host;
        // Registration happens before poiManager is assigned, so anything the host does with this
        // object during registerLifecycle sees poiManager still null.
        this.host.registerLifecycle(this);
        this.poiManager = host.getPoiManager();
    }

    /**
     * Final with an empty body, so a subclass cannot react to create and any setup has to happen
     * in its constructor.
     */
    @Override
    public final void onCreate(final FragmentActivity activity, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "555ddca0e307bdc5c3c583b27bad1d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "555ddca0e307bdc5c3c583b27bad1d90");
            return;
        }
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46880fbd2388799228d56c6d30dc39b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46880fbd2388799228d56c6d30dc39b5");
            return;
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e32c08a369780536dafd159785f98838", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e32c08a369780536dafd159785f98838");
            return;
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fd5e300eca324df4fc146ce80833f2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0fd5e300eca324df4fc146ce80833f2c");
            return;
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
    }

    @Override
    public final void onNewIntent(final Intent intent) {
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }
}
