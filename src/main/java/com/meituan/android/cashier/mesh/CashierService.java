package com.meituan.android.cashier.mesh;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.mesh.bean.MeshBaseUrl;
import com.sankuai.mesh.core.MeshClient;

import java.util.Map;

/**
 * The cashier as a mesh service ("cashier"): another module asks it to open the cashier for a
 * trade; the mesh names the page's base address and the cashier opens there with the trade's
 * parameters.
 */
public class CashierService {

    private final Context context;
    private final Map<String, String> params;

    public CashierService(Context context, Map<String, String> params) {
        this.context = context;
        this.params = params;
    }

    public void openCashier() {
        MeshClient.getBaseUrl("cashier", new CashierMeshBaseUrlListener(this));
    }

    public final void _lambda$openCashier$37(MeshBaseUrl meshBaseUrl) {
        if (meshBaseUrl == null || meshBaseUrl.url == null) {
            return;
        }
        Uri.Builder builder = Uri.parse(meshBaseUrl.url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
