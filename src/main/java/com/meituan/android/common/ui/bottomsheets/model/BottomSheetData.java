package com.meituan.android.common.ui.bottomsheets.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a bottom sheet shows: an optional title and its items, each a name with an optional
 * picture.
 */
public class BottomSheetData {

    /** One item of the sheet. */
    public static class BottomSheetListItemModel {
        public Drawable drawable;
        public String name;

        public BottomSheetListItemModel(Drawable drawable, String name) {
            this.drawable = drawable;
            this.name = name;
        }
    }

    public String title;
    public List<BottomSheetListItemModel> list = new ArrayList<>();
}
