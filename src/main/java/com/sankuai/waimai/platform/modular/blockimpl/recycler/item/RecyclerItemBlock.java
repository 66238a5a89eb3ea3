/*
 * Connects a snippet block to one item view of a RecyclerView that belongs to a parent
 * RecyclerBlock. Subclasses supply the presenter through buildPresenter and the item view logic
 * through buildView. The inherited createPresenter and attach hooks are sealed here and only
 * forward to those two methods. The typed getters reach the base storage through super, so the
 * final overrides that route back through them do not loop. create copies the parent's recycler
 * view and adapter into fields that subclasses read afterwards.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.snippet.SnippetBlock;
import com.sankuai.waimai.modular.block.snippet.SnippetPresenter;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;

/**
 * 以RecyclerView的item视图为目标View的Block。
 *
 * @param <V> View
 * @param <P> Presenter
 */
public abstract class RecyclerItemBlock<V extends RecyclerItemLogic, P extends RecyclerItemPresenter> extends SnippetBlock {

    /**
     * When a patch redirect is installed and PatchProxy.isSupport accepts a call, accessDispatch
     * handles it and the body after the check is skipped; the same guard appears in each guarded
     * method below.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields stay null until create runs with a RecyclerBlock parent.
     */
    protected RecyclerView recyclerView;
    protected RecyclerAdapter adapter;

    /**
     * This class calls it only through createPresenter.
     */
    public abstract RecyclerItemPresenter buildPresenter();

    /**
     * Receives the presenter that attach was given, already cast to RecyclerItemPresenter; a
     * presenter of any other type makes that cast throw ClassCastException.
     */
    public abstract RecyclerItemLogic buildView(Context context, RecyclerItemPresenter presenter);

    @Override
    public final LogicView attach(Context context, LogicPresenter presenter) {
        Object[] objArr = {context, presenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6926f739d0db8700c4d7c19ba48f947", 4611686018427387904L)) {
            return (RecyclerItemLogic) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6926f739d0db8700c4d7c19ba48f947");
        }
        return buildView(context, (RecyclerItemPresenter) presenter);
    }

    @Override
    public final LogicPresenter createPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68a1ec0507155022329ef42934492aaf", 4611686018427387904L)) {
            return (RecyclerItemPresenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68a1ec0507155022329ef42934492aaf");
        }
        return buildPresenter();
    }

    /**
     * Calls super.getPresenterImpl rather than getPresenterImpl, because the override in this
     * class forwards back here and would recurse without end. The cast to P is unchecked, so a
     * wrong type only fails where the caller uses the result.
     */
    public final P getItemPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7481cd1f120f04df1a2d5255624a40c", 4611686018427387904L)) {
            return (P) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7481cd1f120f04df1a2d5255624a40c");
        }
        return (P) super.getPresenterImpl();
    }

    @Override
    public void create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3193a50cabcf1c62a92d030ce9d0f70b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3193a50cabcf1c62a92d030ce9d0f70b");
            return;
        }
        // The base create runs first, then the parent is cast to RecyclerBlock; any other parent
        // type throws here, and a null parent leaves recyclerView and adapter null.
        super.create();
        RecyclerBlock recyclerBlock = (RecyclerBlock) this.parent;
        if (recyclerBlock != null) {
            RecyclerBlockView blockView = recyclerBlock.getRecyclerView();
            this.recyclerView = blockView.recyclerView;
            this.adapter = blockView.adapter;
        }
    }

    @Override
    public final SnippetPresenter getPresenterImpl() {
        return getItemPresenter();
    }

    /**
     * Uses the same super call as getItemPresenter, for the view side; getViewImpl and
     * getLogicView both end here.
     */
    public final V getItemLogic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bf5f996425fb1c085a458ec97df42f5", 4611686018427387904L)) {
            return (V) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bf5f996425fb1c085a458ec97df42f5");
        }
        return (V) super.getViewImpl();
    }

    @Override
    public final SnippetView getViewImpl() {
        return getItemLogic();
    }

    /**
     * Presenter and logic-view lookups all go through the typed getters, so every path returns the
     * same objects.
     */
    @Override
    public final LogicPresenter getPresenter() {
        return getItemPresenter();
    }

    @Override
    public final LogicView getLogicView() {
        return getItemLogic();
    }
}
