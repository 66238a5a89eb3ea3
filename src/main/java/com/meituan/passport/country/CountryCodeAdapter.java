/*
 * Feeds a sectioned list of country dialing codes to an Android list view, where each category
 * becomes a letter header row followed by one row per country and code. setCategories stores the
 * data and clears the cached layout. getCount then walks the categories once, recording where each
 * section starts in sectionOffsets and caching the total. getItemId, getItemViewType and getView
 * map a flat position back to a section and an offset inside it through those offsets, so getCount
 * or getSectionOffsets has to build them before positions are resolved.
 */
package com.meituan.passport.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public final class CountryCodeAdapter extends BaseAdapter {
    /**
     * When a patch is installed here, each method's PatchProxy check hands the call to it and
     * skips the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private List<CountryCodeCategory> categories;
    /**
     * Cached row total, where 0 means not yet computed, so getCount rebuilds both this and
     * sectionOffsets.
     */
    private int itemCount;
    private LayoutInflater inflater;
    /**
     * Flat position of each non-empty category's header row, in category order, filled by
     * getCount.
     */
    private List<Integer> sectionOffsets;

    @Override
    public final Object getItem(int i) {
        // Rows are not exposed through getItem; country rows carry their data as the view tag set
        // in getView.
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        // Two row types: 0 for a category header and 1 for a country row, matching
        // getItemViewType.
        return 2;
    }

    public final void setCategories(List<CountryCodeCategory> list) {
        Object[] objArr = new Object[]{list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a04d1498c99d4bb9b61aa0d403b8004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a04d1498c99d4bb9b61aa0d403b8004");
            return;
        }
        this.categories = list;
        // Resetting the count and offsets makes the next getCount rebuild them for the new list
        // instead of reusing the old total.
        this.itemCount = 0;
        this.sectionOffsets = new ArrayList<>();
    }

    public final List<Integer> getSectionOffsets() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56b6fe41e108003072cb4f285cf11d77", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56b6fe41e108003072cb4f285cf11d77");
        }
        // An empty offset list means getCount has not built it yet, so getCount is called only for
        // that side effect.
        if (this.sectionOffsets.size() == 0) {
            getCount();
        }
        return this.sectionOffsets;
    }

    public CountryCodeAdapter(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9161509ca0476e49aa5f0660570fb6a7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9161509ca0476e49aa5f0660570fb6a7");
            return;
        }
        this.itemCount = 0;
        // getView uses this inflater to create header and country row views.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    // Each non-empty category takes one header row plus one row per country.
    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f127fda2cc2c68569cfd2404c5b3d2a3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f127fda2cc2c68569cfd2404c5b3d2a3")).intValue();
        }
        // A nonzero total is reused; when every category is empty the total stays 0, so the loop
        // runs again on each call and adds nothing.
        if (this.itemCount != 0) {
            return this.itemCount;
        }
        if (this.categories == null) {
            return this.itemCount;
        }
        // Example: categories with 2, 0 and 3 countries give offsets [0, 3] and a count of 3 + 4 =
        // 7.
        for (CountryCodeCategory countryCodeCategory : this.categories) {
            // Null or empty country lists are skipped entirely, so they get no header row and no
            // offset.
            if (!(countryCodeCategory.countries == null || countryCodeCategory.countries.size() == 0)) {
                this.sectionOffsets.add(Integer.valueOf(this.itemCount));
                this.itemCount += countryCodeCategory.countries.size() + 1;
            }
        }
        return this.itemCount;
    }

    // Returns the index of the section containing position i.
    @Override
    public final long getItemId(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "646e97835cdb7207fade9444694dda59", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "646e97835cdb7207fade9444694dda59")).longValue();
        }
        // Finds the first section starting after i and returns the one before it: with offsets [0,
        // 3], i = 2 stops at section 1 and returns 0, while i = 4 finds none and falls through to
        // the last section, 1.
        for (int section = 0; section < this.sectionOffsets.size(); section++) {
            if (this.sectionOffsets.get(section).intValue() > i) {
                return (long) (section - 1);
            }
        }
        return (long) (this.sectionOffsets.size() - 1);
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7910ecd04e3d4c1de530166f08632ab", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7910ecd04e3d4c1de530166f08632ab")).intValue();
        }
        // A position equal to its section's start is the header (type 0), and any later position
        // is a country row (type 1); with offsets [0, 3], position 3 is a header.
        return i - this.sectionOffsets.get((int) getItemId(i)).intValue() == 0 ? 0 : 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = new Object[]{Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e31d1289a149eaa772b5fdf3d8738923", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e31d1289a149eaa772b5fdf3d8738923");
        }
        int itemId = (int) getItemId(i);
        // Offset 0 is the header and offset k is country k - 1; with offsets [0, 3], position 5
        // gives section 1 and offset 2, the second country in categories.get(1).
        int offsetInSection = i - this.sectionOffsets.get(itemId).intValue();
        int viewType = offsetInSection == 0 ? 0 : 1;
        View itemView = view;
        if (itemView == null) {
            // A recycled view is reused as is, while a new one is inflated from the header layout
            // or the country row layout according to the row type.
            itemView = viewType == 0 ? this.inflater.inflate(R.layout.passport_select_country_textview, viewGroup, false) : this.inflater.inflate(R.layout.passport_select_country_item, viewGroup, false);
        }
        // The instanceof checks choose the binding by the view's actual class: a TextView gets the
        // category letter and a LinearLayout gets the country name and code.
        if (viewType == 0 && (itemView instanceof TextView)) {
            ((TextView) itemView).setText(this.categories.get(itemId).letter);
        } else if (itemView instanceof LinearLayout) {
            com.meituan.passport.pojo.CountryCodeCategory.CountryAndCode countryAndCode = this.categories.get(itemId).countries.get(offsetInSection - 1);
            ((TextView) itemView.findViewById(R.id.passport_country)).setText(countryAndCode.country);
            ((TextView) itemView.findViewById(R.id.passport_code)).setText(countryAndCode.code);
            // The CountryAndCode is stored as the tag so the chosen country can be read back from
            // the row view.
            itemView.setTag(countryAndCode);
        }
        return itemView;
    }
}
