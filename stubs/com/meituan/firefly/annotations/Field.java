// Stand-in for the maker's IDL runtime (Firefly, not served): marks a field of a generated
// model; a tells whether it is required, b its id, which orders the fields when written.
package com.meituan.firefly.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Field {

    boolean a() default false;

    int b();
}
