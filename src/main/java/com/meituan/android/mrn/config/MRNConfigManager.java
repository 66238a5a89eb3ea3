/*
 * Process-wide singleton that holds optional overrides: a package builder, network objects, a
 * marker, a config provider and a geo provider. Every field starts null. The factory classes read
 * these fields and fall back to their own defaults while the field they read is null.
 */
package com.meituan.android.mrn.config;

import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.mrn.module.MRNRequestInterceptor;
import com.meituan.hotel.android.compat.geo.GeoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class MRNConfigManager {
    public static ChangeQuickRedirect patchRedirect;

    public IMRNPackageBuilder packageBuilder;

    // 【网络相关】
    public MApiService mapiService;
    public RawCall.Factory rawCallFactory;
    public Converter.Factory converterFactory;
    public MRNRequestInterceptor requestInterceptor;

    /**
     * Package-private, unlike the other fields; MarkerFactory reads it.
     */
    ConfigMarker marker;

    public AvailabilityEvent provider;

    // 【定位相关】
    public GeoProvider geoProvider;

    /**
     * volatile is needed for the double-checked locking below. Without it, another thread could
     * see a reference to an instance that is not fully constructed.
     */
    private volatile static MRNConfigManager instance;


    public static final MRNConfigManager getInstance(){
        if(PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "18d7b80c0ea5b27076ce47f4b62ca4e4", 4611686018427387904L)){
            return (MRNConfigManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "18d7b80c0ea5b27076ce47f4b62ca4e4");
        }
        // The outer check avoids taking the lock once the instance exists. The inner check, under
        // the lock, stops two racing threads from both creating an instance.
        if(instance == null){
            synchronized (MRNConfigManager.class) {
                if (instance == null) {
                    instance = new MRNConfigManager();
                }
            }
        }
        return instance;
    }


}
