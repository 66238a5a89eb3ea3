// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// e: told when a started request is done: a(request) on success, a(request, code) on failure.
package com.sankuai.waimai.router.core;

public interface e {

    void a(j request);

    void a(j request, int resultCode);
}
