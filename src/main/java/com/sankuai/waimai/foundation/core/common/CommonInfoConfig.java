/*
 * Collects the app's common identification values through a builder and publishes them into static
 * fields of CommonInfo when build is called. ConfigBuilder starts from fixed defaults plus two app
 * name strings read from the application resources, and lets callers override os, app type, client
 * type and platform type. build hands all eight values to the private constructor, which writes
 * them out. Every method first asks PatchProxy whether a redirect is installed and, if so, returns
 * the dispatched result instead of running its own body.
 */
package com.sankuai.waimai.foundation.core.common;

import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class CommonInfoConfig {
    /**
     * Private, so instances come only from ConfigBuilder.build. The object keeps no fields of its
     * own, and each construction overwrites all eight static values in CommonInfo, so the most
     * recent build wins.
     */
    private CommonInfoConfig(String appVersionKey, String appType, String clientType, String platformType, String sourceType, String os, String appName, String appNameEn) {
        com.sankuai.waimai.foundation.core.common.CommonInfo.appVersionKey = appVersionKey;
        com.sankuai.waimai.foundation.core.common.CommonInfo.appType = appType;
        com.sankuai.waimai.foundation.core.common.CommonInfo.clientType = clientType;
        com.sankuai.waimai.foundation.core.common.CommonInfo.platformType = platformType;
        com.sankuai.waimai.foundation.core.common.CommonInfo.sourceType = sourceType;
        com.sankuai.waimai.foundation.core.common.CommonInfo.os = os;
        com.sankuai.waimai.foundation.core.common.CommonInfo.appName = appName;
        com.sankuai.waimai.foundation.core.common.CommonInfo.appNameEn = appNameEn;
    }

    public static final class ConfigBuilder {
        /**
         * Shared by all builder instances; each method copies it into a local and passes it to
         * PatchProxy.isSupport before doing its own work.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String appVersionKey;
        private String appType;
        private String clientType;
        private String platformType;
        private String sourceType;
        private String os;
        private String appName;
        private String appNameEn;

        /**
         * Fills in the defaults. AppContextHolder.appContext must already be set, because its
         * resources supply the two app name strings.
         */
        public ConfigBuilder() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ConfigBuilder.changeQuickRedirect;
            // Hand the call over to an installed Robust patch, if any
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ae3d6e8b74b8052c88c8751ec56adf99", 6917529027641081856L)) {
                // The return skips every default assignment below, so the builder's own fields
                // stay unassigned on this path.
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ae3d6e8b74b8052c88c8751ec56adf99");
                return;
            }
            // sourceType and appVersionKey have no setter, so on the normal path build always
            // passes these defaults along with the two resource names.
            this.appVersionKey = "a_app_version";
            this.appType = "4";
            this.clientType = "4";
            this.platformType = "4";
            this.sourceType = "0";
            this.os = "android";
            this.appName = AppContextHolder.appContext.getResources().getString(R.string.wm_common_app_name);
            this.appNameEn = AppContextHolder.appContext.getResources().getString(R.string.wm_common_app_name_en);
        }

        public final ConfigBuilder setOs(String os) {
            Object[] args = new Object[]{os};
            ChangeQuickRedirect changeQuickRedirect = ConfigBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aa65e538106077cf647fab2b9cf1cc41", 4611686018427387904L)) {
                return (ConfigBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "aa65e538106077cf647fab2b9cf1cc41");
            }
            // Null or empty input is ignored and the current value kept, so setOs("") leaves
            // "android". The other three setters use the same guard, and all of them return this
            // for chaining.
            if (!TextUtils.isEmpty(os)) {
                this.os = os;
            }
            return this;
        }

        public final ConfigBuilder setAppType(String appType) {
            Object[] args = new Object[]{appType};
            ChangeQuickRedirect changeQuickRedirect = ConfigBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e12a0dd2f344acd117930d6530577878", 4611686018427387904L)) {
                return (ConfigBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e12a0dd2f344acd117930d6530577878");
            }
            if (!TextUtils.isEmpty(appType)) {
                this.appType = appType;
            }
            return this;
        }

        public final ConfigBuilder setClientType(String clientType) {
            Object[] args = new Object[]{clientType};
            ChangeQuickRedirect changeQuickRedirect = ConfigBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5dd0a29b961ac566d1cf6fcda4ba4d14", 4611686018427387904L)) {
                return (ConfigBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5dd0a29b961ac566d1cf6fcda4ba4d14");
            }
            if (!TextUtils.isEmpty(clientType)) {
                this.clientType = clientType;
            }
            return this;
        }

        public final ConfigBuilder setPlatformType(String platformType) {
            Object[] args = new Object[]{platformType};
            ChangeQuickRedirect changeQuickRedirect = ConfigBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70abde4fe224f06be21066f2d8fd2c0a", 4611686018427387904L)) {
                return (ConfigBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70abde4fe224f06be21066f2d8fd2c0a");
            }
            if (!TextUtils.isEmpty(platformType)) {
                this.platformType = platformType;
            }
            return this;
        }

        /**
         * Can be called more than once; each call creates a new instance and writes the current
         * builder values to CommonInfo again.
         */
        public final CommonInfoConfig build() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ConfigBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8730bc47081a2a371f2864b1e0f1aad1", 4611686018427387904L)) {
                return (CommonInfoConfig) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8730bc47081a2a371f2864b1e0f1aad1");
            }
            // The argument order must match the constructor's parameter list. All eight are
            // Strings, so a swapped pair would not be caught at compile time.
            return new CommonInfoConfig(this.appVersionKey, this.appType, this.clientType, this.platformType, this.sourceType, this.os, this.appName, this.appNameEn);
        }
    }
}
