package com.sankuai.waimai.store.base.net.sg;

public class SgNetConfig2 {
}
