// Stand-in for the maker's chat SDK (not served): names the column a field is stored in, when it differs from the
// field's name.
package com.sankuai.xm.base.tinyorm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {
    String name();
}
