/*
 * Handles a tap on one product row of a package card. It passes that product and the package's
 * shop id to the holder's CartActionListener through onProductAdded. Only when the package data is
 * a PackageSnapshot does it then send a JudasLogger event with the result id, the snapshot id and
 * the row index. It reads the holder's packageData at tap time, so it always acts on the package
 * most recently assigned to the holder.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.listforscrollview.LinearLayoutForList;
import com.sankuai.waimai.sa.model.PackageSnapshot;

public final class PackageItemClickListener implements LinearLayoutForList.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final PackageRecommendHolder holder;

    public PackageItemClickListener(PackageRecommendHolder packageRecommendHolder) {
        this.holder = packageRecommendHolder;
    }

    @Override // com.sankuai.waimai.platform.widget.listforscrollview.LinearLayoutForList.OnItemClickListener
    public final void onItemClick(View view, Object obj, int i) {
        Object[] objArr = {view, obj, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect for this call, the redirect handles it and the method
        // returns before its own body runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Row i indexes the full product list because the adapter shows a prefix of it. With five
        // products only rows 0–2 appear, and tapping row 2 adds getProductList().get(2).
        this.holder.actionListener.onProductAdded(this.holder.packageData.getWmPoiId(), this.holder.packageData.getProductList().get(i));
        if (this.holder.packageData instanceof PackageSnapshot) {
            JudasLogger.create("").tag("").put("result_id", ((PackageSnapshot) this.holder.packageData).resultId).put("package_snapshot_id", ((PackageSnapshot) this.holder.packageData).snapshotId).put("intelligent_mj_group_sku_index", i).put("", this.holder.packageData.getWmPoiId()).send();
        }
    }
}
