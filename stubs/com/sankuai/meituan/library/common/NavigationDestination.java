// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.library): the page a
// container shows, by its name.
package com.sankuai.meituan.library.common;

public final class NavigationDestination {
    private final String name;

    public NavigationDestination(String name) {
        this.name = name;
    }

    public CharSequence getName() {
        return name;
    }
}
