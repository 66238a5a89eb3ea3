/*
 * Single-method listener that receives a boolean outcome for each change.
 */
package com.sankuai.waimai.kit.login.user;

/**
 * 用户登录状态变化
 */
public interface LoginCallback {
    void onLoginStateChanged(boolean loginResult);
}
