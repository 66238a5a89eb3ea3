/*
 * Handles a tap on one history-address row by toggling its selection and keeping the adapter's
 * selection state in step. Unless a patch takes over, a click reports a tracking event, then
 * updates the row's selected flag, the adapter's selectedPosition and selectedGeohashes, redraws
 * the affected rows with notifyItemChanged and hands selectedGeohashes to selectionListener.
 * maxSelectCount picks the mode. A value of 1 is single-select, where a tap moves the selection,
 * and any other value lets rows toggle until that many geohashes are held.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.android.yoda.model.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryAddressItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HistoryAddressFragment.HistoryAddressAdapter adapter;
    private final HistoryAddressFragment.HistoryAddressItemState itemState;
    private final HistoryAddressFragment.HistoryAddressViewHolder viewHolder;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4166ca09c7dbd5137d9b053a825a4921", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4166ca09c7dbd5137d9b053a825a4921");
        } else {
            Object[] objArr2 = {this.itemState, this.viewHolder, view};
            ChangeQuickRedirect changeQuickRedirect3 = HistoryAddressFragment.HistoryAddressAdapter.changeQuickRedirect;
            // A second PatchProxy check, made on the adapter, can take over the selection logic
            // itself; when it does, the method returns with no tracking and no state change.
            if (PatchProxy.isSupport(objArr2, this.adapter, changeQuickRedirect3, false, "e0344ea2128091d52b968066a417f043", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this.adapter, changeQuickRedirect3, false, "e0344ea2128091d52b968066a417f043");
                return;
            }
            EventTracker.create(this.adapter.this$0.buildEventParams("b_q40s661z")).report();
            if (this.itemState.selected) {
                // in single-select mode a selected item stays selected
                if (this.adapter.maxSelectCount != 1) {
                    // Multi-select deselect: the flag is cleared before notifyItemChanged so the
                    // redrawn row appears unchecked, and removing the geohash frees one slot for
                    // the size check in the last branch.
                    this.adapter.selectedPosition = -1;
                    this.itemState.selected = false;
                    this.adapter.notifyItemChanged(this.viewHolder.getAdapterPosition());
                    this.adapter.selectedGeohashes.remove(this.itemState.address.geohash);
                    this.adapter.selectionListener.onSelectionChanged(this.adapter.selectedGeohashes);
                }
            } else if (this.adapter.maxSelectCount == 1) {
                // single-select mode: clear the previous selection first
                if (this.adapter.selectedPosition != -1) {
                    // Example: with row 2 selected and row 5 tapped, row 2 is unflagged and
                    // redrawn here, then row 5 becomes selectedPosition and the collection holds
                    // only row 5's geohash.
                    this.adapter.items.get(this.adapter.selectedPosition).selected = false;
                    this.adapter.notifyItemChanged(this.adapter.selectedPosition);
                }
                // getAdapterPosition gives the holder's current position, not the one it had when
                // the listener was created.
                this.adapter.selectedPosition = this.viewHolder.getAdapterPosition();
                this.itemState.selected = true;
                this.adapter.notifyItemChanged(this.viewHolder.getAdapterPosition());
                this.adapter.selectedGeohashes.clear();
                this.adapter.selectedGeohashes.add(this.itemState.address.geohash);
                this.adapter.selectionListener.onSelectionChanged(this.adapter.selectedGeohashes);
            } else if (this.adapter.selectedGeohashes.size() < this.adapter.maxSelectCount) {
                // Reached only while fewer than maxSelectCount geohashes are held. With a limit of
                // 3 and three already chosen, tapping a fourth row changes nothing beyond the
                // event already reported.
                this.adapter.selectedPosition = this.viewHolder.getAdapterPosition();
                this.itemState.selected = true;
                this.adapter.notifyItemChanged(this.viewHolder.getAdapterPosition());
                this.adapter.selectedGeohashes.add(this.itemState.address.geohash);
                this.adapter.selectionListener.onSelectionChanged(this.adapter.selectedGeohashes);
            }
        }
    }

    private HistoryAddressItemClickListener(HistoryAddressFragment.HistoryAddressAdapter historyAddressAdapter, HistoryAddressFragment.HistoryAddressItemState historyAddressItemState, HistoryAddressFragment.HistoryAddressViewHolder historyAddressViewHolder) {
        this.adapter = historyAddressAdapter;
        this.itemState = historyAddressItemState;
        this.viewHolder = historyAddressViewHolder;
    }

    /**
     * Builds the listener for one row from its adapter, state and holder. Outside this class this
     * is the only way in, since the constructor is private.
     */
    public static View.OnClickListener create(HistoryAddressFragment.HistoryAddressAdapter historyAddressAdapter, HistoryAddressFragment.HistoryAddressItemState historyAddressItemState, HistoryAddressFragment.HistoryAddressViewHolder historyAddressViewHolder) {
        Object[] objArr = {historyAddressAdapter, historyAddressItemState, historyAddressViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cc9acc0369711db1046e4b6d9615fe81", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cc9acc0369711db1046e4b6d9615fe81");
        }
        return new HistoryAddressItemClickListener(historyAddressAdapter, historyAddressItemState, historyAddressViewHolder);
    }
}
