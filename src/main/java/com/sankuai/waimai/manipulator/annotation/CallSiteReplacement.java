/*
 * Method-level marker annotation with no elements, kept in class files and visible through
 * reflection at runtime.
 */
package com.sankuai.waimai.manipulator.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CallSiteReplacement {
}
