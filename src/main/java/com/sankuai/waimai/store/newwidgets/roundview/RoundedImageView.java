package com.sankuai.waimai.store.newwidgets.roundview;

public class RoundedImageView {
}
