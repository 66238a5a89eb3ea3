package com.unionpay.mobile.device;

/**
 * 设备信息采集结果回调。
 */
public interface UPDeviceInfoCallback {

    /**
     * @param sessionId  服务端返回的设备会话号
     * @param resultCode 00 采集上送成功，01 距上次采集不足5秒，沿用上次会话号
     */
    void onResult(String sessionId, String resultCode);

    /**
     * @param message 错误码与说明，如 "10: Network error."
     */
    void onError(String message);
}
