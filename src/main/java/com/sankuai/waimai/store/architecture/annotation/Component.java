/*
 * Marks a type with lists of child classes, event classes and a root flag. Retained in class files
 * only, so reflection cannot read it at runtime.
 */
package com.sankuai.waimai.store.architecture.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Component {
    Class<?>[] children() default {};

    Class<?>[] events() default {};

    boolean root() default false;
}
