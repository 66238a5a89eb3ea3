/*
 * Base for the view side of a recycler item. It keeps the presenter it was built with as the typed
 * P and exposes the model as the typed VM. Subclasses implement bindItem, which fills the item for
 * a position, and shouldShow, which returns a yes or no answer for a model. The final overrides
 * seal getModel, getPresenter and updateModel, so the typed accessors are the only route to the
 * model and presenter.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.item;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;

public abstract class RecyclerItemLogic<VM extends RecyclerItemViewModel, P extends RecyclerItemPresenter> extends SnippetView {
    public static ChangeQuickRedirect patchRedirect;
    protected P itemPresenter;

    public abstract void bindItem(int position, VM vm);

    @Override
    public final BaseViewModel getModel() {
        return getViewModel();
    }

    public abstract boolean shouldShow(VM vm);

    /**
     * super runs before the patch check, so the base view is initialized in every case; when the
     * call is dispatched, itemPresenter is not assigned here. The cast to P is unchecked.
     */
    public RecyclerItemLogic(Context context, LogicPresenter logicPresenter) {
        super(context, logicPresenter);
        Object[] objArr = {context, logicPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ccb7caf57dcbe9294622363edfb5b3a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ccb7caf57dcbe9294622363edfb5b3a");
            return;
        }
        this.itemPresenter = (P) logicPresenter;
    }

    public final P getTypedPresenter() {
        return this.itemPresenter;
    }

    /**
     * Reads super.getModel because getModel is overridden to forward here, and calling it directly
     * would recurse.
     */
    public final VM getViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6217b31a1efc0802fd6c5c9a762aa18", 4611686018427387904L)) {
            return (VM) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6217b31a1efc0802fd6c5c9a762aa18");
        }
        return (VM) super.getModel();
    }

    /**
     * Empty and final, so models passed in here are dropped and subclasses cannot change that.
     */
    @Override
    public final void updateModel(BaseViewModel baseViewModel) {
    }

    @Override
    public final LogicPresenter getPresenter() {
        return this.itemPresenter;
    }
}
