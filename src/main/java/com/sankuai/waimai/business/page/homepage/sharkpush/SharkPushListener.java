package com.sankuai.waimai.business.page.homepage.sharkpush;

/**
 * Told when shark push is switched on or off and when a pushed command arrives.
 */
public interface SharkPushListener {
    void updateSharkPushStatus(boolean enabled);

    void executeCommand(String command, byte[] payload);
}
