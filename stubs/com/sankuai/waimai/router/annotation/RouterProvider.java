// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// RouterProvider: marks the static method that makes a router service's instance.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RouterProvider {
}
