/*
 * Drives a map-based address picker: it centres a MapAddressView on a passed-in address or the
 * current location, runs nearby and keyword POI searches, and returns the chosen POI to the
 * calling activity as an AddressBean. attachView reads the intent extra and the global
 * AddressManager config and location provider, then starts the first nearby page, so searches
 * issued before it run with null config and provider and fall back to fixed defaults and empty
 * ids. Both search kinds go through requestPoiSearch to the search model, which answers on one of
 * two Callback2 objects: searchCallback fills the nearby list and the POI label, and
 * nearbyCallback fills the keyword result list. addressSource, written by searchCallback, and
 * source, written by selectPoi, are read later by convertToAddressBean when a POI is picked. Each
 * method first asks PatchProxy whether a replacement is registered for its key and, if one is,
 * hands the call over and skips its own body.
 */
package com.sankuai.waimai.addrsdk.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.ab.AbTestManager;
import com.sankuai.waimai.addrsdk.base.LocationProvider;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;
import com.sankuai.waimai.addrsdk.log.AddressSearchLogger;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.manager.CityManager;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressConfig;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressInfo;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressSearchResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.CityListBean;
import com.sankuai.waimai.addrsdk.mvp.bean.LevelInfoBean;
import com.sankuai.waimai.addrsdk.mvp.bean.PoiAddressBean;
import com.sankuai.waimai.addrsdk.mvp.model.AddressModelProvider;
import com.sankuai.waimai.addrsdk.mvp.model.AddressSearchModel;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;
import com.sankuai.waimai.addrsdk.mvp.model.SearchRequest;
import com.sankuai.waimai.addrsdk.mvp.model.SearchResult;
import com.sankuai.waimai.addrsdk.mvp.model.impl.SearchAddressModel;
import com.sankuai.waimai.addrsdk.mvp.view.MapAddressView;
import com.sankuai.waimai.addrsdk.mvp.view.SearchTextWatcher;
import com.sankuai.waimai.addrsdk.utils.CoordinateUtils;
import com.sankuai.waimai.addrsdk.utils.AppContextHolder;
import com.sankuai.waimai.addrsdk.utils.KeyboardUtils;
import com.sankuai.waimai.addrsdk.utils.NetworkUtils;
import com.sankuai.waimai.addrsdk.utils.RedirectHolderSdk;
import com.sankuai.waimai.addrsdk.utils.toast.ToastUtils;
import com.sankuai.waimai.addrsdk.view.adapter.MapAddressAdapter;
import com.sankuai.waimai.addrsdk.view.adapter.SearchAddressAdapter;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The view type is MapAddressView and the attach argument is the launching Intent; getView() can
 * return null, which the callbacks check before touching any widget.
 */
public final class AddressPresenter extends BasePresenter<MapAddressView, Intent> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read at the top of each method; when PatchProxy.isSupport reports a replacement for the
     * method's key string, accessDispatch runs instead and the method returns its value or returns
     * at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in attachView from the AddressManager singleton; supplies coordinates, city name,
     * source, uuid and userId, and each use substitutes an empty string or the view defaults when
     * it is null.
     */
    public LocationProvider locationProvider;
    /**
     * Also taken from AddressManager in attachView. An abStrategy of "new" shows the POI label and
     * switches the request source to "WAIMAI", and the config also supplies page size, radius and
     * the distance-or-weight ordering.
     */
    public AddressConfig config;
    /**
     * Copied from the source of each non-null response that reaches searchCallback and stamped on
     * the returned bean as its map source; nearbyCallback never writes it, so a pick from the
     * keyword list carries the value from the last nearby search, or null if none has arrived.
     */
    String addressSource;
    /**
     * Filled from the intent extra in attachView only when that extra is an AddressBean; its
     * coordinates decide where the map starts.
     */
    private AddressBean selectedAddress;
    /**
     * Chooses in searchCallback between appending a page and replacing the list; search() sets it
     * back to false before each request.
     */
    public boolean isLoadingMore;
    /**
     * Starts as AddressConstants.requestCodeEdit and is replaced by selectPoi's second int just
     * before conversion, so the returned bean reports the source of the latest pick.
     */
    private int source;
    /**
     * True from the moment search() sends a request until searchCallback handles the reply, on
     * success or failure, while a view is attached.
     */
    public boolean searching;
    public int pageSize;
    /**
     * These two strings hold the same values requestPoiSearch uses as literals when no config is
     * present.
     */
    private String defaultPageSize;
    private String defaultRadius;
    /**
     * Written by code outside this class; selectPoi hands it to CityManager.saveSelectedCity when
     * asked to save the city, null included.
     */
    public CityListBean.City selectedCity;
    /**
     * Held weakly so the presenter does not keep a closed screen in memory; each reader checks
     * get() for null before using it.
     */
    public WeakReference<Activity> activityRef;
    public AddressSearchModel searchModel;
    /**
     * Receives every nearby-search reply that search() requests.
     */
    public Callback2 searchCallback;
    /**
     * Receives the city-limited keyword replies started by searchCityByKeyword.
     */
    private Callback2 nearbyCallback;

    /**
     * When a replacement is registered for the constructor, none of the fields below are set, so
     * both callbacks and the search model stay null.
     */
    public AddressPresenter(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "395e98415035bd60f21da4eeb693bdd1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "395e98415035bd60f21da4eeb693bdd1");
            return;
        }
        this.isLoadingMore = false;
        this.source = AddressConstants.requestCodeEdit;
        this.searching = false;
        this.pageSize = 10;
        this.defaultPageSize = "20";
        this.defaultRadius = "1000";
        this.selectedCity = null;
        this.activityRef = new WeakReference<>(activity);
        // The provider's redirect is checked here directly: a registered replacement supplies the
        // model, otherwise a new SearchAddressModel is created for this presenter.
        AddressModelProvider modelProvider = AddressModelProvider.getInstance();
        Object[] objArr1 = new Object[0];
        ChangeQuickRedirect providerRedirect = AddressModelProvider.changeQuickRedirect;
        this.searchModel = PatchProxy.isSupport(objArr1, modelProvider, providerRedirect, false, "03a281276b6a38ac656a8ba619428c2e", 4611686018427387904L)
                ? (AddressSearchModel) PatchProxy.accessDispatch(objArr1, modelProvider, providerRedirect, false, "03a281276b6a38ac656a8ba619428c2e")
                : new SearchAddressModel();
        // Shows a nearby-search reply: it hides the list spinner and the network error, fills or
        // extends the map list, logs exposure, and puts the first POI name in the label.
        this.searchCallback = new Callback2() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "f0745bb004ddb743a6cc3d8d76067eeb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "f0745bb004ddb743a6cc3d8d76067eeb");
                    return;
                }
                // With no attached view nothing below runs, so searching is left true and
                // addressSource keeps its old value.
                MapAddressView view = AddressPresenter.this.getView();
                if (view != null) {
                    view.hideAddressListProgress();
                    view.hideNetError();
                    // Under the "new" strategy, a reply makes the POI label visible again (when it
                    // exists), matching what attachView did.
                    if (AddressPresenter.this.config != null && "new".equals(AddressPresenter.this.config.getAbStrategy())) {
                        Object[] objArr1 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect1 = MapAddressView.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, view, changeQuickRedirect1, false, "4ac138bf6ceff711255fcf64727657b2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, view, changeQuickRedirect1, false, "4ac138bf6ceff711255fcf64727657b2");
                        } else if (view.locationPoiText != null) {
                            view.locationPoiText.setVisibility(View.VISIBLE);
                        }
                    }
                    // Anything other than a SearchResult becomes a null response, which the checks
                    // below treat like an empty page.
                    SearchResult searchResult = obj instanceof SearchResult ? (SearchResult) obj : null;
                    AddressSearchResponse addressSearchResponse = searchResult != null ? searchResult.response : null;
                    if (addressSearchResponse != null) {
                        // A null response keeps the previous addressSource instead of clearing it.
                        AddressPresenter.this.addressSource = addressSearchResponse.source;
                    }
                    // The flag is captured once, so the empty-page and the non-empty branches
                    // agree on whether this reply is a first page or a further page.
                    boolean z = AddressPresenter.this.isLoadingMore;
                    Object[] objArr2 = {addressSearchResponse, Byte.valueOf(z ? (byte) 1 : 0), searchResult};
                    ChangeQuickRedirect changeQuickRedirect2 = MapAddressView.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, view, changeQuickRedirect2, false, "73084890b9ad17f27ef7dd97509265a7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, view, changeQuickRedirect2, false, "73084890b9ad17f27ef7dd97509265a7");
                    } else if (addressSearchResponse == null || addressSearchResponse.result == null || addressSearchResponse.result.pois == null || addressSearchResponse.result.pois.size() == 0) {
                        if (view.addressAdapter != null) {
                            if (!z) {
                                MapAddressAdapter mapAddressAdapter = view.addressAdapter;
                                Object[] objArr3 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect3 = MapAddressAdapter.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr3, mapAddressAdapter, changeQuickRedirect3, false, "cf1c98f1ed67453057902fff4fe746fd", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, mapAddressAdapter, changeQuickRedirect3, false, "cf1c98f1ed67453057902fff4fe746fd");
                                } else {
                                    mapAddressAdapter.addressList.clear();
                                    mapAddressAdapter.notifyDataSetChanged();
                                }
                                view.mapNoResponseText.setVisibility(View.VISIBLE);
                            } else {
                                // No further page: drop the "load more" footer
                                view.addressAdapter.loading = false;
                                // getItemCount() minus one is taken as the footer position, and
                                // redrawing it lets the adapter show it without the loading state.
                                view.addressAdapter.notifyItemChanged(view.addressAdapter.getItemCount() - 1);
                            }
                        } else {
                            view.mapNoResponseText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The adapter is created on the first non-empty reply and attached to the
                        // view's list, so both paths below can assume it exists.
                        if (view.addressAdapter == null) {
                            view.addressAdapter = new MapAddressAdapter(view.presenter);
                            view.addressList.setAdapter(view.addressAdapter);
                        }
                        // Exposure offset: 0 for a first page, otherwise the item count before the
                        // append minus one; if the adapter reports 11 items before the append, the
                        // new POIs are logged from offset 10.
                        int itemCount = !z ? 0 : view.addressAdapter.getItemCount() - 1;
                        if (z) {
                            MapAddressAdapter mapAddressAdapter3 = view.addressAdapter;
                            List<PoiAddressBean> list = addressSearchResponse.result.pois;
                            // A page of 10 or more POIs keeps the footer in loading state, so a
                            // further page can be requested; a shorter page ends the list.
                            boolean hasMorePages = view.presenter.hasMorePages(addressSearchResponse.result.pois);
                            Object[] objArr4 = {list, Byte.valueOf(hasMorePages ? (byte) 1 : 0)};
                            ChangeQuickRedirect changeQuickRedirect4 = MapAddressAdapter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, mapAddressAdapter3, changeQuickRedirect4, false, "ba6c80ba0c45f96fbf2fbf05f99ad42a", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr4, mapAddressAdapter3, changeQuickRedirect4, false, "ba6c80ba0c45f96fbf2fbf05f99ad42a");
                            } else {
                                mapAddressAdapter3.loading = hasMorePages;
                                mapAddressAdapter3.addressList.addAll(list);
                                mapAddressAdapter3.notifyDataSetChanged();
                            }
                        } else {
                            MapAddressAdapter mapAddressAdapter4 = view.addressAdapter;
                            List<PoiAddressBean> list2 = addressSearchResponse.result.pois;
                            boolean hasMorePages2 = view.presenter.hasMorePages(addressSearchResponse.result.pois);
                            Object[] objArr5 = {list2, Byte.valueOf(hasMorePages2 ? (byte) 1 : 0), searchResult};
                            ChangeQuickRedirect changeQuickRedirect5 = MapAddressAdapter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr5, mapAddressAdapter4, changeQuickRedirect5, false, "c1c03519db9655ea2d4031ff0186b6e8", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr5, mapAddressAdapter4, changeQuickRedirect5, false, "c1c03519db9655ea2d4031ff0186b6e8");
                            } else {
                                // A first page stores the whole SearchResult as the adapter's
                                // model and replaces the rows rather than appending to them.
                                mapAddressAdapter4.loading = hasMorePages2;
                                mapAddressAdapter4.model = searchResult;
                                mapAddressAdapter4.addressList.clear();
                                mapAddressAdapter4.addressList.addAll(list2);
                                mapAddressAdapter4.notifyDataSetChanged();
                            }
                        }
                        // Logged after the rows are in place, with the offset taken before the
                        // append.
                        AddressSearchLogger.logPoiExposureWithOffset(searchResult, addressSearchResponse.result.pois, itemCount);
                    }
                    // Checked again outside the patch branch so the label update runs even when
                    // the adapter update was handed to a replacement; the label gets the first
                    // POI's name whatever the strategy.
                    if (addressSearchResponse != null && addressSearchResponse.result != null && addressSearchResponse.result.pois != null && addressSearchResponse.result.pois.size() != 0) {
                        List<PoiAddressBean> pois = addressSearchResponse.result.pois;
                        String str = pois.get(0).name;
                        Object[] objArr6 = {str};
                        ChangeQuickRedirect changeQuickRedirect6 = MapAddressView.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr6, view, changeQuickRedirect6, false, "48d8fad25d3ef6676f02e5d2905f6d91", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr6, view, changeQuickRedirect6, false, "48d8fad25d3ef6676f02e5d2905f6d91");
                        } else {
                            view.locationPoiText.setText(str);
                        }
                    }
                    // Cleared only here, so a reply that arrives after the view has gone does not
                    // clear the flag.
                    AddressPresenter.this.searching = false;
                }
            }

            // Hides the spinner and the error view and clears searching, then shows the network
            // error layout only when the activity still exists and the device reports no network;
            // any other failure leaves the list unchanged with no message.
            @Override
            public final void onFailure(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "0a40181990eeb036b9c05849fb781b30", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "0a40181990eeb036b9c05849fb781b30");
                    return;
                }
                MapAddressView view = AddressPresenter.this.getView();
                if (view != null) {
                    view.hideAddressListProgress();
                    view.hideNetError();
                    AddressPresenter.this.searching = false;
                    Activity activity = AddressPresenter.this.activityRef.get();
                    if (activity == null || NetworkUtils.isNetworkAvailable(activity)) {
                        return;
                    }
                    Object[] objArr1 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect1 = MapAddressView.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr1, view, changeQuickRedirect1, false, "107141bfb63f712ba39a7361f03dee16", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr1, view, changeQuickRedirect1, false, "107141bfb63f712ba39a7361f03dee16");
                    } else if (view.netErrorLayout != null) {
                        view.netErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // Shows a keyword-search reply in the separate search list, creating its adapter on first
        // use with a highlight color and the current query text.
        this.nearbyCallback = new Callback2() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "eb733729779da3cad5e57bfccb40974e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "eb733729779da3cad5e57bfccb40974e");
                    return;
                }
                MapAddressView view = AddressPresenter.this.getView();
                if (view != null) {
                    // The city search spinner is hidden before the reply is checked, so it goes
                    // away on empty replies as well.
                    view.hideCitySearchProgress();
                    SearchResult searchResult = obj instanceof SearchResult ? (SearchResult) obj : null;
                    AddressSearchResponse addressSearchResponse = searchResult != null ? searchResult.response : null;
                    Object[] objArr1 = {addressSearchResponse, searchResult};
                    ChangeQuickRedirect changeQuickRedirect1 = MapAddressView.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr1, view, changeQuickRedirect1, false, "afcc495e1b8b994df310f1eedecd519d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr1, view, changeQuickRedirect1, false, "afcc495e1b8b994df310f1eedecd519d");
                    } else if (addressSearchResponse != null && addressSearchResponse.result != null && addressSearchResponse.result.pois != null && addressSearchResponse.result.pois.size() != 0) {
                        view.setSearchListVisible(true);
                        if (view.searchAdapter == null) {
                            // The app resource color is the fallback; it is kept when the view's
                            // context is not an Activity or the theme does not set the attribute.
                            int color = AppContextHolder.context.getResources().getColor(R.color.waimai_addrsdk_address_search_highlight);
                            // The host theme may override the keyword highlight color
                            if (view.context instanceof Activity) {
                                Resources.Theme theme = view.context.getTheme();
                                Object[] objArr2 = {theme, 11, Integer.valueOf(color)};
                                ChangeQuickRedirect changeQuickRedirect2 = RedirectHolderSdk.patchRedirect;
                                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "0bfc2d7409262b95d3545df8844adab8", 4611686018427387904L)) {
                                    color = ((Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "0bfc2d7409262b95d3545df8844adab8")).intValue();
                                } else {
                                    // AddressSearchKeyWorkHighlightColor sits at position 11 of
                                    // this array (counting from AddressTagEnable at 0), which is
                                    // why getColor reads index 11.
                                    TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{R.attr.AddressTagEnable, R.attr.AddressTagStyle, R.attr.EditAddressSaveButtonStyle, R.attr.EditAddressGenderSelectedStyle, R.attr.EditAddressDeleteAddressDialogCancelStyle, R.attr.EditAddressDeleteAddressDialogConfirmStyle, R.attr.EditAddressSaveAddressDialogCancelStyle, R.attr.EditAddressSaveAddressDialogConfirmStyle, R.attr.EditAddressSingleButtonDialogTextStyle, R.attr.MapAddressErrorButtonBackground, R.attr.CityItemBackgroundSelector, R.attr.AddressSearchKeyWorkHighlightColor, R.attr.AddressSearchNearbyHighlightTextColor, R.attr.AddressSearchNearbyHighlightIconDrawable, R.attr.AddressSearchEditTextCursorDrawable, R.attr.CitySearchLetterIndexSelectedColor});
                                    color = obtainStyledAttributes.getColor(11, color);
                                    // The TypedArray is recycled straight after the one read, as
                                    // Android requires for arrays from obtainStyledAttributes.
                                    obtainStyledAttributes.recycle();
                                }
                            }
                            view.searchAdapter = new SearchAddressAdapter(color, view.presenter);
                            view.searchList.setAdapter(view.searchAdapter);
                        }
                        SearchAddressAdapter searchAddressAdapter2 = view.searchAdapter;
                        List<PoiAddressBean> list = addressSearchResponse.result.pois;
                        // The keyword comes from the edit text at the moment the reply arrives,
                        // not from the request, so text typed since the request is what gets
                        // highlighted.
                        String obj2 = view.searchEditText.getText().toString();
                        Object[] objArr3 = {list, obj2, searchResult};
                        ChangeQuickRedirect changeQuickRedirect3 = SearchAddressAdapter.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, searchAddressAdapter2, changeQuickRedirect3, false, "cfb629a338a549bf7cbae5435f9093b4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, searchAddressAdapter2, changeQuickRedirect3, false, "cfb629a338a549bf7cbae5435f9093b4");
                        } else {
                            searchAddressAdapter2.keyword = obj2;
                            // Each reply replaces the adapter's items and its model; keyword
                            // results are never appended across pages.
                            searchAddressAdapter2.items.clear();
                            searchAddressAdapter2.items.addAll(list);
                            searchAddressAdapter2.model = searchResult;
                        }
                        // The refresh sits outside the patch branch, so it runs whichever way the
                        // adapter was filled.
                        view.searchAdapter.notifyDataSetChanged();
                        // Logged with the full POI list of this reply and its SearchResult.
                        AddressSearchLogger.logPoiClick(searchResult, addressSearchResponse.result.pois);
                    } else {
                        // The no-result text is shown and the list is hidden, but the old adapter
                        // items stay in place until a later non-empty reply replaces them.
                        view.citySearchNoResponseText.setVisibility(View.VISIBLE);
                        view.setSearchListVisible(false);
                    }
                }
            }

            // Hides the city search spinner if a view remains; a toast is shown only when the
            // activity exists and there is no network, even if the view has already gone.
            @Override
            public final void onFailure(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "0593d06fec260b6d164a3ef7a792fcb2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "0593d06fec260b6d164a3ef7a792fcb2");
                    return;
                }
                MapAddressView view = AddressPresenter.this.getView();
                if (view != null) {
                    view.hideCitySearchProgress();
                }
                Activity activity = AddressPresenter.this.activityRef.get();
                if (activity == null || NetworkUtils.isNetworkAvailable(activity)) {
                    return;
                }
                ToastUtils.show(activity, activity.getResources().getString(R.string.waimai_addrsdk_error_network));
            }
        };
    }

    /**
     * Binds a view, fixes the map centre, wires the search box, and on an uninitialised view
     * starts the first nearby search for the centre point and the shown city.
     */
    @Override
    public final void attachView(MapAddressView mapAddressView, Intent intent) {
        Object[] objArr0 = {mapAddressView, intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr0, this, redirect, false, "e2bd387c726341402e994bd5c73ac7ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, this, redirect, false, "e2bd387c726341402e994bd5c73ac7ac");
            return;
        }
        super.attachView(mapAddressView, intent);
        if (intent != null) {
            // An extra of any other type, or none, leaves selectedAddress as it was.
            Serializable serializable = BundleUtils.getSerializableExtra(intent, AddressConstants.addressBeanKey);
            if (serializable instanceof AddressBean) {
                this.selectedAddress = (AddressBean) serializable;
            }
        }
        // Both values are read again on each attach, so later changes to AddressManager take
        // effect on the next attach.
        this.locationProvider = AddressManager.getInstance().getLocationProvider();
        this.config = AddressManager.getInstance().config;
        // With no config the label keeps the visibility its layout gives it.
        if (this.config != null) {
            boolean equals = "new".equals(this.config.getAbStrategy());
            Object[] objArr = {Boolean.valueOf(equals)};
            ChangeQuickRedirect changeQuickRedirect1 = MapAddressView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, mapAddressView, changeQuickRedirect1, false, "249d09399f0a2ac1db2893ea21142025", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, mapAddressView, changeQuickRedirect1, false, "249d09399f0a2ac1db2893ea21142025");
            } else if (equals) {
                mapAddressView.locationPoiText.setVisibility(View.VISIBLE);
            } else {
                mapAddressView.locationPoiText.setVisibility(View.GONE);
            }
        }
        LocationProvider locationProvider = this.locationProvider;
        AddressBean addressBean = this.selectedAddress;
        Object[] objArr2 = {locationProvider, addressBean};
        ChangeQuickRedirect changeQuickRedirect2 = MapAddressView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, mapAddressView, changeQuickRedirect2, false, "d329f195d60d1f7de48b8a8882f98f09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, mapAddressView, changeQuickRedirect2, false, "d329f195d60d1f7de48b8a8882f98f09");
        } else {
            // The default coordinates are overwritten only when a provider exists; otherwise the
            // view's earlier values stay.
            if (locationProvider != null) {
                mapAddressView.defaultLatitude = locationProvider.getLatitude();
                mapAddressView.defaultLongitude = locationProvider.getLongitude();
            }
            // A missing address, or one with either coordinate exactly 0.0, centres the map on the
            // provider's location, or on the view's defaults when there is no provider.
            if (addressBean == null || addressBean.getLatitude() == 0.0d || addressBean.getLongitude() == 0.0d) {
                mapAddressView.centerLatitude = locationProvider != null ? locationProvider.getLatitude() : mapAddressView.defaultLatitude;
                mapAddressView.centerLongitude = locationProvider != null ? locationProvider.getLongitude() : mapAddressView.defaultLongitude;
            } else {
                // Values above 1 after dividing by 1e6 are stored in micro-degrees
                if (addressBean.getLatitude() / 1000000.0d > 1.0d) {
                    mapAddressView.centerLatitude = CoordinateUtils.round(addressBean.getLatitude() / 1000000.0d, 6);
                } else {
                    mapAddressView.centerLatitude = addressBean.getLatitude();
                }
                if (addressBean.getLongitude() / 1000000.0d > 1.0d) {
                    mapAddressView.centerLongitude = CoordinateUtils.round(addressBean.getLongitude() / 1000000.0d, 6);
                } else {
                    mapAddressView.centerLongitude = addressBean.getLongitude();
                }
            }
            // The first search point is the map centre; later code on the view can move it
            // independently of the centre.
            mapAddressView.searchLatitude = mapAddressView.centerLatitude;
            mapAddressView.searchLongitude = mapAddressView.centerLongitude;
            mapAddressView.initMap(mapAddressView.context);
            // Without a provider the city text is empty, and that empty text is what the first
            // search sends as its city.
            mapAddressView.setCityText(locationProvider != null ? locationProvider.getCityName() : "");
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = MapAddressView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, mapAddressView, changeQuickRedirect3, false, "1c00d7da9388435ef24f7c0ae94459f7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, mapAddressView, changeQuickRedirect3, false, "1c00d7da9388435ef24f7c0ae94459f7");
            } else {
                // A new SearchTextWatcher is added on each attach; addTextChangedListener adds
                // listeners rather than replacing them.
                mapAddressView.searchEditText.addTextChangedListener(new SearchTextWatcher(mapAddressView));
            }
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = MapAddressView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, mapAddressView, changeQuickRedirect4, false, "c521989b47f0490bb2c15cf1cafb9f6c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, mapAddressView, changeQuickRedirect4, false, "c521989b47f0490bb2c15cf1cafb9f6c");
            } else if (!mapAddressView.initialized) {
                mapAddressView.showAddressListProgress();
                mapAddressView.presenter.search(mapAddressView.pageIndex, mapAddressView.centerLatitude, mapAddressView.centerLongitude, mapAddressView.cityText.getText().toString(), "", false);
                if (mapAddressView.addressAdapter != null && mapAddressView.addressAdapter.loading) {
                    mapAddressView.addressAdapter.loading = true;
                }
            }
        }
    }

    /**
     * Reports the view's own searching flag, not this presenter's, and false when no view is
     * attached.
     */
    public final boolean isEmptyVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "cd89f6405a3668b327737310ebb3657c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "cd89f6405a3668b327737310ebb3657c");
        }
        MapAddressView view = getView();
        if (view != null) {
            return view.searching;
        }
        return false;
    }

    /**
     * Leaves search mode on the view; does nothing when the view is gone.
     */
    public final void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "abea0db15bb2eb88cced5aeaa071653a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "abea0db15bb2eb88cced5aeaa071653a");
            return;
        }
        MapAddressView view = getView();
        if (view != null) {
            view.setSearchMode(false);
        }
    }

    /**
     * Hides the soft keyboard; skipped when the activity has been collected or is already
     * finishing.
     */
    public final void hideWaitingDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a3769d8ec47538838dbb7432cc38be6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a3769d8ec47538838dbb7432cc38be6a");
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * Starts a nearby search: the city-limit argument passed on is always false and the page type
     * is empty, whatever the last parameter says. Under the "new" strategy the source is "WAIMAI"
     * when a provider exists, otherwise the provider's own source, and an empty string without a
     * provider.
     */
    public final void search(int i, double d, double d2, String str, String str2, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Double.valueOf(d), Double.valueOf(d2), str, str2, Byte.valueOf((byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7c7478f8364429278a31d01c00a3a7e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7c7478f8364429278a31d01c00a3a7e1");
            return;
        }
        getView();
        this.isLoadingMore = false;
        // Set before the request so a reply that arrives at once still finds the flag raised and
        // clears it.
        this.searching = true;
        if (this.config == null || !"new".equals(this.config.getAbStrategy())) {
            requestPoiSearch(i, d, d2, str, str2, false, this.locationProvider != null ? this.locationProvider.getSource() : "", "", this.searchCallback);
        } else {
            requestPoiSearch(i, d, d2, str, str2, false, this.locationProvider != null ? "WAIMAI" : "", "", this.searchCallback);
        }
    }

    /**
     * Runs a city-limited keyword search for page 0; a null, empty or whitespace-only keyword
     * returns before any progress is shown. The last argument becomes the request's page type, and
     * the source is "WAIMAI" under the "new" strategy or empty otherwise, with or without a
     * provider.
     */
    public final void searchCityByKeyword(double d, double d2, String str, String str2, boolean z, String str3) {
        Object[] objArr0 = {Double.valueOf(d), Double.valueOf(d2), str, str2, Byte.valueOf((byte) 1), str3};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr0, this, redirect, false, "3e8eca2915c23898cb9ffaa7fdbcf81c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, this, redirect, false, "3e8eca2915c23898cb9ffaa7fdbcf81c");
            return;
        }
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        // Every run of whitespace is removed, not just trimmed, so "  park  road " is sent as
        // "parkroad".
        String replaceAll = str2.replaceAll("\\s+", "");
        if (TextUtils.isEmpty(replaceAll)) {
            return;
        }
        MapAddressView view = getView();
        if (view == null) {
            return;
        }
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect1 = MapAddressView.changeQuickRedirect;
        // Shows the city search spinner and hides any earlier no-result text before the request;
        // the nearbyCallback hides the spinner again.
        if (PatchProxy.isSupport(objArr, view, changeQuickRedirect1, false, "7c8cc71282e4bdf2bde323ce67d52070", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, view, changeQuickRedirect1, false, "7c8cc71282e4bdf2bde323ce67d52070");
        } else {
            if (view.citySearchListProgress != null) {
                view.citySearchListProgress.setVisibility(View.VISIBLE);
            }
            if (view.citySearchNoResponseText != null) {
                view.citySearchNoResponseText.setVisibility(View.GONE);
            }
        }
        if (this.config == null || !"new".equals(this.config.getAbStrategy())) {
            requestPoiSearch(0, d, d2, str, replaceAll, true, "", str3, this.nearbyCallback);
        } else {
            requestPoiSearch(0, d, d2, str, replaceAll, true, "WAIMAI", str3, this.nearbyCallback);
        }
    }

    /**
     * Builds a SearchRequest and passes it to the search model with the given callback; the
     * boolean picks the search type and city limit, "CITY" with "true" or "NEARBY" with "false".
     * The page index is sent as a decimal string, so 0 becomes "0". With no config the page size
     * is "20", the radius "1000" and the order "DISTANCE"; "WEIGHT" is chosen only when a config
     * exists and is not ordered by distance. The A/B strategy sent comes from AbTestManager, not
     * from config.
     */
    public void requestPoiSearch(int i, double d, double d2, String str, String str2, boolean z, String str3, String str4, Callback2 callback2) {
        Object[] objArr = {Integer.valueOf(i), Double.valueOf(d), Double.valueOf(d2), str, str2, Byte.valueOf(z ? (byte) 1 : 0), str3, str4, callback2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "13533f9dfc50957feb654b8e8eedcc78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "13533f9dfc50957feb654b8e8eedcc78");
            return;
        }
        SearchRequest.RequestBuilder requestBuilder = new SearchRequest.RequestBuilder();
        requestBuilder.city(str).page("" + i).pageSize(this.config != null ? this.config.getSearchPageSize() : "20").keyword(str2).searchType(z ? "CITY" : "NEARBY")
                .radius(this.config != null ? "" + this.config.getRadius() : "1000").longitude(d2).source(str3).latitude(d)
                .orderBy(this.config != null && !this.config.isOrderByDistance() ? "WEIGHT" : "DISTANCE").cityLimit(z ? "true" : "false")
                .uuid(this.locationProvider != null ? this.locationProvider.getUuid() : "").userId(this.locationProvider != null ? this.locationProvider.getUserId() : "")
                .abStrategy(AbTestManager.getInstance().getStrategy())
                .pageType(str4);
        // The request object the builder has filled is handed over; the model answers later on the
        // given callback, which decides which list gets the result.
        this.searchModel.searchAddress(requestBuilder.request, callback2);
    }

    /**
     * Treats a full page as a sign that more pages follow: 9 POIs gives false, 10 or more gives
     * true, and a null list gives false.
     */
    public final boolean hasMorePages(List<PoiAddressBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6d909e3d71403811e80d57adfb6da00b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "6d909e3d71403811e80d57adfb6da00b");
        }
        return list != null && list.size() >= 10;
    }

    /**
     * Returns a picked POI to the caller: the int i is its list position, i2 its source code, and
     * the flag saves the selected city first. source is set before conversion because
     * convertToAddressBean reads it; without an activity nothing else happens.
     */
    public final void selectPoi(SearchResult searchResult, PoiAddressBean poiAddressBean, int i, int i2, boolean z) {
        Object[] objArr = {searchResult, poiAddressBean, Integer.valueOf(i), Integer.valueOf(i2), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d1497475eff59506bf4e5e070f8b5ea6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d1497475eff59506bf4e5e070f8b5ea6");
            return;
        }
        this.source = i2;
        Activity activity = this.activityRef.get();
        if (activity != null) {
            if (z) {
                Object[] objArr1 = new Object[0];
                ChangeQuickRedirect redirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr1, this, redirect1, false, "4b6f4279c7fd2d0d1be4aeabb4a0b2fa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr1, this, redirect1, false, "4b6f4279c7fd2d0d1be4aeabb4a0b2fa");
                } else {
                    // Saves selectedCity as it stands, which may be null if no city was chosen.
                    CityManager.saveSelectedCity(this.selectedCity);
                }
            }
            AddressBean convertToAddressBean = convertToAddressBean(poiAddressBean);
            Object[] objArr2 = {convertToAddressBean, searchResult, Integer.valueOf(i)};
            ChangeQuickRedirect loggerRedirect = AddressSearchLogger.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, loggerRedirect, true, "86a969572fcf2ad087f2317300e607d3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, loggerRedirect, true, "86a969572fcf2ad087f2317300e607d3");
            } else {
                // Copy the search context onto the result for reporting
                convertToAddressBean.index = i;
                if (searchResult != null) {
                    try {
                        SearchRequest request = searchResult.request;
                        if (request != null) {
                            convertToAddressBean.city = request.city;
                            convertToAddressBean.keyword = request.keyword;
                            if ("true".equals(request.cityLimit)) {
                                convertToAddressBean.searchType = "\u57ce\u5e02\u641c\u7d22";
                            } else {
                                convertToAddressBean.searchType = "\u9644\u8fd1\u641c\u7d22";
                                convertToAddressBean.radius = request.radius;
                            }
                            String pageType = request.pageType;
                            if (!TextUtils.isEmpty(pageType)) {
                                convertToAddressBean.pageType = pageType;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent result = new Intent();
            result.putExtra(AddressConstants.addressBeanKey, convertToAddressBean);
            // -1 is Activity.RESULT_OK; the bean travels under addressBeanKey, and the screen is
            // closed right after.
            activity.setResult(-1, result);
            activity.finish();
        }
    }

    /**
     * Builds the returned AddressBean from a POI, or returns null for a null POI. Position 1 of
     * getLat() becomes the latitude and position 0 the longitude, so the array is read as
     * longitude then latitude.
     */
    private AddressBean convertToAddressBean(PoiAddressBean poiAddressBean) {
        Object[] objArr = {poiAddressBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ae08f2b89f0ddbc26713418f9ad76b87", 4611686018427387904L)) {
            return (AddressBean) PatchProxy.accessDispatch(objArr, this, redirect, false, "ae08f2b89f0ddbc26713418f9ad76b87");
        }
        if (poiAddressBean == null) {
            return null;
        }
        AddressBean addressBean = new AddressBean();
        addressBean.mapSearchPoiId = poiAddressBean.id;
        addressBean.addressType = poiAddressBean.type;
        addressBean.setAddressName(poiAddressBean.name);
        addressBean.setLatitude(poiAddressBean.getLat()[1]);
        addressBean.setLongitude(poiAddressBean.getLat()[0]);
        addressBean.setAddressSource(this.source);
        // One admin entry is made per addrInfo item in list order, then the POI's street address
        // is appended as a final entry at level 10, so the list has at least that one entry.
        List<AddressBean.AddressAdminParamList> adminParams = new ArrayList<>();
        if (poiAddressBean.addrInfo != null && poiAddressBean.addrInfo.size() > 0) {
            for (int i = 0; i < poiAddressBean.addrInfo.size(); i++) {
                AddressInfo addressInfo = poiAddressBean.addrInfo.get(i);
                AddressBean.AddressAdminParamList addressAdminParamList = new AddressBean.AddressAdminParamList();
                addressAdminParamList.setCode(addressInfo.adminCode);
                addressAdminParamList.setName(addressInfo.name);
                LevelInfoBean levelInfoBean = new LevelInfoBean();
                levelInfoBean.setDesc(addressInfo.levelDesc);
                try {
                    // A NumberFormatException from the conversion leaves this entry's level unset,
                    // and the entry is still added with its code, name and description.
                    levelInfoBean.setLevel(Integer.valueOf(addressInfo.adminLevel));
                } catch (NumberFormatException unused) {
                }
                addressAdminParamList.setLevelInfo(levelInfoBean);
                adminParams.add(addressAdminParamList);
            }
        }
        AddressBean.AddressAdminParamList addressAdminParamList2 = new AddressBean.AddressAdminParamList();
        addressAdminParamList2.setName(poiAddressBean.address);
        LevelInfoBean levelInfoBean2 = new LevelInfoBean();
        levelInfoBean2.setLevel(10);
        addressAdminParamList2.setLevelInfo(levelInfoBean2);
        adminParams.add(addressAdminParamList2);
        addressBean.setAddressAdminParamList(adminParams);
        // The map source is the addressSource recorded from the last nearby reply, not anything
        // carried by this POI.
        addressBean.setAddressMapSource(this.addressSource);
        return addressBean;
    }
}
