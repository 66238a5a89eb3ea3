package com.sankuai.waimai.platform.net.main;

/**
 * Tells the platform whether the main page has loaded its first data.
 */
public interface IMainActivityLoadedPlatform {
    boolean getMainActivityLoaded();
}
