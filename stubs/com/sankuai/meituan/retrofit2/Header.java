// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): one HTTP header.
package com.sankuai.meituan.retrofit2;

public final class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
