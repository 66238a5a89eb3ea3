/*
 * Holds one lazily created Gson whose builder registers ImageUploadDeserializer for
 * ImageUploadServiceData, so parsing that type through this gson reads the payload under a
 * response's "data" key. getInstance builds the provider on its first call and returns the same
 * object on later calls.
 */
package com.sankuai.meituan.android.knb.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;

public final class GsonProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static GsonProvider instance;
    private GsonBuilder builder;
    Gson gson;

    public GsonProvider() {
        // When PatchProxy reports support for this constructor through patchRedirect, the work
        // goes to accessDispatch and the builder setup below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "505e615fc8a199ea7f162b2f73080f90", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "505e615fc8a199ea7f162b2f73080f90");
            return;
        }
        builder = new GsonBuilder();
        builder.registerTypeAdapter(ImageUploadServiceData.class, new ImageUploadDeserializer());
        gson = builder.create();
    }

    public static GsonProvider getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "772155a83db553a8d8d6916a746b738a", 4611686018427387904L)) {
            return (GsonProvider) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "772155a83db553a8d8d6916a746b738a");
        }
        if (instance == null) {
            instance = new GsonProvider();
        }
        return instance;
    }
}
