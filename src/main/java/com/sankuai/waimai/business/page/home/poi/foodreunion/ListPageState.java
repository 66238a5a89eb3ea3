/*
 * Tracks the paging position of one feed list: the statistics session, a list id and a page index.
 * A Snapshot keeps the values of the previous cycle. resetState first copies the current values
 * into the snapshot and then starts over, and restoreFromSnapshot copies them back, so a reset can
 * be undone. getListId and setListId go through the shared ListIDHelper rather than the listId
 * field, so the id they handle is kept outside this object.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

public final class ListPageState {
    public static ChangeQuickRedirect patchRedirect;
    public String session;
    public String listId;
    public int pageIndex;
    private Snapshot snapshot;
    boolean pending;
    /**
     * enabled is the flag the snapshot saves and restores, under Snapshot.pending.
     */
    boolean enabled;
    int count;

    public ListPageState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98847aa4652a2f57fa992fa3af413b8e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98847aa4652a2f57fa992fa3af413b8e");
            return;
        }
        // These fields are set before resetState, which on this first call finds no snapshot, so
        // nothing is saved and a fresh Snapshot is created.
        this.pending = false;
        this.enabled = true;
        this.count = 0;
        resetState();
    }

    public final void resetState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59a7b0b69b25d6e7e81f1ee1a940651f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59a7b0b69b25d6e7e81f1ee1a940651f");
            return;
        }
        // Saving must come before the reset lines below, or the snapshot would capture the cleared
        // values. For example, with pageIndex 3 and listId "x", the snapshot keeps 3 and "x" while
        // the live fields become 0 and "".
        saveToSnapshot();
        // Starts a new cycle: a Snapshot made on the first call and kept after, the current session
        // read again, an empty listId and pageIndex back to 0.
        if (this.snapshot == null) {
            this.snapshot = new Snapshot();
        }
        this.session = Statistics.getSession();
        this.listId = "";
        this.pageIndex = 0;
    }

    private void saveToSnapshot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "962b9c34e9c991d1e65b1cb3f46f694c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "962b9c34e9c991d1e65b1cb3f46f694c");
            return;
        }
        Snapshot snapshot = this.snapshot;
        if (snapshot == null) {
            return;
        }
        snapshot.session = this.session;
        this.snapshot.listId = this.listId;
        this.snapshot.pageIndex = this.pageIndex;
        // enabled is stored in the snapshot's pending field and read back from it in
        // restoreFromSnapshot.
        this.snapshot.pending = this.enabled;
    }

    public final void restoreFromSnapshot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b84366a3c7531f16be845369fc182612", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b84366a3c7531f16be845369fc182612");
            return;
        }
        Snapshot snapshot = this.snapshot;
        if (snapshot == null) {
            return;
        }
        // Right after construction the snapshot is new, so this yields a null session and listId,
        // pageIndex 0 and enabled true from the Snapshot default.
        this.session = snapshot.session;
        this.listId = this.snapshot.listId;
        this.pageIndex = this.snapshot.pageIndex;
        this.enabled = this.snapshot.pending;
    }

    /**
     * Only increments; nothing caps the index, and resetState is the way back to 0.
     */
    public final void nextPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b938970f2679dbf1d0bbea7a2b32b03d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b938970f2679dbf1d0bbea7a2b32b03d");
        } else {
            this.pageIndex++;
        }
    }

    public final String getListId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3fd9d00ed2e7de1ddaf539b7ad61a8a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3fd9d00ed2e7de1ddaf539b7ad61a8a");
        }
        // Page 0 starts a fresh list id from ListIDHelper. Later pages reuse the id stored under
        // the page/homepageMachFeed key, which setListId writes, so a caller at pageIndex 2 gets
        // whatever id the last setListId stored.
        if (this.pageIndex == 0) {
            return ListIDHelper.Holder.INSTANCE.generateListId();
        }
        return ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.homepageMachFeed);
    }

    public final void setListId(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a6ab2198491d3b012c2cdf5dea3b21f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a6ab2198491d3b012c2cdf5dea3b21f");
        } else {
            // Writes to ListIDHelper only; the listId field of this object is left unchanged.
            ListIDHelper.Holder.INSTANCE.putListId("page", BlockNames.homepageMachFeed, str);
        }
    }

    /**
     * An inner, non-static class with a private constructor, so only ListPageState creates it.
     * pending defaults to true, and that is the value restore gives enabled before any save.
     */
    public final class Snapshot {
        public String session;
        public String listId;
        public int pageIndex;
        public boolean pending = true;

        private Snapshot() {
        }
    }
}
