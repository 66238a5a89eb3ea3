/*
 * Declares initialization hooks for channel, MAC, device id and push token, plus two getters for
 * encrypted print info, with a shared key string and a do-nothing default.
 */
package com.sankuai.waimai.foundation.core.common;

public interface ICommonInfo {
    String COMMON_INFO = "COMMON_INFO";
    /**
     * Fallback implementation: every init method does nothing, and both getters return an empty
     * string rather than null.
     */
    ICommonInfo COMMON_INFO_NOOP = new ICommonInfo() {
        public final void initChannel() {
        }

        public final void initMac() {
        }

        public final void initDeviceId() {
        }

        public final void initPushToken() {
        }

        public final String getWMEncryptPrintInfo() {
            return "";
        }

        public final String getMTEncryptPrintInfo() {
            return "";
        }
    };

    void initChannel();

    void initMac();

    void initDeviceId();

    void initPushToken();

    String getWMEncryptPrintInfo();

    String getMTEncryptPrintInfo();
}
