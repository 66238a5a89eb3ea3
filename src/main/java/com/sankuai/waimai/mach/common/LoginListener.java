/*
 * Callback pair: onLogin receives a token plus callback JSON; onLogout takes nothing.
 */
package com.sankuai.waimai.mach.common;

public interface LoginListener {
    void onLogin(String token, String callBackJson);

    void onLogout();
}
