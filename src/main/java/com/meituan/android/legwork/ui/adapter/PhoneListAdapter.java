/*
 * Backs a list widget with phone-number strings and narrows them by a typed prefix. updateItems
 * stores a fresh full list in allItems, shows it at once, then starts PhoneFilter. The filter
 * copies allItems and keeps the entries that start with the normalised prefix, and publishResults
 * swaps that list into displayItems, which getCount, getItem and getView read. Most methods first
 * ask PatchProxy.isSupport and, when it returns true, use PatchProxy.accessDispatch instead of
 * running their own body. getView reports through OnFirstItemListener when it inflates a fresh row
 * for position 0.
 */
package com.meituan.android.legwork.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号列表适配器，支持按前缀过滤。
 *
 */
public final class PhoneListAdapter extends BaseAdapter implements Filterable {

    /**
     * Callback that getView uses to report that a row for position 0 has been created.
     */
    public interface OnFirstItemListener {
        void onFirstItemShown();
    }

    /**
     * Stored as the row view's tag, so a recycled convertView reuses its TextView without another
     * findViewById.
     */
    public static final class ViewHolder {
        public TextView textView;
    }

    /**
     * allItems is the full source list and updateItems replaces it rather than editing it.
     * displayItems is what the list shows, and publishResults swaps it for the filter's result.
     */
    private List<String> allItems, displayItems;
    private Context context;
    private PhoneFilter filter;
    /**
     * May stay null; getView checks it before calling.
     */
    public PhoneListAdapter.OnFirstItemListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoneListAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e718d94f0de7f0f57e74d13f272440f2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e718d94f0de7f0f57e74d13f272440f2");
            return;
        }
        allItems = new ArrayList<>(1);
        displayItems = new ArrayList<>(1);
        this.context = context;
    }

    public final void updateItems(List<String> items, String filterStr) {
        Object[] objArr = {items, filterStr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e05a9c8ce87f2f1f0e224e1309542ecc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e05a9c8ce87f2f1f0e224e1309542ecc");
            return;
        }
        // A null or empty items leaves both lists empty. displayItems gets the full copy first, so
        // the list shows unfiltered entries until the filter publishes.
        displayItems.clear();
        List<String> newAllItems = new ArrayList<>(1);
        if (items != null && !items.isEmpty()) {
            displayItems.addAll(items);
            newAllItems.addAll(items);
        }
        allItems = newAllItems;
        notifyDataSetChanged();
        // Filter.filter runs performFiltering off the UI thread and publishResults back on it, so
        // the narrowed list arrives after this method returns. A null or empty filterStr keeps
        // every item.
        getFilter().filter(filterStr);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Counts the filtered list, not allItems, and gives 0 if displayItems is null.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd0c44440bb9048f1733c0cdad7eba8b", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd0c44440bb9048f1733c0cdad7eba8b")).intValue() : displayItems == null ? 0 : displayItems.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // position indexes displayItems, so after filtering an index that is valid in allItems can
        // be out of range here.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "142433fb0bf6f25885b12bfe3ea9d2eb", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "142433fb0bf6f25885b12bfe3ea9d2eb") : displayItems.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever filtering changes the list.
        return (long) position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe6217ce4445996e8eca425363becccc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe6217ce4445996e8eca425363becccc");
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.legwork_phone_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(viewHolder);
            // This sits inside the null branch, so the listener is not called when a recycled view
            // is rebound to position 0. It can fire again whenever row 0 has to be inflated anew.
            if (position == 0 && this.listener != null) {
                this.listener.onFirstItemShown();
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String item = displayItems.get(position);
        viewHolder.textView.setText(item);
        return convertView;
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ad725d4fdf895a5a7c3f41db8287066", 4611686018427387904L)) {
            return (Filter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ad725d4fdf895a5a7c3f41db8287066");
        }
        // One PhoneFilter is made on first use and returned on every later call, so updateItems
        // and outside callers share it.
        if (this.filter == null) {
            this.filter = new PhoneFilter();
        }
        return this.filter;
    }

    public final class PhoneFilter extends Filter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Runs only the PatchProxy check. The filter keeps no state of its own and reaches the
         * adapter through the enclosing instance.
         */
        private PhoneFilter() {
            Object[] objArr = {PhoneListAdapter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6985136c1f3ef5c0ba5fcc20f3683524", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6985136c1f3ef5c0ba5fcc20f3683524");
            }
        }

        @Override // android.widget.Filter
        public final FilterResults performFiltering(CharSequence constraint) {
            Object[] objArr = {constraint};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5417fc0d6ab5359107dee6298376e3f1", 4611686018427387904L)) {
                return (FilterResults) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5417fc0d6ab5359107dee6298376e3f1");
            }
            FilterResults results = new FilterResults();
            // Filtering works on a snapshot of allItems, so a later updateItems that replaces
            // allItems cannot change the list while the loop below reads it.
            List<String> items = new ArrayList<>(PhoneListAdapter.getAllItems(PhoneListAdapter.this));
            // With no constraint, the whole snapshot is passed on unchanged.
            if (constraint == null || constraint.length() == 0) {
                results.values = items;
                results.count = items.size();
            } else {
                // Lower-cased constraint with spaces removed, matched as a prefix
                String prefix = constraint.toString().toLowerCase().replace(" ", "");
                List<String> matched = new ArrayList<>(items.size());
                for (String item : items) {
                    // Null entries are skipped. Only the constraint is lower-cased, so item text
                    // is compared as stored. For example, the constraint "138 00" becomes "13800",
                    // which keeps "13800001111" and drops "13900001111".
                    if (item != null && item.startsWith(prefix)) {
                        matched.add(item);
                    }
                }
                results.values = matched;
                results.count = matched.size();
            }
            return results;
        }

        @Override // android.widget.Filter
        public final void publishResults(CharSequence constraint, FilterResults results) {
            Object[] objArr = {constraint, results};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7033f81dfd1b9c88225a7cb14caff53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7033f81dfd1b9c88225a7cb14caff53");
                return;
            }
            // The filtered list replaces displayItems as a whole and allItems is left untouched,
            // so a later, shorter prefix can widen the list again.
            PhoneListAdapter.setDisplayItems(PhoneListAdapter.this, (List) results.values);
            // An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged, so
            // an attached AdapterView is told the data is no longer valid rather than merely
            // changed.
            if (results.count > 0) {
                PhoneListAdapter.this.notifyDataSetChanged();
            } else {
                PhoneListAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Static accessor through which PhoneFilter reads the adapter's allItems.
     */
    public static List getAllItems(PhoneListAdapter phoneListAdapter) {
        return phoneListAdapter.allItems;
    }

    /**
     * Lets PhoneFilter replace displayItems on the given adapter. It returns the same list it
     * stored.
     */
    public static List setDisplayItems(PhoneListAdapter phoneListAdapter, List list) {
        phoneListAdapter.displayItems = list;
        return list;
    }
}
