/*
 * Picks the map type from a JSON config held in MapSdkPreference, then builds the matching
 * delegate adapter. The constructor stores the requested type and delegate flag, and
 * decideMapAdapter may replace mapType from the config's command intent before calling
 * createDelegateAdapter.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.Adapter;
import com.sankuai.meituan.mapsdk.mapcore.config.Command;
import com.sankuai.meituan.mapsdk.mapcore.config.Config;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapSdkPreference;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLog;

/**
 * 地图适配实现
 * 根据配置中的指令决定mapType，并且创建对应的代理
 */
public class SpecialMapAdapter extends BaseMapAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SpecialMapAdapter(int mapType, boolean useDelegate) {
        Object[] objArr = new Object[]{Integer.valueOf(mapType), Boolean.valueOf(useDelegate)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this call, the dispatched handler runs instead
        // and the fields are not set here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c9b8dc2dd6ff6ed7e6a72a561643b75", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c9b8dc2dd6ff6ed7e6a72a561643b75");
            return;
        }
        this.mapType = mapType;
        this.delegateFlag = useDelegate;
    }

    @Override
    public void decideMapAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f5185d5724a9b7b08ecbdcecc1346d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f5185d5724a9b7b08ecbdcecc1346d4");
            return;
        }
        MapSdkPreference pref = MapSdkPreference.getInstance(context);
        String configString = pref.getConfig();
        Config config = new Gson().fromJson(configString, Config.class);
        // Gson gives null for a null or empty config string, so a default Config is used rather
        // than failing on the lookups below.
        if (config == null) {
            config = new Config();
        }
        Adapter ad = config.getAdapter();
        Command command = ad == null ? null : ad.getCommand();
        // Any missing link in the adapter-to-command chain yields -1, which ends in the logging
        // branch.
        int intent = command == null ? -1 : command.getIntent();
        if (intent != 1) {
            if (intent != 11) {
                MapLog.print("intent = " + intent + " , Sp Adapter can't finger out real intent that decide current mapType is " + this.mapType);
            } else if (this.mapType == 0) {
                //未指定地图类型时改用类型2
                this.mapType = 2;
            }
        } else {
            //重新指定地图类型
            int realMapType = ad.getRealMapType(pref.getUuid());
            // Integer.MIN_VALUE means no real type for this uuid, so a requested type of 3 stays
            // 3.
            if (realMapType != Integer.MIN_VALUE) {
                this.mapType = realMapType;
            }
        }
        // Every branch reaches this only after mapType is settled, so the delegate follows the
        // final type.
        createDelegateAdapter();
    }
}
