/*
 * Feeds a RecyclerView with the addresses in addressList plus one trailing footer row whose
 * content depends on the loading flag. getItemCount reports the list size plus one,
 * getItemViewType marks the last position as the footer, and onCreateViewHolder inflates an
 * address row or a footer from that type. onBindViewHolder fills address rows, gives the first row
 * a themed highlight icon and color, and sets a click that passes the chosen address to the
 * presenter and then logs it with model. Callers change the public addressList, loading, mapMode
 * and model fields directly; no method here notifies the adapter, so callers that change them must
 * do that themselves.
 */
package com.sankuai.waimai.addrsdk.view.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;
import com.sankuai.waimai.addrsdk.log.AddressSearchLogger;
import com.sankuai.waimai.addrsdk.log.AddressLogger;
import com.sankuai.waimai.addrsdk.mvp.bean.PoiAddressBean;
import com.sankuai.waimai.addrsdk.mvp.model.SearchResult;
import com.sankuai.waimai.addrsdk.mvp.presenter.AddressPresenter;
import com.sankuai.waimai.addrsdk.utils.AppContextHolder;
import com.sankuai.waimai.addrsdk.utils.RedirectHolderSdk;
import com.sankuai.waimai.addrsdk.view.LoadFooterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every method of the adapter first passes its arguments to PatchProxy.isSupport with this
     * field; when that returns true, the method returns what PatchProxy.accessDispatch gives
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only two view types are used: normalViewType (0) for address rows and footerViewType (1) for
     * the footer, both set in the constructor.
     */
    private int footerViewType;
    /**
     * Read when the footer is bound: true shows the loading footer, false shows the no-more tip.
     * It starts as true.
     */
    public boolean loading;
    /**
     * Positions 0 to size-1 map straight to this list, and position size is the footer.
     */
    public List<PoiAddressBean> addressList;
    private int normalViewType;
    /**
     * Picks the request code for selectPoi on click: requestCodeMap when true, requestCodeEdit
     * when false.
     */
    public boolean mapMode;
    public AddressPresenter presenter;
    /**
     * Passed unchanged to selectPoi and to the click log; this class never assigns it.
     */
    public SearchResult model;

    public MapAddressAdapter(AddressPresenter addressPresenter) {
        Object[] obj = new Object[]{addressPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "2b70799f6ce356fbca22eb549e526b66", 6917529027641081856L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "2b70799f6ce356fbca22eb549e526b66");
            return;
        }
        this.addressList = new ArrayList();
        this.normalViewType = 0;
        this.footerViewType = 1;
        this.loading = true;
        this.mapMode = false;
        this.presenter = addressPresenter;
    }

    public int getItemViewType(int i) {
        Object[] obj = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "6682c0f79f18bc4d784b33c79c77d99d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "6682c0f79f18bc4d784b33c79c77d99d")).intValue();
        }
        // With 3 addresses getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // addresses; with an empty list, position 0 is the footer alone.
        return i == getItemCount() - 1 ? this.footerViewType : this.normalViewType;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] obj = new Object[]{viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "304ec950020936aacdb09e664aa5f099", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "304ec950020936aacdb09e664aa5f099");
        } else if (i == this.normalViewType) {
            // Inflating against viewGroup without attaching gives the row the parent's layout
            // params, while RecyclerView adds the view itself.
            return new MapItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.waimai_addrsdk_map_addr_item_layout, viewGroup, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.waimai_addrsdk_list_footer_layout, viewGroup, false));
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        Object[] obj = new Object[]{holder, Integer.valueOf(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "8249ef516f881f81da61a41d4c62206c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "8249ef516f881f81da61a41d4c62206c");
        } else if (holder instanceof MapItemViewHolder) {
            MapItemViewHolder mapItemViewHolder = (MapItemViewHolder) holder;
            PoiAddressBean poiAddressBean = this.addressList.get(pos);
            // Position 0 is the highlighted row; z carries that flag into the holder's patch check
            // and into the styling below.
            if (pos == 0) {
                z = true;
            }
            Object[] objArr = {poiAddressBean, Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect3 = mapItemViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, mapItemViewHolder, changeQuickRedirect3, false, "88209ff7b0a0ee9446a2ea8a67d74bc2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, mapItemViewHolder, changeQuickRedirect3, false, "88209ff7b0a0ee9446a2ea8a67d74bc2");
            } else {
                mapItemViewHolder.nameView.setText(poiAddressBean.name);
                mapItemViewHolder.addressView.setText(poiAddressBean.getDetailAddress());
                int color = 0;
                if (z) {
                    color = AppContextHolder.appContext.getResources().getColor(R.color.waimai_addrsdk_address_search_left_icon);
                    mapItemViewHolder.nameView.setTextColor(color);
                    Drawable AddressSearchLeftIconDrawable = null;
                    try {
                        // The theme is taken from the row's context cast to Activity; if that cast
                        // or the attribute lookup throws, the drawable stays null and the default
                        // icon is used.
                        Resources.Theme theme = ((Activity) mapItemViewHolder.selectImage.getContext()).getTheme();
                        Object[] themeArgs = {theme, Integer.valueOf(13)};
                        ChangeQuickRedirect changeQuickRedirect5 = RedirectHolderSdk.changeQuickRedirect;
                        if (PatchProxy.isSupport(themeArgs, null, changeQuickRedirect5, true, "4557f7a207174b428bd7fd23d98b1ce2", 4611686018427387904L)) {
                            AddressSearchLeftIconDrawable = (Drawable) PatchProxy.accessDispatch(themeArgs, null, changeQuickRedirect5, true, "4557f7a207174b428bd7fd23d98b1ce2");
                        } else {
                            // The array holds sixteen attributes but only index 13 is read, so
                            // reordering or inserting entries before it changes which drawable is
                            // picked.
                            TypedArray typedArray = theme.obtainStyledAttributes(new int[]{R.attr.AddressTagEnable,
                                    R.attr.AddressTagStyle, R.attr.EditAddressSaveButtonStyle,
                                    R.attr.EditAddressGenderSelectedStyle,
                                    R.attr.EditAddressDeleteAddressDialogCancelStyle,
                                    R.attr.EditAddressDeleteAddressDialogConfirmStyle,
                                    R.attr.EditAddressSaveAddressDialogCancelStyle,
                                    R.attr.EditAddressSaveAddressDialogConfirmStyle,
                                    R.attr.EditAddressSingleButtonDialogTextStyle,
                                    R.attr.MapAddressErrorButtonBackground, R.attr.CityItemBackgroundSelector,
                                    R.attr.AddressSearchKeyWorkHighlightColor,
                                    R.attr.AddressSearchNearbyHighlightTextColor,
                                    R.attr.AddressSearchNearbyHighlightIconDrawable,
                                    R.attr.AddressSearchEditTextCursorDrawable,
                                    R.attr.CitySearchLetterIndexSelectedColor});
                            // index 13 is AddressSearchNearbyHighlightIconDrawable
                            Drawable drawable = typedArray.getDrawable(13);
                            // The drawable is read before recycle because the TypedArray must not
                            // be used once it has been recycled.
                            typedArray.recycle();
                            AddressSearchLeftIconDrawable = drawable;
                        }
                    } catch (Exception e) {
                        // falls back to the default icon below
                    }
                    // A theme that leaves the attribute unset yields null here, which also falls
                    // back to the default icon.
                    if (AddressSearchLeftIconDrawable != null) {
                        mapItemViewHolder.selectImage.setImageDrawable(AddressSearchLeftIconDrawable);
                    } else {
                        mapItemViewHolder.selectImage.setImageResource(R.drawable.waimai_addrsdk_map_addr_normal_icon);
                    }
                } else {
                    // Rows other than the first set their color and icon explicitly, because a
                    // recycled holder may still carry the highlight it got at position 0.
                    mapItemViewHolder.nameView.setTextColor(mapItemViewHolder.nameView.getContext().getResources().getColor(R.color.waimai_addrsdk_gallery_common_text_title));
                    mapItemViewHolder.selectImage.setImageResource(R.drawable.waimai_addrsdk_map_addr_normal_icon);
                }
            }
            // A new listener is set on each bind, replacing the one a recycled holder had before.
            mapItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8bc65ab9aa1a844478919c9cc221bcd8", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8bc65ab9aa1a844478919c9cc221bcd8");
                        return;
                    }
                    // The position is read at click time rather than taken from pos, so rows moved
                    // after binding still resolve to the right address; RecyclerView.NO_POSITION
                    // (-1) and indexes past the list are dropped by the range check.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition >= 0 && adapterPosition < MapAddressAdapter.this.addressList.size()) {
                        // selectPoi runs before logging, and the same list element is then fetched
                        // again to build the log parameters.
                        MapAddressAdapter.this.presenter.selectPoi(MapAddressAdapter.this.model, MapAddressAdapter.this.addressList.get(adapterPosition), adapterPosition, MapAddressAdapter.this.mapMode ? AddressConstants.requestCodeMap : AddressConstants.requestCodeEdit, false);
                        SearchResult searchResult = MapAddressAdapter.this.model;
                        PoiAddressBean clickedBean = MapAddressAdapter.this.addressList.get(adapterPosition);
                        Object[] logArgs = {searchResult, clickedBean, Integer.valueOf(adapterPosition)};
                        ChangeQuickRedirect changeQuickRedirect3 = AddressSearchLogger.changeQuickRedirect;
                        if (PatchProxy.isSupport(logArgs, null, changeQuickRedirect3, true, "d3124efaa2843af9298457541bdc2d57", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(logArgs, null, changeQuickRedirect3, true, "d3124efaa2843af9298457541bdc2d57");
                        } else {
                            // Log parameters are built from the model, the clicked address and its
                            // position, then sent under fixed page and event keys.
                            Map<String, Object> params = AddressSearchLogger.buildLogParams(searchResult, clickedBean, adapterPosition);
                            AddressLogger.getInstance().logEvent("c_th4yrr8", "b_2MrCM", params);
                        }
                    }
                }
            });
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = footerViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, footerViewHolder, changeQuickRedirect4, false, "9c29903c89a013084b02ec1eb2c4a12b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, footerViewHolder, changeQuickRedirect4, false, "9c29903c89a013084b02ec1eb2c4a12b");
            } else if (MapAddressAdapter.this.loading) {
                footerViewHolder.loadingFooter.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreTips.setVisibility(View.GONE);
            } else {
                footerViewHolder.loadingFooter.setVisibility(View.GONE);
                footerViewHolder.noMoreTips.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getItemCount() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "37379f3e8932d9ddb6dd651cb96c6a7f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "37379f3e8932d9ddb6dd651cb96c6a7f")).intValue();
        }
        // The extra one is the footer, which is present even when addressList is empty.
        return this.addressList.size() + 1;
    }

    /**
     * Holds the two footer views that onBindViewHolder switches between.
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        TextView noMoreTips;
        LoadFooterView loadingFooter;

        public FooterViewHolder(View view) {
            super(view);
            Object[] obj = new Object[]{MapAddressAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "0c93d8ca4414f6c0e2d33c69efc23ef7", 6917529027641081856L)) {
                PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "0c93d8ca4414f6c0e2d33c69efc23ef7");
                return;
            }
            this.noMoreTips = (TextView) view.findViewById(R.id.waimai_addrsdk_no_more_tips);
            this.loadingFooter = (LoadFooterView) view.findViewById(R.id.waimai_addrsdk_loading_footer);
        }
    }

    /**
     * Holds the name, address and icon views of an address row, looked up once in the constructor
     * so that each bind reuses them.
     */
    public final class MapItemViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        TextView addressView;
        TextView nameView;
        ImageView selectImage;

        public MapItemViewHolder(View view) {
            super(view);
            Object[] obj = new Object[]{MapAddressAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, false, "c4422fee54184edeb1ab4392c832e51a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, false, "c4422fee54184edeb1ab4392c832e51a");
                return;
            }
            this.nameView = (TextView) view.findViewById(R.id.waimai_addrsdk_map_item_name);
            this.addressView = (TextView) view.findViewById(R.id.waimai_addrsdk_map_item_address);
            this.selectImage = (ImageView) view.findViewById(R.id.waimai_addrsdk_map_item_select_img);
        }
    }
}
