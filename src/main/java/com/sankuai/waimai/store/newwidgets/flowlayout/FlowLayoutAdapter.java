/*
 * Abstract list adapter for a flow layout. Subclasses must say, per position, whether an item
 * fills the whole row, and may override the default span and react to span changes.
 */
package com.sankuai.waimai.store.newwidgets.flowlayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;

public abstract class FlowLayoutAdapter<T, Contract extends ListCallback> extends BaseListAdapter<T, Contract> {
    public static ChangeQuickRedirect redirect;

    public FlowLayoutAdapter(Contract contract) {
        super(contract);
        Object[] objArr = {contract};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc84d31d95fc880e852673d3e901e7e5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc84d31d95fc880e852673d3e901e7e5");
        }
    }

    /**
     * Returns -1 unless a subclass overrides it to supply a real default span.
     */
    public int getDefaultSpan() {
        return -1;
    }

    public void onSpanChanged(int i, int i2) {
    }

    public abstract boolean isFullSpan(int i);
}
