/*
 * Source-only marker for int fields that hold a preload status code.
 */
package com.sankuai.waimai.store.base.net.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Status {
}
