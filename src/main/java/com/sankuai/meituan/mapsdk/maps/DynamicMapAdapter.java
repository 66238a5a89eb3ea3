/*
 * Picks the map type this adapter will run by reading a stored JSON config and the device uuid,
 * then builds the delegate adapter. The constructor only records the delegate flag, and
 * decideMapAdapter does the choosing. If no adapter entry yields a type, it falls back to the type
 * set globally on MapsInitializer. Both methods first offer the call to PatchProxy, which can take
 * it over entirely.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.Adapter;
import com.sankuai.meituan.mapsdk.mapcore.config.Config;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapSdkPreference;

public class DynamicMapAdapter extends BaseMapAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造方法
     */
    public DynamicMapAdapter(boolean delegateFlag) {
        // The boolean goes to the dispatcher as a byte, 1 for true and 0 for false.
        Object[] args = {delegateFlag ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ec188c56949fa59bc39a46a13e791d7a",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ec188c56949fa59bc39a46a13e791d7a");
            return;
        }
        this.delegateFlag = delegateFlag;
    }

    @Override
    public void decideMapAdapter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "046f91ec36a743eded2eae6a574e0abf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "046f91ec36a743eded2eae6a574e0abf");
            return;
        }
        MapSdkPreference mapSdkPreference = MapSdkPreference.getInstance(context);
        String response = mapSdkPreference.getConfig();
        Gson gson = new Gson();
        Config config = gson.fromJson(response, Config.class);
        // A null parse result is replaced by a default Config, so the getAdapter call below still
        // works.
        if (config == null) {
            config = new Config();
        }
        Adapter adapter = config.getAdapter();
        String uuid = mapSdkPreference.getUuid();
        // Integer.MIN_VALUE means no map type is configured remotely
        int type = adapter == null ? Integer.MIN_VALUE : adapter.getRealMapType(uuid);
        // For example, if getRealMapType returns 3, mapType becomes 3; only the sentinel falls
        // back to the global type.
        mapType = type == Integer.MIN_VALUE ? MapsInitializer.getMapType() : type;
        // Called last, once mapType holds its final value.
        createDelegateAdapter();
    }
}
