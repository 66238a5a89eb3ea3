// Stand-in for the cube block framework's annotation, which marks a block that the dynamic
// layout builds from a registered factory.
package com.meituan.android.cube.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DynamicBinder {
}
