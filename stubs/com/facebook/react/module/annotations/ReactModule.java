// Stand-in for React Native's ReactModule annotation: names a native module or view manager.
package com.facebook.react.module.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReactModule {

    String name() default "";

    boolean canOverrideExistingModule() default false;

    boolean needsEagerInit() default false;
}
