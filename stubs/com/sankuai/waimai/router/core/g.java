// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// g: how a handler or interceptor answers: a() passes the request on, a(code) completes it
// (200 done, 301 redirected to the request's new URI, other codes are errors).
package com.sankuai.waimai.router.core;

public interface g {

    int CODE_SUCCESS = 200;
    int CODE_REDIRECT = 301;
    int CODE_BAD_REQUEST = 400;
    int CODE_NOT_FOUND = 404;
    int CODE_ERROR = 500;

    void a();

    void a(int resultCode);
}
