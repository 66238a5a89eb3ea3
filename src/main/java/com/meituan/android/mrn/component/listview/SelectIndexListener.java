/*
 * Bridges item selection to JS. When a SelectableItemView reports a selected index, this queues an
 * onSelectIndex event carrying that index, tagged with the owning list's view id, on the list's
 * event dispatcher.
 */
package com.meituan.android.mrn.component.listview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class SelectIndexListener implements SelectableItemView.OnSelectIndexListener {
    public static ChangeQuickRedirect quickRedirect;
    private final PullRefreshRecyclerView owner;

    public SelectIndexListener(PullRefreshRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(final SelectableItemView selectableItemView, final int index) {
        if (PatchProxy.isSupport(new Object[]{selectableItemView, index}, this, quickRedirect, false, "a355a3d0d4b8feef6461b11cc4a9bf1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectableItemView, index}, this, quickRedirect, false, "a355a3d0d4b8feef6461b11cc4a9bf1a");
            return;
        }
        com.facebook.react.uimanager.events.EventDispatcher eventDispatcher = PullRefreshRecyclerView.getEventDispatcher2(this.owner);
        int id = this.owner.getId();
        // The list's id is the target, not the item view's, so JS receives the selection on the
        // list component; the payload holds only the index.
        eventDispatcher.dispatchEvent(new PullRefreshRecyclerView.SelectIndexEvent(id, index));
    }
}
