package com.sankuai.waimai.store.config;

public interface ConfigLoader {

    void load(String origin, ConfigCallback callback);

}
