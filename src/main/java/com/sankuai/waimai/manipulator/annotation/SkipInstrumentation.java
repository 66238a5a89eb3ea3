package com.sankuai.waimai.manipulator.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Member-less type marker: the build's call-site instrumentation leaves the marked class alone.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface SkipInstrumentation {
}
