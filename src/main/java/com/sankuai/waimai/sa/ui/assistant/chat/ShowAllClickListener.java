/*
 * Opens the cart dialog for a package card's full product list when its show-all count is tapped.
 * It uses the holder's context and its packageData read at tap time, then logs the result id, the
 * snapshot id and the shop id only for PackageSnapshot data.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.sa.model.PackageSnapshot;

public final class ShowAllClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    public final PackageRecommendHolder holder;

    public ShowAllClickListener(PackageRecommendHolder packageRecommendHolder) {
        this.holder = packageRecommendHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The guard is inverted compared with the other handlers: the normal body runs when no
        // redirect exists, and the else branch hands the call to PatchProxy.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            this.holder.actionListener.showCartDialog(PackageRecommendHolder.resolveContext(this.holder), this.holder.packageData);
            if (this.holder.packageData instanceof PackageSnapshot) {
                JudasLogger.create("").tag("").put("", ((PackageSnapshot) this.holder.packageData).resultId).put("", ((PackageSnapshot) this.holder.packageData).snapshotId).put("", this.holder.packageData.getWmPoiId()).send();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }
}
