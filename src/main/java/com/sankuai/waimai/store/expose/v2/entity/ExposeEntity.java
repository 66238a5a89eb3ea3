package com.sankuai.waimai.store.expose.v2.entity;

public class ExposeEntity {
}
