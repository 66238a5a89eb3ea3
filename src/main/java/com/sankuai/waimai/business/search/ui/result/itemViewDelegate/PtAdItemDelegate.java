/*
 * Renders search result entries that are PoiEntity objects flagged by isPtAd, by handing each card
 * to a PtAdBlock. PtAdItemDelegate creates one PtAdBlock per view holder, using the block's view
 * as the item view. Each bind forwards the position and entity to that block. When a holder is
 * recycled, the delegate releases the block's machContainer if the block has shown an ad. The
 * ResultFragment given to the constructor is passed to every block it creates.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.ui.result.ResultFragment;
import com.sankuai.waimai.business.search.ui.result.ptad.PtAdBlock;

import java.util.List;

/**
 * 广告AdapterDelegate
 */
public final class PtAdItemDelegate extends com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept only so that each new PtAdBlock can be constructed with it.
     */
    private ResultFragment fragment;

    public PtAdItemDelegate(ResultFragment fragment, Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{fragment, context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, context}, this, changeQuickRedirect, false, "");
            // A patched constructor returns before the fragment is stored, so blocks created
            // afterwards receive a null fragment.
            return;
        }
        this.fragment = fragment;
    }

    @Override
    public final boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        if (PatchProxy.isSupport(new Object[]{item, items, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item, items, position}, this, changeQuickRedirect, false, "");
        }
        // Both checks are required: PoiEntity items that are not flagged as ads do not match here.
        return item instanceof PoiEntity && ((PoiEntity) item).isPtAd();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PtAdViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "");
        }
        // Uses the context field inherited from the delegate base class; the block builds its own
        // view under viewGroup, and the holder keeps the block for later binds.
        PtAdBlock ptAdBlock = new PtAdBlock(fragment, context);
        return new PtAdViewHolder(ptAdBlock.createView(viewGroup), ptAdBlock);
    }

    @Override
    public final void onBindViewHolder(Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        if (PatchProxy.isSupport(new Object[]{item, holder, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, holder, position}, this, changeQuickRedirect, false, "");
            return;
        }
        PtAdViewHolder viewHolder = (PtAdViewHolder) holder;
        PoiEntity poiEntity = (PoiEntity) item;
        // Binding is left entirely to the block attached to this holder, which receives the
        // adapter position along with the entity.
        viewHolder.ptAdPresenter.bindPoiEntity(position, poiEntity);
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "");
            return;
        }
        // The base class runs first, then ad cleanup happens only for holders this delegate
        // created.
        super.onViewRecycled(holder);
        if (holder instanceof PtAdViewHolder) {
            PtAdBlock ptAdBlock = ((PtAdViewHolder) holder).ptAdPresenter;
            // This is the block's own patch slot; a patch on it skips the release below.
            if (PatchProxy.isSupport(new Object[0], ptAdBlock, PtAdBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], ptAdBlock, PtAdBlock.changeQuickRedirect, false, "");
                return;
            }
            // Release happens only when the block has shown an ad and its container exists, so
            // holders recycled before any ad appeared are left unchanged.
            if (ptAdBlock.adShown && ptAdBlock.machContainer != null) {
                ptAdBlock.machContainer.release();
            }
        }
    }

    /**
     * Pairs the block's view with the block itself so that later binds and recycling reach the
     * same PtAdBlock.
     */
    public static final class PtAdViewHolder extends RecyclerView.ViewHolder {
        public PtAdBlock ptAdPresenter;

        public PtAdViewHolder(View itemView, PtAdBlock block) {
            super(itemView);
            this.ptAdPresenter = block;
        }
    }
}
