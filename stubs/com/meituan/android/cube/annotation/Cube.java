// Stand-in for the maker's cube block framework (com.meituan.android.cube): marks a block class
// of the framework; "enabled" (also named "a") turns its cube features on.
package com.meituan.android.cube.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cube {
    boolean enabled() default false;

    boolean a() default false;
}
