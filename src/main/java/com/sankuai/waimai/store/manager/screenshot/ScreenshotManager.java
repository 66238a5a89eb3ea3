package com.sankuai.waimai.store.manager.screenshot;

public class ScreenshotManager {
}
