package com.sankuai.waimai.store.config;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public interface ConfigReader {

    /**
     * 读取配置
     * @param id 配置的id
     * @param clazz 配置值的类型
     * @param config 配置对象
     * @param defaultValue 默认值
     */
    <T> T getValue(String id, Type clazz, JsonObject config, T defaultValue);

}
