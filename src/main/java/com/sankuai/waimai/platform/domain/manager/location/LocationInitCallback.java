package com.sankuai.waimai.platform.domain.manager.location;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.singleton.CallFactorySingleton;
import com.sankuai.waimai.foundation.location.Debug;

/**
 * The app's location loaders for the location module (LocationSdkInit): the locate SDK's loader
 * over the app's shared call factory, with the uuid on its requests.
 */
public class LocationInitCallback implements Debug.InitCallback {

    @Override
    public Loader<MtLocation> createLocationLoader(Context context, long interval) {
        LoadConfigImpl config = new LoadConfigImpl();
        config.set("deliverInterval", String.valueOf(interval));
        LocationLoaderFactory.LoadStrategy strategy = interval > 0 ? LocationLoaderFactory.LoadStrategy.timer
                : LocationLoaderFactory.LoadStrategy.normal;
        return new LocationLoaderFactoryImpl(new MasterLocatorFactoryImpl().createMasterLocator(context, null,
                CallFactorySingleton.getInstance(), new UuidInterceptor(), Debug.getInstance().getRegeoKey(), 0, 0))
                .createMtLocationLoader(context, strategy, config, Looper.getMainLooper());
    }
}
