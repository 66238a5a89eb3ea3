package com.sankuai.waimai.store.router;

public class GoodsRouter {
}
