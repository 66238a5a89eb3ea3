/*
 * Shows keyword search results as a flat list with no footer, one row for each element of items.
 * Each row's name is highlighted against keyword for the city given at construction, its address
 * is shown as is, and its distance is written in metres or kilometres. A click passes the address,
 * its position and model to the presenter with the search request code, then logs the click.
 * clearItems empties the list and refreshes the view, while callers fill items, keyword and model
 * through the public fields.
 */
package com.sankuai.waimai.addrsdk.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;
import com.sankuai.waimai.addrsdk.log.AddressLogger;
import com.sankuai.waimai.addrsdk.log.AddressSearchLogger;
import com.sankuai.waimai.addrsdk.mvp.bean.PoiAddressBean;
import com.sankuai.waimai.addrsdk.mvp.model.SearchResult;
import com.sankuai.waimai.addrsdk.mvp.presenter.AddressPresenter;
import com.sankuai.waimai.addrsdk.utils.CoordinateUtils;
import com.sankuai.waimai.addrsdk.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SearchAddressAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and passed to highlightMatches on every bind.
     */
    int cityId;
    /**
     * getItemCount returns this list's size directly, since no footer row is added.
     */
    public List<PoiAddressBean> items;
    /**
     * Read on each bind, so a change only affects rows bound afterwards.
     */
    public String keyword;

    public AddressPresenter presenter;
    /**
     * Passed unchanged to selectPoi and to the click log; this class never assigns it.
     */
    public SearchResult model;
    public void onBindViewHolder(RecyclerView.ViewHolder searchViewHolder, int pos) {
        // The cast holds because onCreateViewHolder returns a SearchViewHolder on both of its
        // paths.
        final SearchViewHolder searchViewHolder2 = (SearchViewHolder) searchViewHolder;
        Object[] obj = new Object[]{searchViewHolder2, Integer.valueOf(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "d45d9ac67ca683f2b7da10b38beef64a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "d45d9ac67ca683f2b7da10b38beef64a");
            return;
        }
        PoiAddressBean poiAddressBean = this.items.get(pos);
        // The first-row flag only reaches the holder's patch check; the styling below treats every
        // row the same.
        Object[] objArr = {poiAddressBean, Byte.valueOf(pos == 0 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect3 = searchViewHolder2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, searchViewHolder2, changeQuickRedirect3, false, "152e80915168122b92e9415b405f7d76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, searchViewHolder2, changeQuickRedirect3, false, "152e80915168122b92e9415b405f7d76");
        } else {
            // The name is the only field that gets highlighting; the address and distance are
            // plain text.
            searchViewHolder2.nameView.setText(HighlightUtils.highlightMatches(this.cityId, poiAddressBean.name, this.keyword));
            searchViewHolder2.addressView.setText(poiAddressBean.getDetailAddress());
            TextView distanceView = searchViewHolder2.distanceView;
            int distance = poiAddressBean.distance;
            Object[] distanceArgs = {Integer.valueOf(distance)};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            String distanceText;
            if (PatchProxy.isSupport(distanceArgs, this, changeQuickRedirect4, false, "5cf3bf9a270301626e0e2b8b55b217bb", 4611686018427387904L)) {
                distanceText = (String) PatchProxy.accessDispatch(distanceArgs, this, changeQuickRedirect4, false, "5cf3bf9a270301626e0e2b8b55b217bb");
            } else if (distance > 999) {
                // distances of 1000 m and more are shown in km with one decimal
                distanceText = CoordinateUtils.formatDecimal(distance / 1000.0, 1) + "km";
            } else {
                // Up to 999 the raw metre count is shown, so 999 becomes "999m"; 1500 takes the
                // branch above and becomes formatDecimal(1.5, 1) followed by "km". Negative values
                // also land here.
                distanceText = distance + "m";
            }
            distanceView.setText(distanceText);
        }
        // A new listener is set on each bind, replacing the one a recycled holder had before.
        searchViewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "172f2819a7b38fd04bb030be68c86399", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "172f2819a7b38fd04bb030be68c86399");
                    return;
                }
                // The position is read at click time, so a row moved after binding still resolves
                // to the right item; -1 and indexes past the list are dropped by the range check.
                int adapterPosition = searchViewHolder2.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < SearchAddressAdapter.this.items.size()) {
                    // Unlike the map list, the request code here is always requestCodeSearch and
                    // the last argument is true.
                    SearchAddressAdapter.this.presenter.selectPoi(SearchAddressAdapter.this.model, SearchAddressAdapter.this.items.get(adapterPosition), adapterPosition, AddressConstants.requestCodeSearch, true);
                    SearchResult searchResult = SearchAddressAdapter.this.model;
                    PoiAddressBean clickedBean = SearchAddressAdapter.this.items.get(adapterPosition);
                    Object[] logArgs = {searchResult, clickedBean, Integer.valueOf(adapterPosition)};
                    ChangeQuickRedirect changeQuickRedirect3 = AddressSearchLogger.changeQuickRedirect;
                    if (PatchProxy.isSupport(logArgs, null, changeQuickRedirect3, true, "98a94c497ea9d62ae9e08da2c1656545", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(logArgs, null, changeQuickRedirect3, true, "98a94c497ea9d62ae9e08da2c1656545");
                    } else {
                        Map<String, Object> params = AddressSearchLogger.buildLogParams(searchResult, clickedBean, adapterPosition);
                        // Same page key as the map list's click log, but with a different event
                        // key, so the two lists can be told apart.
                        AddressLogger.getInstance().logEvent("c_th4yrr8", "b_rRu1f", params);
                    }
                }
            }
        });
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] obj = new Object[]{viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "dd964d54fff36010d555ecf4ea6c188f", 4611686018427387904L)) {
            return (SearchViewHolder) PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "dd964d54fff36010d555ecf4ea6c188f");
        } else {
            // Inflated without a parent, so RecyclerView gives the row its layout params when it
            // attaches it.
            return new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.waimai_addrsdk_search_addr_item_layout, null, false));
        }
    }

    /**
     * Holds the name, address and distance views of a result row, looked up once in the
     * constructor.
     */
    public final class SearchViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        TextView addressView;
        TextView distanceView;
        TextView nameView;

        public SearchViewHolder(View view) {
            super(view);
            Object[] obj = new Object[]{SearchAddressAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "9d158206588009e2a36dba41cc0ab8ff", 6917529027641081856L)) {
                PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "9d158206588009e2a36dba41cc0ab8ff");
                return;
            }
            this.nameView = (TextView) view.findViewById(R.id.waimai_addrsdk_search_item_name);
            this.addressView = (TextView) view.findViewById(R.id.waimai_addrsdk_search_item_address);
            this.distanceView = (TextView) view.findViewById(R.id.waimai_addrsdk_search_item_distance);
        }
    }

    /**
     * i becomes cityId, and items starts empty, so getItemCount is 0 until callers add results.
     */
    public SearchAddressAdapter(int i, AddressPresenter addressPresenter) {
        Object[] obj = new Object[]{Integer.valueOf(i), addressPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "08fe0607d66c0038ba6c9e1be4855b36", 6917529027641081856L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "08fe0607d66c0038ba6c9e1be4855b36");
            return;
        }
        this.items = new ArrayList();
        this.cityId = i;
        this.presenter = addressPresenter;
    }

    /**
     * Clears the list in place, so any outside reference to items also sees it empty;
     * notifyDataSetChanged then redraws the whole list.
     */
    public void clearItems() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "887f1c441efdc274e99253c4e5c074a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "887f1c441efdc274e99253c4e5c074a2");
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
    }

    public int getItemCount() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "b7ca865e4e2a96ea49d70f4d2ccb90ff", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "b7ca865e4e2a96ea49d70f4d2ccb90ff")).intValue();
        }
        return this.items.size();
    }
}
