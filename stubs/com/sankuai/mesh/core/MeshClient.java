// Stand-in for the maker's service mesh (outside code): a service's base address. This app's own
// services answer at once with their page scheme (meituanpayment://<service>/launch).
package com.sankuai.mesh.core;

import com.sankuai.mesh.bean.MeshBaseUrl;

public final class MeshClient {

    public interface BaseUrlCallback {
        void onMeshBaseUrl(MeshBaseUrl meshBaseUrl);
    }

    private MeshClient() {
    }

    public static void getBaseUrl(String service, BaseUrlCallback callback) {
        MeshBaseUrl baseUrl = new MeshBaseUrl();
        baseUrl.url = ServiceRegistry.get(service) == null ? null : "meituanpayment://" + service + "/launch";
        callback.onMeshBaseUrl(baseUrl);
    }
}
