/*
 * Drives the map half of the address picker: it binds the layout's views, moves the map camera,
 * and turns map moves, clicks, typing and list scrolling into calls on AddressPresenter. initMap
 * must run before any map work; it sets the default camera and registers this view for camera
 * callbacks. Each finished camera move stores a new rounded center, resets pageIndex to 0 and runs
 * a search. AddressScrollListener then asks for the next page at that same center when the list is
 * scrolled to its end. Search mode is switched by setSearchMode, which shows or hides the cancel
 * text, the clear button, the city search layout and its result list together.
 */
package com.sankuai.waimai.addrsdk.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.DensityUtils;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;
import com.sankuai.waimai.addrsdk.manager.AddressDialogManager;
import com.sankuai.waimai.addrsdk.mvp.presenter.AddressPresenter;
import com.sankuai.waimai.addrsdk.utils.CoordinateUtils;
import com.sankuai.waimai.addrsdk.utils.KeyboardUtils;
import com.sankuai.waimai.addrsdk.utils.NetworkUtils;
import com.sankuai.waimai.addrsdk.utils.toast.ToastUtils;
import com.sankuai.waimai.addrsdk.view.MonitorTouchEventLayout;
import com.sankuai.waimai.addrsdk.view.adapter.MapAddressAdapter;
import com.sankuai.waimai.addrsdk.view.adapter.SearchAddressAdapter;

/**
 * 地址选择器地图操作的View
 */
public final class MapAddressView extends BaseView2 implements MTMap.OnCameraChangeListener, View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    public static ChangeQuickRedirect changeQuickRedirect;

    public AddressPresenter presenter;

    private ViewGroup mapCityLayout;
    private MonitorTouchEventLayout addressListLayout;

    private ViewGroup citySearchLayout;
    private ViewGroup mapViewLayout;
    public ViewGroup netErrorLayout;
    public TextView cityText;
    public EditText searchEditText;
    private TextView searchCancelText;
    public TextView mapNoResponseText;
    public TextView locationPoiText;
    private ImageView locationMark;

    private ImageView locationImage;
    private ImageView searchClearImage;
    private ImageView relocationImage;
    private ImageView addressListProgress;
    public ImageView citySearchListProgress;
    private Button searchRetryButton;

    public MapView mapView;
    private MTMap map;
    private UiSettings uiSettings;
    public RecyclerView addressList;
    public RecyclerView searchList;
    private LinearLayoutManager addressLayoutManager;

    public TextView citySearchNoResponseText;

    public MapAddressAdapter addressAdapter;
    public SearchAddressAdapter searchAdapter;

    /**
     * Mirrors the last value passed to setSearchMode.
     */
    public boolean searching = false;

    /**
     * Filled in once, after the first layout pass, by the runnable posted in the constructor; it
     * stays 0 until then.
     */
    private int mapLayoutHeight;

    /**
     * True from the first onCameraChange of a move until onCameraChangeFinish, so the marker is
     * enlarged only once per move.
     */
    private boolean markerLifted = false;
    public Context context;

    /**
     * Fallback center used for the first camera position, the location marker and the relocate
     * button.
     */
    public double defaultLatitude = 39.907325d;
    public double defaultLongitude = 116.39145d;
    /**
     * Rounded center from the last handled camera-finish event; both the retry button and paging
     * search around it.
     */
    public double centerLatitude;
    public double centerLongitude;
    /**
     * Pixel sizes for the center mark, computed in the constructor from 4x2 dp (at rest) and 16x8
     * dp (while dragging).
     */
    private int markerSmallWidth;
    private int markerSmallHeight;
    private int markerLargeWidth;
    private int markerLargeHeight;
    public double searchLatitude;
    public double searchLongitude;

    private boolean skipNextFinish = false;
    /**
     * Page of the address list being requested: each new map center resets it to 0, and each
     * load-more increments it before the request.
     */
    public int pageIndex = 0;

    /**
     * For non-normal map types, the first camera-finish event only sets this flag; searches start
     * from the next one.
     */
    public boolean initialized = false;

    /**
     * 首次onCameraChange回调时跳过
     */
    private boolean firstCameraChange = true;

    /**
     * When false, camera-finish events only reset markerLifted and do nothing else.
     */
    private boolean cameraChangeEnabled = true;

    private boolean mapWaiting = false;

    /**
     * 延迟启用搜索框
     */
    public Runnable enableSearchRunnable = new Runnable() {
        @Override
        public void run() {
            searchEditText.setEnabled(true);
        }
    };

    /**
     * 获取map对象的重试次数
     */
    private int mapRetryCount = 3;

    /**
     * Views are looked up in rootView, so it must hold every id used here, or the later calls on
     * them fail.
     */
    public MapAddressView(View rootView, AddressPresenter presenter) {
        context = rootView.getContext();

        this.presenter = presenter;

        mapCityLayout = (ViewGroup) rootView.findViewById(R.id.waimai_addrsdk_map_city_layout);
        citySearchLayout = (ViewGroup) rootView.findViewById(R.id.waimai_addrsdk_city_search_layout);
        citySearchLayout.setOnClickListener(this);
        mapViewLayout = (ViewGroup) rootView.findViewById(R.id.waimai_addrsdk_map_mapview_layout);
        // Posted so the height is read after layout; reading it right away would give 0.
        mapViewLayout.post(new Runnable() {
            @Override
            public void run() {
                mapLayoutHeight = mapViewLayout.getHeight();
            }
        });
        addressListLayout = (MonitorTouchEventLayout) rootView.findViewById(R.id.waimai_addrsdk_map_address_list_layout);
        netErrorLayout = (ViewGroup) rootView.findViewById(R.id.waimai_addrsdk_net_error_layout);
        netErrorLayout.setOnClickListener(this);

        searchRetryButton = (Button) rootView.findViewById(R.id.waimai_addrsdk_search_retry);

        cityText = (TextView) rootView.findViewById(R.id.waimai_addrsdk_map_city_txt);

        searchEditText = (EditText) rootView.findViewById(R.id.waimai_addrsdk_map_search_edittext);
        // The search box is enabled only 300 ms after construction, through enableSearchRunnable.
        searchEditText.postDelayed(enableSearchRunnable, 300);

        markerSmallWidth = DensityUtils.dip2px(context, 4);
        markerSmallHeight = DensityUtils.dip2px(context, 2);
        markerLargeWidth = DensityUtils.dip2px(context, 16);
        markerLargeHeight = DensityUtils.dip2px(context, 8);
        mapView = (MapView) rootView.findViewById(R.id.waimai_addrsdk_map_mapview);

        searchCancelText = (TextView) rootView.findViewById(R.id.waimai_addrsdk_map_search_cancel);

        mapNoResponseText = (TextView) rootView.findViewById(R.id.waimai_addrsdk_map_search_no_response_txt);

        citySearchNoResponseText = (TextView) rootView.findViewById(R.id.waimai_addrsdk_city_search_no_response_txt);

        locationPoiText = (TextView) rootView.findViewById(R.id.waimai_addrsdk_maplocation_poi);
        locationMark = (ImageView) rootView.findViewById(R.id.waimai_addrsdk_maplocation_mark);

        addressList = (RecyclerView) rootView.findViewById(R.id.waimai_addrsdk_map_address_list);
        addressLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        addressList.setLayoutManager(addressLayoutManager);
        // Adds a 15 dp top offset to the item at adapter position 0 only, so the first address
        // clears the top edge.
        final int topPadding = DensityUtils.dip2px(context, 15);
        addressList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top = topPadding;
                }
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        addressList.addOnScrollListener(new AddressScrollListener());

        searchList = (RecyclerView) rootView.findViewById(R.id.waimai_addrsdk_map_search_list);
        searchList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        relocationImage = (ImageView) rootView.findViewById(R.id.waimai_addrsdk_map_relocation_img);
        searchClearImage = (ImageView) rootView.findViewById(R.id.waimai_addrsdk_map_search_clear_img);
        locationImage = (ImageView) rootView.findViewById(R.id.waimai_addrsdk_maplocation_img);
        addressListProgress = (ImageView) rootView.findViewById(R.id.waimai_addrsdk_map_address_list_progress);
        citySearchListProgress = (ImageView) rootView.findViewById(R.id.waimai_addrsdk_city_search_list_progress);

        mapCityLayout.setOnClickListener(this);
        searchClearImage.setOnClickListener(this);
        searchCancelText.setOnClickListener(this);
        relocationImage.setOnClickListener(this);
        searchRetryButton.setOnClickListener(this);

        // Touching the box enters search mode; pressing the keyboard's search key runs a keyword
        // search.
        searchEditText.setOnTouchListener(new SearchOnTouchListener(this));
        // 搜索按钮响应
        searchEditText.setOnEditorActionListener(new SearchEditTextOnEditorActionListener(this));

    }

    /**
     * 供SearchTextWatcher访问清除按钮
     */
    public static ImageView getSearchClearImage(MapAddressView view) {
        // Static accessor so SearchTextWatcher can reach this private field.
        return view.searchClearImage;
    }

    public void setCityText(String city) {
        cityText.setText(city);
    }

    /**
     * Must be called before any map work; it leaves map null and returns when the map can't be
     * obtained.
     */
    public void initMap(Context context) {
        // mapView.getMap() is called up to four times with no delay: with the count starting at 3
        // the checks see 3, 2, 1 and then 0, which returns. The count is never restored, so a
        // later call gives up after one try.
        while (true) {
            map = mapView.getMap();
            if (map != null) {
                break;
            }
            if (mapRetryCount-- <= 0) {
                return;
            }
        }
        // For map type 1, the same value isNormalMapType tests, the camera is centered on the
        // default point at zoom 16.5 at once; other types wait for onMapLoaded below.
        if (isNormalMapType()) {
            LatLng center = new LatLng(this.defaultLatitude, this.defaultLongitude);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 16.5f));
        }
        map.setOnCameraChangeListener(this);
        map.setOnMapLoadedListener(new MTMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // When loading ends, the type is set to 1 and a fixed marker is placed at the
                // default point, centered on its icon.
                map.setMapType(1);
                LatLng loc = new LatLng(defaultLatitude, defaultLongitude);
                map.addMarker(
                        new MarkerOptions().anchor(0.5f, 0.5f).position(loc).draggable(false).
                                icon(BitmapDescriptorFactory.fromBitmap(
                                        ImageUtils.getBitmap(
                                                context.getResources(),
                                                R.drawable.waimai_addrsdk_location_icon)))
                );
                // Non-normal types get their zoom and center here, after loading, in two separate
                // moves.
                if (!isNormalMapType()) {
                    map.moveCamera(CameraUpdateFactory.zoomTo(16.5f));
                    map.moveCamera(CameraUpdateFactory.newLatLng(loc));
                }

                // Turns off the map's zoom, scale and my-location buttons.
                uiSettings = mapView.getUiSettings();
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setScaleControlsEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.waimai_addrsdk_map_city_layout) {
            // The activity may already be gone; the city picker opens only when it exists and the
            // network is up, and otherwise a toast is shown.
            Activity activity = presenter.activityRef.get();
            if (activity != null) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.waimai_addrsdk_error_network));
                    return;
                }
                AddressDialogManager.getInstance().selectCity(activity);
            }
        } else if (i == R.id.waimai_addrsdk_map_search_cancel) {
            // 取消按钮点击
            setSearchMode(false);
        } else if (i == R.id.waimai_addrsdk_map_search_clear_img) {
            // 清除内容按钮点击
            searchEditText.setText("");
            // Clearing the text also stops any fling of the old results and hides the no-result
            // hint.
            if (searchList != null) {
                searchList.stopScroll();
            }
            if (citySearchNoResponseText != null) {
                citySearchNoResponseText.setVisibility(View.GONE);
            }
        } else if (i == R.id.waimai_addrsdk_map_relocation_img) {
            // 重新定位按钮点击
            if (map == null) {
                return;
            }

            // Sets zoom 16.5, then recenters on the default point; onCameraChangeFinish then fires
            // a fresh search.
            map.moveCamera(CameraUpdateFactory.zoomTo(16.5f));
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(defaultLatitude, defaultLongitude)));
        } else if (i == R.id.waimai_addrsdk_city_search_layout) {
            setSearchMode(false);
        } else if (i == R.id.waimai_addrsdk_search_retry) {
            // Retries the last search using the current pageIndex and center, with an empty
            // keyword.
            showAddressListProgress();
            presenter.search(this.pageIndex, this.centerLatitude, this.centerLongitude, cityText.getText().toString(), "", false);
        }
    }

    /**
     * 地图移动时回调
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        // The first callback only clears firstCameraChange. Every later one shows the center mark,
        // and the first one of each move also enlarges it, lifts the pin 30 px and hides the POI
        // caption.
        if (!firstCameraChange) {
            locationMark.setVisibility(View.VISIBLE);
            if (!markerLifted) {
                //地图移动后，放大marker
                markerLifted = true;
                ViewGroup.LayoutParams layoutParams = locationMark.getLayoutParams();
                layoutParams.height = markerLargeHeight;
                layoutParams.width = markerLargeWidth;
                locationMark.setLayoutParams(layoutParams);

                locationImage.setTranslationY(-30f);
                //隐藏地图中心点的文案
                locationPoiText.setVisibility(View.INVISIBLE);
            }
        } else {
            firstCameraChange = false;
        }

    }

    /**
     * 地图移动结束
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Reset before the early returns so that the next move lifts the marker again even when
        // this event is ignored.
        markerLifted = false;
        if (!cameraChangeEnabled) {
            return;
        }
        // When skipNextFinish is set, one finish event is used up without searching.
        if (skipNextFinish) {
            skipNextFinish = false;
            return;
        }
        // 首次回调且非普通地图类型时跳过
        if (initialized || isNormalMapType()) {
            // The target is rounded to 6 decimals with CoordinateUtils.round before it is stored,
            // and paging restarts from page 0.
            centerLatitude = CoordinateUtils.round(position.target.latitude, 6);
            centerLongitude = CoordinateUtils.round(position.target.longitude, 6);
            pageIndex = 0;
            // 移动地图之后搜索数据
            showAddressListProgress();
            // Drops the pin and shrinks the mark back to its resting size before the new search is
            // sent.
            locationImage.setTranslationY(0f);
            // 恢复marker大小
            ViewGroup.LayoutParams layoutParams = locationMark.getLayoutParams();
            layoutParams.height = markerSmallHeight;
            layoutParams.width = markerSmallWidth;
            locationMark.setLayoutParams(layoutParams);

            // The city comes from the city label and the keyword is empty, so the search looks up
            // addresses around the map center.
            presenter.search(this.pageIndex, centerLatitude, centerLongitude, cityText.getText().toString(), "", false);
            if (addressAdapter != null && addressAdapter.loading) {
                addressAdapter.loading = true;
            }
        } else {
            initialized = true;
        }
    }

    /**
     * Showing the spinner also hides the no-result text, so the two are never shown together by
     * this call.
     */
    public void showAddressListProgress() {
        if (addressListProgress != null) {
            addressListProgress.setVisibility(View.VISIBLE);
            // 加载地址列表进度条时，隐藏无数据提示页面
        }
        if (mapNoResponseText != null) {
            mapNoResponseText.setVisibility(View.GONE);
        }
    }

    public void hideAddressListProgress() {
        if (addressListProgress != null) {
            addressListProgress.setVisibility(View.GONE);
        }
    }

    public void hideCitySearchProgress() {
        if (citySearchListProgress != null) {
            citySearchListProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 设置地址搜索框的状态
     *
     * @param search true-searchmode false-normalmode
     */
    public void setSearchMode(boolean search) {
        // Leaving search mode hides the clear button and the search layout, closes and empties the
        // result list, clears the text and dismisses the presenter's waiting dialog.
        searchCancelText.setVisibility(search ? View.VISIBLE : View.GONE);
        searchEditText.setCursorVisible(search);
        if (!search) {
            searchClearImage.setVisibility(View.GONE);
        }
        searching = search;
        setCitySearchVisible(search);
        if (!search) {
            if (searchEditText != null) {
                searchEditText.setText("");
            }
            presenter.hideWaitingDialog();
        }
    }

    private void setCitySearchVisible(boolean visible) {
        if (citySearchLayout != null) {
            citySearchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        //切换城市搜索layout必须要把搜索结果列表关闭
        if (!visible) {
            setSearchListVisible(false);
        }
    }

    /**
     * The adapter's items are cleared on both show and hide, so a shown list starts empty until
     * new results arrive.
     */
    public void setSearchListVisible(boolean visible) {
        if (searchList != null) {
            searchList.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (searchAdapter != null) {
                searchAdapter.clearItems();
            }
        }
    }

    /**
     * Returns false so the EditText still handles the touch itself (focus, cursor). Search mode is
     * entered only on ACTION_UP.
     */
    private class SearchOnTouchListener implements View.OnTouchListener {
        private final MapAddressView view;

        public SearchOnTouchListener(MapAddressView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View touchedView, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.setSearchMode(true);
            }
            return false;
        }
    }

    public void hideNetError() {
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts only to IME_ACTION_SEARCH; other actions return false and are left to the default
     * handling.
     */
    private class SearchEditTextOnEditorActionListener implements TextView.OnEditorActionListener {
        private final MapAddressView view;

        public SearchEditTextOnEditorActionListener(MapAddressView view) {
            this.view = view;
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // An empty box sends no search, but the keyboard is still hidden. Any
                    // exception from the search call or from the keyboard hiding is ignored, and
                    // the action is still reported as handled.
                    if (!TextUtils.isEmpty(view.searchEditText.getText())) {
                        view.presenter.searchCityByKeyword(searchLatitude, searchLongitude, cityText.getText().toString(), view.searchEditText.getText().toString(), true, "1");
                    }
                    KeyboardUtils.hideKeyboard((Activity) textView.getContext());
                } catch (Exception e) {
                }
                return true;
            }

            return false;
        }
    }

    /**
     * Returns false when the view or its map adapter is missing, which sends those cases down the
     * non-normal path.
     */
    private boolean isNormalMapType() {
        if (mapView != null && mapView.getMapAdapter() != null) {
            return mapView.getMapAdapter().getMapType() == 1;
        }
        return false;
    }

    /**
     * Loads the next address page when the list comes to rest at its last item, while
     * addressAdapter.loading is true.
     */
    public class AddressScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Direction of the most recent scroll delta, dy > 0.
         */
        public boolean scrolledDown = false;

        /**
         * Last visible adapter position, saved on each scroll.
         */
        public int lastVisibleItem;

        private AddressScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            // Only an idle list is checked, so each fling is checked once, after it stops.
            if (state != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (null == addressAdapter || !addressAdapter.loading) {
                return;
            }

            // A page is requested only when the last visible position is the last item, and the
            // list scrolled down or the last item is fully shown. Example: with 20 items,
            // lastVisibleItem 19 gives 19 + 1 == 20.
            final boolean reachedBottom = checkReachedBottom();

            if (reachedBottom && lastVisibleItem + 1 == addressAdapter.getItemCount()) {
                // Skipped while the presenter is already searching, so pageIndex is not advanced
                // twice for one page.
                if (!presenter.searching) {
                    // 滑动到底部时加载下一页
                    int page = ++pageIndex;
                    String city = cityText.getText().toString();
                    presenter.isLoadingMore = true;
                    // Under the "new" AB strategy, the source argument is a fixed string whenever
                    // a location provider exists; otherwise it is that provider's getSource().
                    if (presenter.config != null && "new".equals(presenter.config.getAbStrategy())) {
                        presenter.requestPoiSearch(page, centerLatitude, centerLongitude, city, "", false,
                                presenter.locationProvider != null ? "WAIMAI" : "", "", presenter.searchCallback);
                        return;
                    }
                    presenter.requestPoiSearch(page, centerLatitude, centerLongitude, city, "", false,
                            presenter.locationProvider != null ? presenter.locationProvider.getSource() : "", "", presenter.searchCallback);
                }
            }
        }

        private boolean checkReachedBottom() {
            if (addressLayoutManager == null || addressAdapter == null) {
                return false;
            }
            // True when the last scroll went down, or when the final item is fully visible; false
            // while the layout manager or adapter is null.
            return scrolledDown ||
                    addressLayoutManager.findLastCompletelyVisibleItemPosition() == addressAdapter.getItemCount() - 1;
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (addressListLayout != null) {
                // lastVisibleItem is updated only while addressListLayout is non-null.
                lastVisibleItem = addressLayoutManager.findLastVisibleItemPosition();
            }
            scrolledDown = dy > 0;
        }
    }
}
