/*
 * Base logic for a POI row view. It supplies a PoiItemViewModel as its model and narrows the
 * generic bindItem callback to bindPoiItem with that type. createModel is final, so subclasses
 * cannot swap the model type that bindItem's cast expects. bindPoiItem and onViewCreated do
 * nothing beyond their patch check.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemLogic;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemViewModel;

public abstract class NormalPoiItemBase
        extends RecyclerItemLogic {
    /**
     * Read by each PatchProxy.isSupport check in this class to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect patchRedirect9;

    @Override
    public void bindItem(int i, RecyclerItemViewModel recyclerItemViewModel) {
        // Throws ClassCastException for any view model that is not a PoiItemViewModel. Models
        // built by createModel pass the cast, and a null model is passed through as null.
        bindPoiItem(i, (PoiItemViewModel) recyclerItemViewModel);
    }

    @Override
    public final BaseViewModel createModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect9;
        // When the patch reports support, its returned model replaces the new PoiItemViewModel
        // built below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e86cbc95a036329c8ac1828f5203ae20", 4611686018427387904L)) {
            return (PoiItemViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e86cbc95a036329c8ac1828f5203ae20");
        }
        return new PoiItemViewModel();
    }

    public NormalPoiItemBase(Context context, LogicPresenter logicPresenter) {
        super(context, logicPresenter);
        Object[] objArr = {context, logicPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect9;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8e298a1d33910699907967dc8132620", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8e298a1d33910699907967dc8132620");
        }
    }

    /**
     * Empty by default: unless a patch handles the call, the row is left unbound. A subclass has
     * to override this to show any data from the model.
     */
    public void bindPoiItem(int i, PoiItemViewModel poiItemViewModel) {
        Object[] objArr = {Integer.valueOf(i), poiItemViewModel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect9;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d283d3e1d30243ac846ef8502f0d02f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d283d3e1d30243ac846ef8502f0d02f");
        }
    }

    /**
     * Does nothing unless a patch handles the call, so no listeners or child views are set up here
     * for the created view.
     */
    @Override
    public void onViewCreated(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect9;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a2abdd66007c8b171da621a2a5cbdfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a2abdd66007c8b171da621a2a5cbdfd");
        }
    }
}
