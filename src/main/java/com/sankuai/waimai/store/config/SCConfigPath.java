/*
 * Marker annotation kept only in source, so it is absent at runtime.
 */
package com.sankuai.waimai.store.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCConfigPath {
}
