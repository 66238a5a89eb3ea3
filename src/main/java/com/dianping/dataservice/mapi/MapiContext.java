package com.dianping.dataservice.mapi;

/**
 * Where a mobile API request was made from: the page that made it.
 */
public class MapiContext {

    public final String page;

    public MapiContext(String page) {
        this.page = page;
    }
}
