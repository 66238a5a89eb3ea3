// Stand-in for the maker's repackaged HTTP library (not served): one request header, named as its
// callers name it.
package com.dianping.apache.http;

public class a {

    private final String name;
    private final String value;

    public a(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
