package com.sankuai.waimai.store.manager.judas;

public class JudasPageReporter {
}
