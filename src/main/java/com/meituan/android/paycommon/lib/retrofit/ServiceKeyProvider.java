/*
 * Supplies EncryptInterceptor with its key by reading ConfigManager's app key through
 * RetrofitFactory.getAppKey() on each call, so a key change reaches requests without rebuilding
 * the client.
 */
package com.meituan.android.paycommon.lib.retrofit;

import com.meituan.android.paybase.encrypt.EncryptInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ServiceKeyProvider implements EncryptInterceptor.KeyProvider {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built eagerly when the class loads, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final ServiceKeyProvider instance = new ServiceKeyProvider();

    public static EncryptInterceptor.KeyProvider getInstance() {
        return instance;
    }

    @Override // com.meituan.android.paybase.encrypt.EncryptInterceptor.KeyProvider
    public final String getKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return (String) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a490b25a76f3096f14ec908ff607e61f", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a490b25a76f3096f14ec908ff607e61f") : RetrofitFactory.getAppKey());
    }
}
