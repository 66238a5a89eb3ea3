package com.sankuai.waimai.store;

public abstract class FragmentCubeBlock {
}
