package com.sankuai.waimai.platform.widget.pullrefresh;

/**
 * Told by a pull-to-refresh view when the user starts pulling its header or footer into view
 * (true) and when the pull ends (false).
 */
public abstract class PullStateListener {
    public abstract void onPullStateChanged(boolean pulling);
}
