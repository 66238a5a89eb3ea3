/*
 * Concrete tab holder that the adapter creates for every row. It supplies the normal tab layout
 * and shows selection only through the label's selected state. The "more" tab always clears that
 * state.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class NormalCategoryTabHolder extends AggregationSelectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void setSelected(final boolean selected) {
        Object[] objArr = {Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc6ddf96a82b6a34fb06af71dfcb20af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc6ddf96a82b6a34fb06af71dfcb20af");
        } else {
            // How selection looks is left to the label view's own handling of the selected state.
            textView.setSelected(selected);
        }
    }

    @Override
    public final void showMoreItem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e635569759bec017ae54ea0a40d50963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e635569759bec017ae54ea0a40d50963");
        } else {
            // Without this, a holder that last showed a selected category would keep that
            // highlight on the "more" tab.
            textView.setSelected(false);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_sc_goods_list_tmp_v6_tab_normal_item;
    }
}
