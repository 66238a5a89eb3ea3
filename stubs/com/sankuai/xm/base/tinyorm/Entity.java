// Stand-in for the maker's chat SDK (not served): names the table a class is stored in.
package com.sankuai.xm.base.tinyorm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
    String name();

    /**
     * The key columns; rows with equal keys are replaced.
     */
    String[] key();
}
