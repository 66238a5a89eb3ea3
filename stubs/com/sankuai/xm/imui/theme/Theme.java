// Stand-in for the maker's chat SDK (not served): the chat screens' colours.
package com.sankuai.xm.imui.theme;

public final class Theme {
    public final int titleBarColor;
    public final int titleTextColor;

    public Theme(int titleBarColor, int titleTextColor) {
        this.titleBarColor = titleBarColor;
        this.titleTextColor = titleTextColor;
    }
}
