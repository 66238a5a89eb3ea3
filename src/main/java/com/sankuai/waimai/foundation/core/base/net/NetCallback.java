package com.sankuai.waimai.foundation.core.base.net;

import org.json.JSONObject;

/**
 * Result listener for a network request; success delivers a JSONObject.
 */
public interface NetCallback {


    void onSuccess(JSONObject jsonObject);

    /**

     * @param code 网络层错误码
     * @param msg  错误信息
     */
    void onError(final int code, final String msg);
}
