package com.meituan.android.mrn.update;

import android.support.annotation.Keep;

import com.meituan.android.mrn.engine.EngineBundleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查更新的请求体：应用的身份和本地已装的 bundle（名字和版本）
 */
@Keep
public class MRNCheckUpdateRequest {
    public String appName;
    public int appVersion;
    public String channel;
    public String uuid;
    public String userToken;
    public String platform = "android";
    public List<Bundle> bundles = new ArrayList<>();

    public MRNCheckUpdateRequest(MRNUpdateConfig config, List<EngineBundleInfo> installed) {
        appName = config.getAppName();
        appVersion = config.getVersionCode();
        channel = config.getChannel();
        uuid = config.getUuid();
        userToken = config.getUserToken();
        if (installed != null) {
            for (EngineBundleInfo info : installed) {
                Bundle bundle = new Bundle();
                bundle.bundleName = info.name;
                bundle.bundleVersion = info.version;
                bundles.add(bundle);
            }
        }
    }

    /** The installed bundles' names, comma separated. */
    public String bundleNames() {
        StringBuilder names = new StringBuilder();
        for (Bundle bundle : bundles) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(bundle.bundleName);
        }
        return names.toString();
    }
}
