package com.sankuai.waimai.store;

public class SGBaseCubeActivity {
}
