// Stand-in for the maker's chat SDK (not served): colours and backgrounds of a screen's two kinds of parts.
package com.sankuai.xm.imui.theme;

public final class ThemeConfig {
    public int primaryColor;
    public int primaryBackground;
    public int secondaryColor;
    public int secondaryBackground;
}
