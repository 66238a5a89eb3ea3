/*
 * Lists one filter group's items as rows, either in full or cut off at a fixed count, and sends
 * row taps to a ChoiceChangeListener as choice-selected or choice-deselected calls. The
 * constructor copies the group's items and keeps the caller's selectedMap, listener and maxLimit.
 * getCount reads the showAll flag to decide how many rows exist. getView recycles rows through a
 * ViewHolder in the view tag and binds text, bubble, icon and selected styling. Each row's click
 * listener picks its calls from the group's singleChoice flag, then refreshes every row with
 * notifyDataSetChanged.
 */
package com.sankuai.waimai.platform.widget.filterbar.view.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterDomain.FilterGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class HomeFilterListAdapter extends BaseAdapter {
    /**
     * Every method below hands this to PatchProxy.isSupport first, and its own body runs only when
     * that check returns false.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Package-private and never assigned in this class, so it starts false. After changing it,
     * call notifyDataSetChanged so the list asks for the count again.
     */
    boolean showAll;
    private Context context;
    /**
     * A copy of filter.items taken in the constructor; row positions index into this list.
     */
    private ArrayList<FilterGroup.FilterItem> items;
    private PoiFilterActivityDialogFragmentHome.ChoiceChangeListener listener;
    /**
     * The row count used while showAll is false.
     */
    private int maxLimit;
    private FilterGroup filter;
    /**
     * Kept by reference and read on every bind and click. Only its keys, which are item keys,
     * matter, and this class never writes to it.
     */
    private ArrayMap<String, Boolean> selectedMap;

    /**
     * These static accessors let the anonymous click listener in getView reach private fields.
     * Some return raw types, so the listener casts the selected key set to Set<String>.
     */
    public static FilterGroup getFilter(HomeFilterListAdapter adapter) {
        return adapter.filter;
    }

    public static ArrayMap getSelectedMap(HomeFilterListAdapter adapter) {
        return adapter.selectedMap;
    }

    public static PoiFilterActivityDialogFragmentHome.ChoiceChangeListener getListener(HomeFilterListAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList getItems(HomeFilterListAdapter adapter) {
        return adapter.items;
    }

    public HomeFilterListAdapter(Context context, FilterGroup filter, PoiFilterActivityDialogFragmentHome.ChoiceChangeListener listener, ArrayMap selectedMap, int maxLimit) {
        Object[] objArr = {context, filter, listener, selectedMap, Integer.valueOf(maxLimit)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When the redirect applies, no field is set at all.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3515e9932068521dd704db16b64e101a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3515e9932068521dd704db16b64e101a");
            return;
        }
        this.items = new ArrayList<>();
        this.context = context;
        // filter must be non-null here; its items are copied into a new list, not shared.
        this.items.addAll(filter.items);
        this.selectedMap = selectedMap;
        this.listener = listener;
        this.filter = filter;
        this.maxLimit = maxLimit;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad0b46d09afe3b6a1f472d3e7d8317e2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad0b46d09afe3b6a1f472d3e7d8317e2")).intValue();
        } else if (this.showAll) {
            return this.items.size();
        } else {
            return this.maxLimit;
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    private FilterGroup.FilterItem getItemAt(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b239478b1192b67c8e6b3b3b6369286", 4611686018427387904L)) {
            return (FilterGroup.FilterItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b239478b1192b67c8e6b3b3b6369286");
        }
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is simply the position.
        return (long) i;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When this outer redirect applies, its view is returned in place of all the binding
        // below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38ceaeefb4855733e73da92418e0c3ed", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38ceaeefb4855733e73da92418e0c3ed");
        }
        Object[] objArr2 = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        // holder stays null when the second redirect applies, since that branch skips both
        // inflation and binding.
        ViewHolder holder = null;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d4a204104019cc1781f455bd7ae4397c", 4611686018427387904L)) {
            convertView = (View) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d4a204104019cc1781f455bd7ae4397c");
        } else {
            // A row is inflated only when no recycled view is given. Its children are looked up
            // once and kept in the tag, and a reused view gets them back through getTag.
            if (convertView == null) {
                View view = LayoutInflater.from(this.context).inflate(R.layout.wm_widget_filter_bar_filter_dialog_filter_list_item, parent, false);
                ViewHolder newHolder = new ViewHolder();
                newHolder.icon = (ImageView) view.findViewById(R.id.icon);
                newHolder.filterRemarks = (TextView) view.findViewById(R.id.filter_remarks);
                newHolder.filterText = (TextView) view.findViewById(R.id.filter_text);
                newHolder.content = (LinearLayout) view.findViewById(R.id.content);
                newHolder.bubble = (TextView) view.findViewById(R.id.txt_bubble);
                view.setTag(newHolder);
                holder = newHolder;
                convertView = view;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The item bound here is also captured by the click listener for this row.
            final FilterGroup.FilterItem item = getItemAt(position);
            Object[] objArr3 = {holder, item, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect3 = changeRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "d7009385249277e8c81d2352cac5c992", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "d7009385249277e8c81d2352cac5c992");
            } else {
                bindText(holder.filterText, item.title);
                bindText(holder.filterRemarks, item.remarks);
                // The bubble shows only when bubbleInfo exists and its show flag is set, and is
                // set to GONE otherwise so a recycled row drops its old bubble.
                if (item.bubbleInfo != null && item.bubbleInfo.show) {
                    holder.bubble.setVisibility(View.VISIBLE);
                } else {
                    holder.bubble.setVisibility(View.GONE);
                }
                final String url = item.imageUrl;
                Object[] objArr4 = {holder, url};
                ChangeQuickRedirect changeQuickRedirect4 = changeRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "e96dd3a2f94b6cb3ca69eb7ad5df35a2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "e96dd3a2f94b6cb3ca69eb7ad5df35a2");
                } else if (!TextUtils.isEmpty(url)) {
                    ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoader.newRequest();
                    imageLoadRequest.quality = 80;
                    imageLoadRequest.url = url;
                    imageLoadRequest.type = 1;
                    imageLoadRequest.placeholder = R.drawable.wm_widget_filter_bar_filter_dialog_list_item_icon;
                    imageLoadRequest.error = R.drawable.wm_widget_filter_bar_filter_dialog_list_item_icon;
                    imageLoadRequest.into(holder.icon);
                } else {
                    // With no URL, any previous image is cleared and the default icon is used as
                    // the background.
                    holder.icon.setImageDrawable(null);
                    holder.icon.setBackgroundResource(R.drawable.wm_widget_filter_bar_filter_dialog_list_item_icon);
                }
                // Empty remarks were set to GONE by bindText. INVISIBLE keeps their space, so
                // every row keeps the same layout.
                if (holder.filterRemarks.getVisibility() == View.GONE) {
                    holder.filterRemarks.setVisibility(View.INVISIBLE);
                }
                // Key presence in selectedMap alone decides the styling: selected colour and bold,
                // or the plain colour and default typeface. Both paths are set so recycled rows
                // are always restyled.
                if (this.selectedMap.containsKey(item.key)) {
                    holder.filterText.setTextColor(this.context.getResources().getColor(R.color.takeout_widget_filter_bar_filter_dialog_list_item_text_selected));
                    holder.filterText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    holder.filterText.setTextColor(this.context.getResources().getColor(R.color.takeout_widget_filter_bar_filter_dialog_list_item_text_unselected));
                    holder.filterText.setTypeface(Typeface.DEFAULT);
                }
                holder.content.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind, so it always refers to the current item.
                holder.content.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = this.changeRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b5cd6457257371a62292647001e9e28", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b5cd6457257371a62292647001e9e28");
                            return;
                        }
                        // Example for the branch below: items have keys a, b and c, and
                        // selectedMap keys are y then c. y matches nothing, c matches, so
                        // onChoiceDeselected("c") runs and lastSelectedKey is c. A tap on a then
                        // also selects a, while a tap on c leaves it deselected.
                        if (!HomeFilterListAdapter.getFilter(HomeFilterListAdapter.this).singleChoice) {
                            // Deselect the first selected key that belongs to this group, then select the clicked item unless it was that key
                            String lastSelectedKey = "";
                            findSelected:
                            for (String key : (Set<String>) HomeFilterListAdapter.getSelectedMap(HomeFilterListAdapter.this).keySet()) {
                                Iterator it2 = HomeFilterListAdapter.getItems(HomeFilterListAdapter.this).iterator();
                                while (it2.hasNext()) {
                                    if (TextUtils.equals(key, ((FilterGroup.FilterItem) it2.next()).key)) {
                                        HomeFilterListAdapter.getListener(HomeFilterListAdapter.this).onChoiceDeselected(key);
                                        lastSelectedKey = key;
                                        break findSelected;
                                    }
                                }
                            }
                            if (!TextUtils.equals(lastSelectedKey, item.key)) {
                                HomeFilterListAdapter.getListener(HomeFilterListAdapter.this).onChoiceSelected(item.key);
                            }
                        } else {
                            // Toggle the clicked item on its own
                            for (String key : (Set<String>) HomeFilterListAdapter.getSelectedMap(HomeFilterListAdapter.this).keySet()) {
                                if (TextUtils.equals(key, item.key)) {
                                    HomeFilterListAdapter.getListener(HomeFilterListAdapter.this).onChoiceDeselected(item.key);
                                    // The refresh happens here because the return skips the
                                    // refresh at the end.
                                    HomeFilterListAdapter.this.notifyDataSetChanged();
                                    return;
                                }
                            }
                            HomeFilterListAdapter.getListener(HomeFilterListAdapter.this).onChoiceSelected(item.key);
                        }
                        // Rebinds all rows so their styling matches the selection now held by the
                        // listener's side.
                        HomeFilterListAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Hides the view with GONE for null or empty text. Otherwise it shows the view again and sets
     * the text, which undoes hiding left from an earlier item on a recycled row.
     */
    private void bindText(TextView textView, String text) {
        Object[] objArr = {textView, text};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "001e2b17b49777a4387f6e22d4b50d6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "001e2b17b49777a4387f6e22d4b50d6b");
        } else if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Caches a row's child views in the view tag so recycled rows skip findViewById.
     */
    public static final class ViewHolder {
        public TextView bubble;
        public LinearLayout content;
        public TextView filterRemarks;
        public TextView filterText;
        public ImageView icon;
    }
}
