package com.sankuai.waimai.store.platform.capacity.imageloader.image;

public class FixedSizeTransform {
}
