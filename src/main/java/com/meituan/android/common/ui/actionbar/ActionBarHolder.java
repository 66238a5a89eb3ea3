package com.meituan.android.common.ui.actionbar;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A page's action bar with the common custom elements: a location at the left, a search box, an
 * address title and two tabs. Each setter returns the holder, so calls can be chained. The type
 * of a listener setter picks the element: 1 the location, 101 the search box, 102 the address
 * title.
 */
public interface ActionBarHolder {

    ActionBarHolder setBackgroundDrawable(Drawable drawable);

    ActionBarHolder setIcon(Drawable drawable);

    ActionBarHolder setHomeAsUpIndicator(Drawable drawable);

    ActionBarHolder setLocationIcon(Drawable drawable);

    ActionBarHolder setLocationText(CharSequence text);

    ActionBarHolder setLocationTextColor(int color);

    ActionBarHolder setTitle(CharSequence title);

    ActionBarHolder setSearchBoxBackgroundDrawable(Drawable drawable);

    ActionBarHolder setSearchBoxIcon(Drawable drawable);

    ActionBarHolder setSearchBoxHint(CharSequence hint);

    ActionBarHolder setSearchBoxHintColor(int color);

    ActionBarHolder setAddressIcon(Drawable drawable);

    ActionBarHolder setAddressTitle(CharSequence title);

    ActionBarHolder setAddressTitleColor(int color);

    ActionBarHolder setDoubleTabColor(int normalColor, int selectedColor);

    ActionBarHolder setDoubleTabText(CharSequence firstText, CharSequence secondText);

    ActionBarHolder setDoubleTabTextColor(int normalColor, int selectedColor);

    ActionBarHolder setDoubleTabSelected(int index);

    ActionBarHolder setOnTouchListener(View.OnTouchListener listener, int type);

    ActionBarHolder setOnClickListener(View.OnClickListener listener, int type);

    ActionBarHolder setOnLongClickListener(View.OnLongClickListener listener, int type);

    ActionBarHolder setOnDoubleTabSelectedListener(OnDoubleTabSelectedListener listener);

    ActionBarHolder setDisplayShowHomeEnabled(boolean enabled);

    ActionBarHolder setDisplayUseLogoEnabled(boolean enabled);

    ActionBarHolder setDisplayHomeAsUpEnabled(boolean enabled);

    ActionBarHolder setDisplayLocationEnabled(boolean enabled);

    ActionBarHolder setDisplayShowTitleEnabled(boolean enabled);

    ActionBarHolder setDisplaySearchBoxEnabled(boolean enabled);

    ActionBarHolder setDisplayAddressTitleEnabled(boolean enabled);

    ActionBarHolder setDisplayDoubleTabEnabled(boolean enabled);

    ActionBarHolder setHideOnContentScrollEnabled(boolean enabled);

    ActionBarHolder setHomeButtonEnabled(boolean enabled);

    /** Hears which of the two tabs was selected: 0 the first, 1 the second. */
    interface OnDoubleTabSelectedListener {
        void onDoubleTabSelected(int index);
    }
}
