package com.meituan.android.common.ui.listview.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.ui.listview.extension.BaseMtListItemExtension;

/**
 * One look of a list item: it inflates its layout, finds its views, reads the item's XML
 * attributes (itemMainTitle, itemDescription, itemImage, showRightArrow, ...) and shows the
 * item's title, descriptions, tag, image and right arrow.
 */
public abstract class BaseMtListItemHolder {

    public abstract View inflate(Context context, ViewGroup parent);

    public abstract void bindView(View view);

    public abstract void initAttribute(Context context, AttributeSet attrs);

    public abstract String getText();

    public abstract void setText(String text);

    public abstract void setTextColor(int color);

    public abstract String getDescription();

    public abstract void setDescription(String description);

    public abstract String getDescription2();

    public abstract void setDescription2(String description2);

    public abstract void setDescriptionColorStyle(int descriptionColorStyle);

    public abstract String getTag();

    public abstract void setTag(String tag);

    public abstract void setTagColor(int color);

    public abstract Drawable getImage();

    public abstract void setImage(Drawable image);

    public abstract void setImageSize(int size);

    public abstract boolean isShowRightArrow();

    public abstract void showRightArrow(boolean show);

    public abstract void setShowMoreStyle(int style);

    /** Whether the row may show the extension beside this look. */
    public boolean allowExtension(BaseMtListItemExtension extension) {
        return true;
    }

    /** The text shown, or "" for none. */
    protected String toString(CharSequence text) {
        return text == null ? "" : text.toString();
    }
}
