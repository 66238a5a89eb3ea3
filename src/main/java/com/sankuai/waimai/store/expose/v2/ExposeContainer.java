package com.sankuai.waimai.store.expose.v2;

public class ExposeContainer {
}
