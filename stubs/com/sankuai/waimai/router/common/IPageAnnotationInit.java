// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// IPageAnnotationInit: a route table for PageAnnotationHandler, found through the ServiceLoader.
package com.sankuai.waimai.router.common;

public interface IPageAnnotationInit {
    void init(PageAnnotationHandler handler);
}
