// Stand-in for the maker's chat SDK (not served): the long connection's server addresses, from the remote config
// (key xm_lvs_config_<appId>, a JSON array of {"ip", "port"}).
package com.sankuai.xm.login.manager.lvs;

import android.text.TextUtils;

import com.sankuai.xm.extendwrapper.MatrixConfigWrapper;
import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.matrix.MatrixKeys;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class LvsManager {
    private static final LvsManager instance = new LvsManager();

    public static LvsManager getInstance() {
        return instance;
    }

    public static String getIp(LvsAddress address) {
        return address.ip;
    }

    public static boolean isValid(LvsAddress address) {
        return address != null && !TextUtils.isEmpty(address.ip) && address.port > 0;
    }

    public List<LvsAddress> getSpeedTestAddressList() {
        List<LvsAddress> addresses = new ArrayList<>();
        String config = MatrixConfigWrapper.getInstance().getConfig(MatrixKeys.keyPrefix + LoginConfig.Holder.INSTANCE.appId);
        if (TextUtils.isEmpty(config)) {
            return addresses;
        }
        try {
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                LvsAddress address = LvsAddress.obtain();
                address.readFrom(array.getJSONObject(i));
                if (isValid(address)) {
                    addresses.add(address);
                }
            }
        } catch (Exception e) {
            addresses.clear();
        }
        return addresses;
    }
}
