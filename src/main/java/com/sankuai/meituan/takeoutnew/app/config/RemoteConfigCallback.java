package com.sankuai.meituan.takeoutnew.app.config;

import com.meituan.android.common.horn.HornCallback;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * Hears the remote config ("remote_config" in Horn) that LoadInfoInit registers for.
 */
public final class RemoteConfigCallback implements HornCallback {

    @Override
    public void onChanged(boolean exists, String result) {
        LogUtils2.d("RemoteConfigCallback", "remote config " + (exists ? "changed" : "absent"));
    }
}
