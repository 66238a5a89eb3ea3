/*
 * Hosts a map-based address picker. onCreate checks the SDK config gate, loads the layout, builds
 * an AddressPresenter and a MapAddressView over the map root, and sets up the action bar. Each
 * later Activity lifecycle callback is passed on to the map widget held in mapView.mapView, so the
 * map keeps step with the Activity. A city chosen on another screen returns through
 * onActivityResult as JSON and goes to both the view's city text and the presenter's selectedCity.
 * Every method first offers itself to PatchProxy and returns early when a patch takes it; the same
 * check wraps the calls made on the view, presenter and action bar.
 */
package com.sankuai.waimai.addrsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.base.BaseAddrActivity;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;
import com.sankuai.waimai.addrsdk.log.AddressLogger;
import com.sankuai.waimai.addrsdk.log.AddressSearchLogger;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.mvp.bean.CityListBean;
import com.sankuai.waimai.addrsdk.mvp.presenter.AddressPresenter;
import com.sankuai.waimai.addrsdk.mvp.view.MapAddressView;
import com.sankuai.waimai.addrsdk.utils.ConfigGate;
import com.sankuai.waimai.addrsdk.utils.JsonUtils;
import com.sankuai.waimai.addrsdk.view.AddrActionBar;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class MapAddrActivity extends BaseAddrActivity {
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onCreate only after the config gate passes, so it stays null when onCreate finishes
     * early; the lifecycle methods test it before reaching the map widget inside it.
     */
    public MapAddressView mapView;
    /**
     * Created in onCreate with this Activity and attached to mapView; onActivityResult and
     * onBackPressed read it later.
     */
    public AddressPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "50f628559139649a5ba51248f7dfeceb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "50f628559139649a5ba51248f7dfeceb");
            return;
        }
        // super.onCreate runs before the gate check because Android requires it even when the
        // Activity finishes at once.
        super.onCreate(savedInstanceState);
        // With the gate off, the screen closes before any layout, view or presenter exists,
        // leaving mapView and presenter null for the callbacks that follow.
        if (!ConfigGate.isEnabled()) {
            finish();
            return;
        }
        setContentView(R.layout.waimai_addrsdk_map_address_activity_layout);
        // The action bar field is not declared in this class; it must be assigned here before the
        // title block below reads it.
        addrActionBar = (AddrActionBar) findViewById(R.id.waimai_addrsdk_actionbar);
        presenter = new AddressPresenter(this);
        mapView = new MapAddressView(findViewById(R.id.waimai_addrsdk_map_root), presenter);
        MapAddressView view = mapView;
        // The map gets onCreate with the saved state before the presenter is attached. It is
        // skipped when view.mapView is null.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, view, MapAddressView.patchRedirect, false, "6fd4069f2d3d057b99929a480dd38900", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, view, MapAddressView.patchRedirect, false, "6fd4069f2d3d057b99929a480dd38900");
        } else if (view.mapView != null) {
            view.mapView.onCreate(savedInstanceState);
        }
        // The presenter receives the launching Intent, which carries the AddressBean that launch
        // stores under AddressConstants.addressBeanKey.
        presenter.attachView(mapView, getIntent());
        // Sets the title from resources and a back icon that finishes the Activity. The whole
        // block is skipped when the action bar view was not found in the layout.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79414a3cceb020efd2105e22a8855b6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79414a3cceb020efd2105e22a8855b6e");
        } else if (addrActionBar != null) {
            String title = getString(R.string.waimai_addrsdk_map_title);
            if (PatchProxy.isSupport(new Object[]{title}, addrActionBar, AddrActionBar.patchRedirect, false, "f86da4e527343259144d17105f372233", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title}, addrActionBar, AddrActionBar.patchRedirect, false, "f86da4e527343259144d17105f372233");
            } else if (title != null) {
                addrActionBar.titleView.setText(title);
            }
            addrActionBar.setLeftActionIcon(R.drawable.waimai_addrsdk_actionbar_ic_back, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing here sets no result, so the caller sees the default cancelled
                    // result.
                    finish();
                }
            });
        }
        // When this dispatch is patched, onCreate returns before the page key below is logged;
        // since logging is the last step, nothing else is skipped.
        if (PatchProxy.isSupport(new Object[]{this}, null, AddressLogger.patchRedirect, true, "5a4799f1165fbe9cf48b214ec72702fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this}, null, AddressLogger.patchRedirect, true, "5a4799f1165fbe9cf48b214ec72702fd");
            return;
        }
        AddressLogger.getInstance().logKeyValue("c_th4yrr8", this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fec2ac87efba30c44aa04cf5aed40090", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fec2ac87efba30c44aa04cf5aed40090");
            return;
        }
        // The Activity starts first and the map second. The null check covers the case where
        // onCreate closed the screen at the gate.
        super.onStart();
        if (mapView != null) {
            MapAddressView view = mapView;
            if (PatchProxy.isSupport(new Object[0], view, MapAddressView.patchRedirect, false, "ed1324ffde254614f07f6996569fab39", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, MapAddressView.patchRedirect, false, "ed1324ffde254614f07f6996569fab39");
            } else if (view.mapView != null) {
                view.mapView.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "24e9694e9ca14ad2b7d975074261a803", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "24e9694e9ca14ad2b7d975074261a803");
            return;
        }
        // Same order as onStart: the Activity resumes before the map widget does.
        super.onResume();
        if (mapView != null) {
            MapAddressView view = mapView;
            if (PatchProxy.isSupport(new Object[0], view, MapAddressView.patchRedirect, false, "5b6529d47e21725b809b3579af32bca3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, MapAddressView.patchRedirect, false, "5b6529d47e21725b809b3579af32bca3");
            } else if (view.mapView != null) {
                view.mapView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "12dfc1d98296e4170e245002dd3ecd2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "12dfc1d98296e4170e245002dd3ecd2a");
            return;
        }
        // The Activity pauses first, then the map widget.
        super.onPause();
        if (mapView != null) {
            MapAddressView view = mapView;
            if (PatchProxy.isSupport(new Object[0], view, MapAddressView.patchRedirect, false, "39fddf7c49c138210a16f341b0a4f3bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, MapAddressView.patchRedirect, false, "39fddf7c49c138210a16f341b0a4f3bf");
            } else if (view.mapView != null) {
                view.mapView.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "822f30b5878a7940cc85139fa16a9978", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "822f30b5878a7940cc85139fa16a9978");
            return;
        }
        // The Activity stops first, then the map widget.
        super.onStop();
        if (mapView != null) {
            MapAddressView view = mapView;
            if (PatchProxy.isSupport(new Object[0], view, MapAddressView.patchRedirect, false, "e77103849748b3018fa5785efd1841e0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, MapAddressView.patchRedirect, false, "e77103849748b3018fa5785efd1841e0");
            } else if (view.mapView != null) {
                view.mapView.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "637cf38a005cdf634d8b83521e55510d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "637cf38a005cdf634d8b83521e55510d");
            return;
        }
        super.onDestroy();
        // No null check is made here. The catch swallows any failure, including the
        // NullPointerException raised when onCreate left mapView unset.
        try {
            MapAddressView view = mapView;
            if (PatchProxy.isSupport(new Object[0], view, MapAddressView.patchRedirect, false, "a4764ea3282401508abea651bfd07c98", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, MapAddressView.patchRedirect, false, "a4764ea3282401508abea651bfd07c98");
            } else {
                if (view.mapView != null) {
                    view.mapView.onDestroy();
                }
                if (view.searchEditText != null) {
                    // Removes a pending enableSearchRunnable from the search field, so it cannot
                    // run after the screen is destroyed.
                    view.searchEditText.removeCallbacks(view.enableSearchRunnable);
                }
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, "07b9b8ffaed9979cf74124f7f627492b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, "07b9b8ffaed9979cf74124f7f627492b");
            return;
        }
        // The map writes its state into the same Bundle that a recreated onCreate later passes to
        // view.mapView.onCreate.
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            MapAddressView view = mapView;
            if (PatchProxy.isSupport(new Object[]{outState}, view, MapAddressView.patchRedirect, false, "e87f7c4820bfc4c0a6211214a7ceee75", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{outState}, view, MapAddressView.patchRedirect, false, "e87f7c4820bfc4c0a6211214a7ceee75");
            } else if (view.mapView != null) {
                view.mapView.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "74626b5bc045a917cd45bf3e2485a232", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "74626b5bc045a917cd45bf3e2485a232");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or other result leaves the current city as it
        // was.
        if (resultCode == RESULT_OK) {
            String cityJson = BundleUtils.getString(data, "resultData");
            // An absent or empty resultData extra means no city was returned.
            if (TextUtils.isEmpty(cityJson)) {
                return;
            }
            // Malformed JSON, or JSON that parses to null, throws inside the try and is dropped.
            // The previous city then stays in place.
            try {
                CityListBean.City city = JsonUtils.getGson().fromJson(cityJson, CityListBean.City.class);
                // A city with an empty name changes neither the view nor the presenter. With
                // RESULT_OK and a non-empty name, the city text is set and presenter.selectedCity
                // is replaced.
                if (TextUtils.isEmpty(city.getCityName())) return;
                mapView.setCityText(city.getCityName());
                AddressPresenter addressPresenter = presenter;
                if (PatchProxy.isSupport(new Object[]{city}, addressPresenter, AddressPresenter.patchRedirect, false, "e05efe93a80bdaee492eaf112a7d53cf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{city}, addressPresenter, AddressPresenter.patchRedirect, false, "e05efe93a80bdaee492eaf112a7d53cf");
                } else {
                    // The loading state is hidden before the new city is stored on the presenter.
                    addressPresenter.hideLoading();
                    addressPresenter.selectedCity = city;
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Opens this screen for a result from the given Activity, passing currentAddr as an extra; the
     * reply comes back to that Activity's onActivityResult.
     */
    public static void launch(Activity activity, AddressBean currentAddr, int resultCode) {
        // the request code is always 1000
        if (PatchProxy.isSupport(new Object[]{activity, currentAddr, Integer.valueOf(1000)}, null, patchRedirect, true, "2840c2cd6824b9271da333f2681342cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, currentAddr, Integer.valueOf(1000)}, null, patchRedirect, true, "2840c2cd6824b9271da333f2681342cc");
            return;
        }
        // Here a disabled gate throws at once, while onCreate would only finish silently.
        if (!ConfigGate.isEnabled()) {
            throw new IllegalArgumentException("plz check address sdk init");
        }
        Intent intent = new Intent();
        // The component is named by a string in the caller's package, so this string must match
        // the class's package and name if either changes.
        intent.setComponent(new ComponentName(activity.getPackageName(), "com.sankuai.waimai.addrsdk.MapAddrActivity"));
        intent.putExtra(AddressConstants.addressBeanKey, currentAddr);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onBackPressed() {
        // Becomes true when the presenter takes the back press, which keeps the Activity from
        // closing.
        boolean handled = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f6ff6653d85e0e19a55e9dd529347055", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f6ff6653d85e0e19a55e9dd529347055");
            return;
        }
        AddressPresenter addressPresenter = presenter;
        if (PatchProxy.isSupport(new Object[0], addressPresenter, AddressPresenter.patchRedirect, false, "511046f5987d29b8cad435312396dc05", 4611686018427387904L)) {
            // A patched presenter method supplies the handled flag directly.
            handled = (Boolean) PatchProxy.accessDispatch(new Object[0], addressPresenter, AddressPresenter.patchRedirect, false, "511046f5987d29b8cad435312396dc05");
        } else if (addressPresenter.isEmptyVisible()) {
            addressPresenter.hideLoading();
            handled = true;
        }
        // An unhandled press falls through to the default behaviour, which finishes the Activity.
        if (!handled) super.onBackPressed();
    }
}
