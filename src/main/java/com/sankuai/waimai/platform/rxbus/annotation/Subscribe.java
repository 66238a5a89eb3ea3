/*
 * Runtime-visible marker for subscriber methods, whose threadMode picks the delivery thread and
 * falls back to POSTING when unset.
 */
package com.sankuai.waimai.platform.rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
