/*
 * Presenter layer of a block: it reaches its view and model only through the shared block and
 * keeps no references of its own, so both resolve to whatever the block holds at call time. Create
 * and destroy just run the base registration and unregistration.
 */
package com.sankuai.waimai.modular.logiclayer.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.logiclayer.LogicLayer;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

public abstract class LogicPresenter<V extends LogicView, M extends LogicModel> extends LogicLayer {

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect7, false, "f211715331c02b2e17bcb3037a490cc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect7, false, "f211715331c02b2e17bcb3037a490cc8");
            return;
        }
        super.onCreate();
    }

    @Override
    public void onDestroy2() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect7, false, "965def76597a8a2bb5607e3d0d5017ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect7, false, "965def76597a8a2bb5607e3d0d5017ba");
            return;
        }
        super.onDestroy2();
    }

    public V getView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect7, false, "fb410e5fae0cd27929bfbbbd6e3922cb", 4611686018427387904L)) {
            return (V) PatchProxy.accessDispatch(new Object[0], this, quickRedirect7, false, "fb410e5fae0cd27929bfbbbd6e3922cb");
        }
        // Not final, so subclasses may override; the cast to V is unchecked and a mismatched view
        // fails at the caller.
        return (V) getBlock().getView2();
    }

    public final M getModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect7, false, "0aac36301907cda5bed20c3e8d34c112", 4611686018427387904L)) {
            return (M) PatchProxy.accessDispatch(new Object[0], this, quickRedirect7, false, "0aac36301907cda5bed20c3e8d34c112");
        }
        // Same unchecked pattern: the block's model cast to M.
        return (M) getBlock().getModel();
    }

    public static ChangeQuickRedirect quickRedirect7;
}
