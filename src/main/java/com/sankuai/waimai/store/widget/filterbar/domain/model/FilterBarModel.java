/*
 * Holds a filter bar's sort entries and filter entries and makes deep copies of them. clone builds
 * a new model through the private copy constructor. That constructor rebuilds both lists item by
 * item with FilterItem's copy constructor, which in turn copies each item's FilterState, so
 * editing a clone's items or states leaves the source untouched. String fields are shared by
 * reference.
 */
package com.sankuai.waimai.store.widget.filterbar.domain.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class FilterBarModel implements Cloneable {
    /**
     * Patch hook checked at the start of the guarded methods. When PatchProxy.isSupport reports a
     * replacement, accessDispatch runs instead and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<FilterItem> sortItems;
    public ArrayList<FilterItem> filterItems;

    public FilterBarModel() {
    }

    private FilterBarModel(FilterBarModel other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, "16e745850740e6ee55c709e5eb404584", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, "16e745850740e6ee55c709e5eb404584");
            return;
        }
        // A null source list stays null in the copy rather than becoming empty. Null entries are
        // dropped, so a source [A, null, B] copies to the two-item list [A', B'] and later indexes
        // shift down by one.
        if (other.sortItems != null) {
            sortItems = new ArrayList<>();
            for (FilterItem bean : other.sortItems) {
                if (bean != null) {
                    sortItems.add(new FilterItem(bean));
                }
            }
        }
        if (other.filterItems != null) {
            filterItems = new ArrayList<>();
            for (FilterItem bean : other.filterItems) {
                if (bean != null) {
                    filterItems.add(new FilterItem(bean));
                }
            }
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab907c1085b1b5c253c340a7d2fa66e4", 4611686018427387904L)) {
            return (FilterBarModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab907c1085b1b5c253c340a7d2fa66e4");
        }
        // Builds the copy with the copy constructor instead of super.clone(), so the deep-copy
        // rules above apply to every unpatched clone.
        return new FilterBarModel(this);
    }

    public static final class FilterItem {
        public long timestamp;
        public FilterState state;
        public String label;
        public String key;
        public String subtitle;
        public String iconUrl;
        public int count;

        public FilterItem() {
        }

        public FilterItem(FilterItem other) {
            // A null source yields an item with default values: zero timestamp and count, and null
            // strings and state.
            if (other != null) {
                this.timestamp = other.timestamp;
                this.key = other.key;
                this.label = other.label;
                this.iconUrl = other.iconUrl;
                this.subtitle = other.subtitle;
                this.count = other.count;
                if (other.state == null) {
                    this.state = null;
                } else {
                    this.state = new FilterState(other.state);
                }
            }
        }

    }
}
