// Stand-in for the cube framework's action bar style: the look an action bar takes (resource ids,
// 0 = keep the bar's own).
package com.meituan.android.cube.components.actionbar;

public class ActionBarStyle {
    /** Colour resource of the bar. */
    public int backgroundColor;
    /** Drawable resource of the back button. */
    public int backIconRes;
    public String titleText;
    /** Colour resource of the title. */
    public int titleColor;
    /** Typeface style of the title (Typeface.BOLD, ...). */
    public int titleStyle;
    /** Title size in sp. */
    public int titleSize;
}
