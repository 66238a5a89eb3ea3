package com.meituan.android.common.ui.commonmenu.model;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * What a pop-up menu shows: an optional title, its rows (a title with an optional icon) and an
 * optional special item under them.
 */
public class PopupMenuData {

    /** One row of the menu. */
    public static class PopupMenuListItemModel {
        public String title;
        public Drawable drawable;

        public PopupMenuListItemModel(String title, Drawable drawable) {
            this.title = title;
            this.drawable = drawable;
        }
    }

    public String topTitle;
    public String specialItem;
    public List<PopupMenuListItemModel> list;
}
