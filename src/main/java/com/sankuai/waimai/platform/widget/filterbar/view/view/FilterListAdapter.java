/*
 * Shows the items of one filter group as list rows and turns row taps into select or deselect
 * calls on an ItemSelectionListener. The constructor copies the group's items into a list and
 * keeps the caller's selectedMap and listener as they are. getView reuses recycled rows through a
 * ViewHolder stored in the view tag, then binds the title, remarks, bubble, icon and selected
 * styling from the item and selectedMap. The click listener set on each row picks the select or
 * deselect calls from the group's singleChoice flag. It then calls notifyDataSetChanged so every
 * row is bound again from the map as it then stands.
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

public final class FilterListAdapter extends BaseAdapter {
    /**
     * Every method below passes this to PatchProxy.isSupport first; the method's own body runs
     * only when that check returns false.
     */
    public static ChangeQuickRedirect changeRedirect;
    private FilterGroup filter;
    /**
     * A copy of filter.items taken in the constructor, so later changes to that list are not seen
     * here; list positions index into it.
     */
    private ArrayList<FilterGroup.FilterItem> items;
    /**
     * Stored by reference, never copied, and read on every bind and click. Only its keys are used,
     * matched against item keys, and nothing in this class writes to it.
     */
    private ArrayMap<String, Boolean> selectedMap;
    /**
     * Receives each select or deselect as an item key. The adapter never changes selectedMap
     * itself, so row styling after notifyDataSetChanged shows whatever the map holds at that time.
     */
    private PoiFilterActivityDialogFragment.ItemSelectionListener listener;
    private Context context;

    /**
     * These static accessors are how the anonymous click listener in getView reaches the adapter's
     * private fields. Some return raw types, so the listener casts, for example the selected key
     * set to Set<String>.
     */
    public static FilterGroup getFilter(FilterListAdapter adapter) {
        return adapter.filter;
    }

    public static ArrayMap getSelectedMap(FilterListAdapter adapter) {
        return adapter.selectedMap;
    }

    public static PoiFilterActivityDialogFragment.ItemSelectionListener getListener(FilterListAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList getItems(FilterListAdapter adapter) {
        return adapter.items;
    }

    public FilterListAdapter(Context context, FilterGroup filter, PoiFilterActivityDialogFragment.ItemSelectionListener listener, ArrayMap selectedMap) {
        Object[] objArr = {context, filter, listener, selectedMap};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When the redirect applies, the constructor returns before any field is set, so items
        // stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ea82b74d002ce2ead0d039ecf34f262", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ea82b74d002ce2ead0d039ecf34f262");
            return;
        }
        this.items = new ArrayList<>();
        this.context = context;
        // filter must be non-null here; its items list is copied, not shared.
        this.items.addAll(filter.items);
        this.selectedMap = selectedMap;
        this.listener = listener;
        this.filter = filter;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "128ef413c2fee88f1324a51925032e91", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "128ef413c2fee88f1324a51925032e91")).intValue();
        }
        // The row count always equals the number of items copied at construction.
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    private FilterGroup.FilterItem getItemAt(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5581c1206f6739e63cf83663a4019de9", 4611686018427387904L)) {
            return (FilterGroup.FilterItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5581c1206f6739e63cf83663a4019de9");
        }
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The item id is just the position, so ids are not stable across changes to the list.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When this outer redirect applies, its returned view replaces all of the binding below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a834856929ed01528f5f1f7b7e752a95", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a834856929ed01528f5f1f7b7e752a95");
        }
        Object[] objArr2 = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        // holder stays null when the second redirect below applies, because that branch skips the
        // inflation and the binding.
        ViewHolder holder = null;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "013ced3eb65f851e6f5b4fbfa15652c3", 4611686018427387904L)) {
            convertView = (View) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "013ced3eb65f851e6f5b4fbfa15652c3");
        } else {
            // A new row is inflated only when there is no recycled view. Its child views are
            // looked up once and kept in a ViewHolder in the tag, and a recycled view gets that
            // holder back through getTag.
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
            // The item at this position feeds the binding below and is captured by the click
            // listener.
            final FilterGroup.FilterItem item = getItemAt(position);
            Object[] objArr3 = {holder, item, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect3 = changeRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "5ed12c2d48278538be3f95bd4f12545f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "5ed12c2d48278538be3f95bd4f12545f");
            } else {
                bindText(holder.filterText, item.title);
                bindText(holder.filterRemarks, item.remarks);
                // The bubble is shown only when bubbleInfo exists and its show flag is true. In
                // every other case it is set to GONE, so a recycled row never keeps a bubble from
                // its last item.
                if (item.bubbleInfo != null && item.bubbleInfo.show) {
                    holder.bubble.setVisibility(View.VISIBLE);
                } else {
                    holder.bubble.setVisibility(View.GONE);
                }
                final String url = item.imageUrl;
                Object[] objArr4 = {holder, url};
                ChangeQuickRedirect changeQuickRedirect4 = changeRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "fcd69b991d4babe20771e61e8ae3ef18", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "fcd69b991d4babe20771e61e8ae3ef18");
                } else if (!TextUtils.isEmpty(url)) {
                    ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoader.newRequest();
                    imageLoadRequest.quality = 80;
                    imageLoadRequest.url = url;
                    imageLoadRequest.type = 1;
                    imageLoadRequest.placeholder = R.drawable.wm_widget_filter_bar_filter_dialog_list_item_icon;
                    imageLoadRequest.error = R.drawable.wm_widget_filter_bar_filter_dialog_list_item_icon;
                    imageLoadRequest.into(holder.icon);
                } else {
                    // With no URL, any earlier image on a recycled row is cleared and the default
                    // icon is set as the background.
                    holder.icon.setImageDrawable(null);
                    holder.icon.setBackgroundResource(R.drawable.wm_widget_filter_bar_filter_dialog_list_item_icon);
                }
                // bindText hides empty remarks with GONE. Turning that into INVISIBLE keeps the
                // remarks' layout space, so rows with and without remarks are laid out the same.
                if (holder.filterRemarks.getVisibility() == View.GONE) {
                    holder.filterRemarks.setVisibility(View.INVISIBLE);
                }
                // A row counts as selected only when its key is in selectedMap. Selected rows get
                // the selected colour and bold text, and the others are reset to the plain style,
                // which also covers recycled rows.
                if (this.selectedMap.containsKey(item.key)) {
                    holder.filterText.setTextColor(this.context.getResources().getColor(R.color.takeout_widget_filter_bar_filter_dialog_list_item_text_selected));
                    holder.filterText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    holder.filterText.setTextColor(this.context.getResources().getColor(R.color.takeout_widget_filter_bar_filter_dialog_list_item_text_unselected));
                    holder.filterText.setTypeface(Typeface.DEFAULT);
                }
                holder.content.setVisibility(View.VISIBLE);
                // A new listener is set on each bind, so a recycled row always acts on the item it
                // currently shows.
                holder.content.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = this.changeRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7ce97dcf34d73f282fd98cd5baa0a67", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7ce97dcf34d73f282fd98cd5baa0a67");
                            return;
                        }
                        // Example for the branch below: items have keys a, b and c, and
                        // selectedMap keys are x then b. x matches no item, b does, so b is
                        // deselected and lastSelectedKey becomes b. A tap on c then selects c,
                        // while a tap on b only deselects it.
                        if (!FilterListAdapter.getFilter(FilterListAdapter.this).singleChoice) {
                            // Deselect the first selected key that belongs to this group, then select the clicked item unless it was that key
                            String lastSelectedKey = "";
                            findSelected:
                            for (String key : (Set<String>) FilterListAdapter.getSelectedMap(FilterListAdapter.this).keySet()) {
                                Iterator it2 = FilterListAdapter.getItems(FilterListAdapter.this).iterator();
                                while (it2.hasNext()) {
                                    if (TextUtils.equals(key, ((FilterGroup.FilterItem) it2.next()).key)) {
                                        FilterListAdapter.getListener(FilterListAdapter.this).onItemDeselected(key);
                                        lastSelectedKey = key;
                                        break findSelected;
                                    }
                                }
                            }
                            if (!TextUtils.equals(lastSelectedKey, item.key)) {
                                FilterListAdapter.getListener(FilterListAdapter.this).onItemSelected(item.key);
                            }
                        } else {
                            // Toggle the clicked item on its own
                            for (String key : (Set<String>) FilterListAdapter.getSelectedMap(FilterListAdapter.this).keySet()) {
                                if (TextUtils.equals(key, item.key)) {
                                    FilterListAdapter.getListener(FilterListAdapter.this).onItemDeselected(item.key);
                                    // The refresh is done here because the return skips the
                                    // refresh at the end of the method.
                                    FilterListAdapter.this.notifyDataSetChanged();
                                    return;
                                }
                            }
                            FilterListAdapter.getListener(FilterListAdapter.this).onItemSelected(item.key);
                        }
                        // Rebinds every row so the styling follows the selection the listener now
                        // holds.
                        FilterListAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Null or empty text hides the view with GONE. Otherwise the view is made visible again before
     * the text is set, which undoes any hiding from the row's earlier item.
     */
    private void bindText(TextView textView, String text) {
        Object[] objArr = {textView, text};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b212bd333ae585646d99fc65b6bd375d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b212bd333ae585646d99fc65b6bd375d");
        } else if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Holds a row's child views so a recycled row needs no findViewById calls.
     */
    public static final class ViewHolder {
        public TextView bubble;
        public LinearLayout content;
        public TextView filterRemarks;
        public TextView filterText;
        public ImageView icon;
    }
}
