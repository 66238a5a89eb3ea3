/*
 * Handles a tap on one history-bought deal row by toggling its selection and keeping the adapter's
 * selection state in step. Unless a patch takes over, a click reports a tracking event, then
 * updates the row's selected flag, the adapter's selectedPosition and selectedDealIds, redraws the
 * affected rows with notifyItemChanged and hands selectedDealIds to selectionListener.
 * maxSelectCount sets the mode. A value of 1 means single-select, where a tap moves the selection,
 * and other values let rows toggle until that many deal ids are held.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.android.yoda.model.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryBoughtItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HistoryBoughtFragment.HistoryBoughtAdapter adapter;
    private final HistoryBoughtFragment.HistoryBoughtItemState itemState;
    private final HistoryBoughtFragment.HistoryBoughtViewHolder viewHolder;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb9f3b5c4c6caa6cc2577afb9050f802", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb9f3b5c4c6caa6cc2577afb9050f802");
        } else {
            Object[] objArr2 = {this.itemState, this.viewHolder, view};
            ChangeQuickRedirect changeQuickRedirect3 = HistoryBoughtFragment.HistoryBoughtAdapter.changeQuickRedirect;
            // The adapter's own PatchProxy check can replace this selection logic; when it does,
            // the method returns before the tracking event or any state change.
            if (PatchProxy.isSupport(objArr2, this.adapter, changeQuickRedirect3, false, "127b3c652dd85282adf6eea9bdc5d13c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this.adapter, changeQuickRedirect3, false, "127b3c652dd85282adf6eea9bdc5d13c");
                return;
            }
            EventTracker.create(this.adapter.this$0.buildEventParams("b_ubtlap56")).report();
            if (this.itemState.selected) {
                // in single-select mode a selected item stays selected
                if (this.adapter.maxSelectCount != 1) {
                    // Multi-select deselect: selected is cleared before notifyItemChanged so the
                    // rebound row draws unchecked, and removing the deal id frees one slot for the
                    // size check in the last branch.
                    this.adapter.selectedPosition = -1;
                    this.itemState.selected = false;
                    this.adapter.notifyItemChanged(this.viewHolder.getAdapterPosition());
                    this.adapter.selectedDealIds.remove(this.itemState.deal.dealid);
                    this.adapter.selectionListener.onSelectionChanged(this.adapter.selectedDealIds);
                }
            } else if (this.adapter.maxSelectCount == 1) {
                // single-select mode: clear the previous selection first
                if (this.adapter.selectedPosition != -1) {
                    // Example: with row 1 selected and row 4 tapped, row 1 is unflagged and
                    // redrawn here, then row 4 becomes selectedPosition and selectedDealIds is
                    // reset to row 4's deal id alone.
                    this.adapter.items.get(this.adapter.selectedPosition).selected = false;
                    this.adapter.notifyItemChanged(this.adapter.selectedPosition);
                }
                // The holder's adapter position is read at click time, so it reflects moves made
                // after the listener was created.
                this.adapter.selectedPosition = this.viewHolder.getAdapterPosition();
                this.itemState.selected = true;
                this.adapter.notifyItemChanged(this.viewHolder.getAdapterPosition());
                this.adapter.selectedDealIds.clear();
                this.adapter.selectedDealIds.add(this.itemState.deal.dealid);
                this.adapter.selectionListener.onSelectionChanged(this.adapter.selectedDealIds);
            } else if (this.adapter.selectedDealIds.size() < this.adapter.maxSelectCount) {
                // Taken only while selectedDealIds holds fewer than maxSelectCount ids. With a
                // limit of 2 and two already chosen, tapping a third row leaves all selection
                // state as it was.
                this.adapter.selectedPosition = this.viewHolder.getAdapterPosition();
                this.itemState.selected = true;
                this.adapter.notifyItemChanged(this.viewHolder.getAdapterPosition());
                this.adapter.selectedDealIds.add(this.itemState.deal.dealid);
                this.adapter.selectionListener.onSelectionChanged(this.adapter.selectedDealIds);
            }
        }
    }

    private HistoryBoughtItemClickListener(HistoryBoughtFragment.HistoryBoughtAdapter historyBoughtAdapter, HistoryBoughtFragment.HistoryBoughtItemState historyBoughtItemState, HistoryBoughtFragment.HistoryBoughtViewHolder historyBoughtViewHolder) {
        this.adapter = historyBoughtAdapter;
        this.itemState = historyBoughtItemState;
        this.viewHolder = historyBoughtViewHolder;
    }

    /**
     * Builds the listener for a single row; since the constructor is private, code outside this
     * class must come through here.
     */
    public static View.OnClickListener create(HistoryBoughtFragment.HistoryBoughtAdapter historyBoughtAdapter, HistoryBoughtFragment.HistoryBoughtItemState historyBoughtItemState, HistoryBoughtFragment.HistoryBoughtViewHolder historyBoughtViewHolder) {
        Object[] objArr = {historyBoughtAdapter, historyBoughtItemState, historyBoughtViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8f4dd01beb6a1776b4be481c3b4bda7c", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8f4dd01beb6a1776b4be481c3b4bda7c");
        }
        return new HistoryBoughtItemClickListener(historyBoughtAdapter, historyBoughtItemState, historyBoughtViewHolder);
    }
}
