// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// i: an interceptor; it answers through the callback like a handler (a() lets the request go on).
package com.sankuai.waimai.router.core;

public interface i {
    void a(j request, g callback);
}
