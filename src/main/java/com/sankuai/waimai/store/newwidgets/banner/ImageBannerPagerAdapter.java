package com.sankuai.waimai.store.newwidgets.banner;

public abstract class ImageBannerPagerAdapter {
}
