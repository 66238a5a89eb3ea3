package com.sankuai.waimai.store.skyfall.core.view;

public class ScSkyFallDialog {
}
