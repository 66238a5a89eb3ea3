// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// UriInterceptor: the interceptor type the generated route tables name.
package com.sankuai.waimai.router.core;

public interface UriInterceptor extends i {
}
