package com.sankuai.waimai.store.im.wm;

public class ImSession {
}
