/*
 * Base presenter for a recycler item. It holds the RecyclerItemBlock that built it and gets the
 * item's logic view from that block instead of storing its own. Subclasses implement bindView to
 * fill a view from a model at a position. onCreate takes the adapter from the block's parent
 * RecyclerBlock, so adapter is only set after that call.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.item;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.snippet.SnippetPresenter;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;

/**
 * 通用的bindview接口
 *
 * @param <V> View
 * @param <VM> Data
 */
public abstract class RecyclerItemPresenter<V extends RecyclerItemLogic, VM extends RecyclerItemViewModel> extends SnippetPresenter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * block comes from the constructor and must be non-null by the time onCreate runs, because
     * onCreate dereferences it.
     */
    protected RecyclerItemBlock block;
    protected RecyclerAdapter adapter;

    public abstract void bindView(View view, VM vm, int position);

    /**
     * getTypedView and getView both delegate to getItemLogic, so the view always comes from the
     * block.
     */
    @Override
    public final SnippetView getTypedView() {
        return getItemLogic();
    }

    @Override
    public final LogicView getView() {
        return getItemLogic();
    }

    /**
     * When the patch dispatch handles the constructor, block stays null.
     */
    public RecyclerItemPresenter(RecyclerItemBlock block) {
        Object[] objArr = {block};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a87519973e461f509e82957d2bd65d39", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a87519973e461f509e82957d2bd65d39");
            return;
        }
        this.block = block;
    }

    @Override
    public final void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42d5817184a5c53d24c66381c477f910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42d5817184a5c53d24c66381c477f910");
            return;
        }
        super.onCreate();
        // The block's parent is cast to RecyclerBlock; a null parent leaves adapter null, and any
        // other type throws.
        RecyclerBlock recyclerBlock = (RecyclerBlock) this.block.parent;
        if (recyclerBlock != null) {
            this.adapter = recyclerBlock.getRecyclerView().adapter;
        }
    }

    public final V getItemLogic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f3aac45d93608f6ac0c69df9fe2fa61", 4611686018427387904L)) {
            return (V) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f3aac45d93608f6ac0c69df9fe2fa61");
        }
        // The cast to V is unchecked; this returns whatever the block's getItemLogic holds.
        return (V) this.block.getItemLogic();
    }
}
