package com.dianping.titans.ui;

/**
 * Callbacks with no arguments for title bar show, hide and click.
 */
public interface TitleBarListener {
    /**
     * TitleBar is showing
     */
    void onTitleBarShow();

    /**
     * TitleBar is hiding
     */
    void onTitleBarHide();

    /**
     * TitleBar is clicked
     */
    void onTitleBarClick();
}
