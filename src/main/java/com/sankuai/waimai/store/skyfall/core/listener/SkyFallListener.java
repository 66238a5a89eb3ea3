/*
 * Callbacks through which a sky-fall display reports showing, errors, picture dialogs with jump
 * URLs, actions, dismissal and closing.
 */
package com.sankuai.waimai.store.skyfall.core.listener;

public interface SkyFallListener {

    void onShow();

    void onError(String s);

    void onShowDialog(String picUrl, String jumpUrl, int needShowButton);

    void onShowDialogWithAction(String picUrl, String jumpUrl, String action, int needShowButton);

    void onDismiss();

    void onAction(String action);

    void onClose();
}
