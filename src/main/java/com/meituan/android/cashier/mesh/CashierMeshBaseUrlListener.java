/*
 * Adapter that receives the mesh client's base URL and passes it on to the CashierService it was
 * built with. A registered Robust patch can intercept the callback. If none does, the MeshBaseUrl
 * goes unchanged to cashierService._lambda$openCashier$37.
 */
package com.meituan.android.cashier.mesh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.mesh.bean.MeshBaseUrl;
import com.sankuai.mesh.core.MeshClient;

public final class CashierMeshBaseUrlListener implements MeshClient.BaseUrlCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CashierService cashierService;

    public CashierMeshBaseUrlListener(CashierService cashierService) {
        this.cashierService = cashierService;
    }

    @Override
    public final void onMeshBaseUrl(MeshBaseUrl meshBaseUrl) {
        if (PatchProxy.isSupport(new Object[]{meshBaseUrl}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{meshBaseUrl}, this, changeQuickRedirect, false, "");
        } else {
            this.cashierService._lambda$openCashier$37(meshBaseUrl);
        }
    }
}
