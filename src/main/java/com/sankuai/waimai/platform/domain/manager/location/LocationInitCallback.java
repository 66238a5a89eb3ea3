package com.sankuai.waimai.platform.domain.manager.location;

import android.content.Context;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.MtLocation;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.model.MtLocationConfig;

/**
 * The app's location loaders for the location module (LocationSdkInit): LocationLoadManager's
 * loader, delivering repeatedly when an interval is given.
 */
public class LocationInitCallback implements Debug.InitCallback {

    @Override
    public Loader<MtLocation> createLocationLoader(Context context, long interval) {
        return new LocationLoadManager().createLoader(context, interval > 0 ? new MtLocationConfig(interval) : null);
    }
}
