/*
 * Hosts the screen for adding or editing one delivery address on a map. onCreate reads the
 * address, page token, address type and phone list either from a JSON "address" query parameter on
 * the intent's URI or from the intent extras that launch writes. It wires an AddressEditView and
 * an AddressPresenter2 together and then takes one of two branches. With an address it sets up
 * editing, a delete action and a detail request; without one it sets up a new address. The
 * remaining lifecycle callbacks forward to the view's map and to presenter flags. Back presses go
 * through an unsaved-input check, a picked location returning through onActivityResult is copied
 * into the presenter, and touches are blocked while the presenter is loading.
 */
package com.sankuai.waimai.addrsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.api.AddressApi;
import com.sankuai.waimai.addrsdk.base.BaseAddrActivity;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;
import com.sankuai.waimai.addrsdk.constants.AddressType;
import com.sankuai.waimai.addrsdk.log.AddressLogger;
import com.sankuai.waimai.addrsdk.log.AddressSearchLogger;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressDetailBean;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.QueryAddressBean;
import com.sankuai.waimai.addrsdk.mvp.presenter.AddressPresenter2;
import com.sankuai.waimai.addrsdk.mvp.presenter.CancelDismissListener;
import com.sankuai.waimai.addrsdk.mvp.presenter.DeleteDismissListener;
import com.sankuai.waimai.addrsdk.mvp.view.AddressEditView;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;
import com.sankuai.waimai.addrsdk.utils.AppContextHolder;
import com.sankuai.waimai.addrsdk.utils.ConfigGate;
import com.sankuai.waimai.addrsdk.utils.CoordinateUtils;
import com.sankuai.waimai.addrsdk.utils.KeyboardUtils;
import com.sankuai.waimai.addrsdk.utils.NetworkUtils;
import com.sankuai.waimai.addrsdk.utils.PhoneUtils;
import com.sankuai.waimai.addrsdk.utils.toast.ToastUtils;
import com.sankuai.waimai.addrsdk.view.AddrActionBar;
import com.sankuai.waimai.addrsdk.view.EditAddressDialog;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds the state read in onCreate, which later callbacks rely on. Every callback null-checks
 * addressView or presenter because onCreate can finish before creating them.
 */
public class EditAddrActivity extends BaseAddrActivity {
    /**
     * Static redirect handed to each PatchProxy.isSupport guard in this class. When a guard
     * reports support, accessDispatch runs in place of the method body, and the rest of the method
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Address being edited; null means a new address is created, and that choice selects the
     * branch near the end of onCreate. Once onCreate has run, its coordinates are in degrees.
     */
    private AddressBean address;
    private AddressEditView addressView;
    /**
     * Same object as the inherited addrActionBar; this field is kept for the back-button hit test
     * in dispatchTouchEvent.
     */
    private AddrActionBar actionBar;
    /**
     * Filled from the default display's metrics during onCreate.
     */
    private DisplayMetrics displayMetrics;
    /**
     * True by default; onCreate clears it when no address was supplied.
     */
    private boolean editMode;
    private InputMethodManager inputMethodManager;
    /**
     * Phone numbers passed in by the caller; null and empty are treated alike when deciding
     * whether the presenter must ask for phone binding.
     */
    private ArrayList<String> phoneList;
    private AddressPresenter2 presenter;
    /**
     * Parsed form of the URI's "address" query parameter; it stays null when the extras route is
     * used.
     */
    private QueryAddressBean queryBean;

    /**
     * Starts with no address and editMode true; onCreate overwrites both from the intent.
     */
    public EditAddrActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "886f13e4066246300e965d9bdba946e1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "886f13e4066246300e965d9bdba946e1");
            return;
        }
        this.address = null;
        this.editMode = true;
    }

    /**
     * Static accessor used by the anonymous listeners and the request subscriber below to reach
     * the private presenter.
     */
    public static AddressPresenter2 getPresenter(EditAddrActivity editAddrActivity) {
        return editAddrActivity.presenter;
    }

    /**
     * Static accessor used by the anonymous classes to reach the private address view.
     */
    public static AddressEditView getAddressView(EditAddrActivity editAddrActivity) {
        return editAddrActivity.addressView;
    }

    /**
     * Static accessor that gives the detail-request callback the input method manager for showing
     * the keyboard.
     */
    public static InputMethodManager getInputMethodManager(EditAddrActivity editAddrActivity) {
        return editAddrActivity.inputMethodManager;
    }

    /**
     * Order matters here: the presenter must exist before the intent is parsed, because parsing
     * writes the page token and address type onto it. The view needs the presenter, and attachView
     * needs both the view and the parsed address.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        boolean z;
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e18b16dbcfb23b24b435acb4230f928", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e18b16dbcfb23b24b435acb4230f928");
            return;
        }
        super.onCreate(bundle);
        // When the SDK gate is off, the activity finishes before any layout or field is set up.
        // That leaves addressView and presenter null, which is why later callbacks check them and
        // onDestroy wraps its view calls in a catch.
        if (!ConfigGate.isEnabled()) {
            finish();
            return;
        }
        setContentView(R.layout.waimai_addrsdk_edit_activity_layout);
        this.actionBar = (AddrActionBar) findViewById(R.id.waimai_addrsdk_actionbar);
        // The "input_method" string is the system service name for the input method manager; the
        // result is cast accordingly.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // Shares the bar with the inherited field so that setupActionBar and the delete-action
        // setup can reach it.
        this.addrActionBar = this.actionBar;
        this.presenter = new AddressPresenter2(this);
        // Fills the metrics of the default display for this window; nothing else in this class
        // reads them after this point.
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        Intent intent = getIntent();
        // z records whether the URI route supplied the data. When it stays false, the extras
        // written by launch are read instead.
        if (intent != null) {
            Object[] objArr2 = {intent};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d1e0d1902ff951e14e4c81a5ff3709c2", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d1e0d1902ff951e14e4c81a5ff3709c2")).booleanValue();
            } else if (intent.getData() != null) {
                Uri data = intent.getData();
                Object[] objArr3 = {data};
                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "e49f2645be93fcc18944e831abd811e0", 4611686018427387904L)) {
                    z = ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "e49f2645be93fcc18944e831abd811e0")).booleanValue();
                } else {
                    // The query parameter holds a JSON QueryAddressBean parsed with Gson. A
                    // missing or empty parameter sends control to the extras fallback. Gson throws
                    // on malformed JSON, and nothing here catches that exception, so it leaves
                    // onCreate.
                    String queryParameter = data.getQueryParameter("address");
                    if (!TextUtils.isEmpty(queryParameter)) {
                        this.queryBean = new Gson().fromJson(queryParameter, QueryAddressBean.class);
                        QueryAddressBean queryAddressBean = this.queryBean;
                        if (queryAddressBean != null) {
                            AddressBean bean = queryAddressBean.getBean();
                            if (bean != null) {
                                this.address = bean;
                                // Coordinates given in micro-degrees are converted to degrees.
                                if (this.address.getLatitude() / 1000000.0d >= 1.0d) {
                                    // Only values of at least 1,000,000 are rescaled. For example,
                                    // 39904200 / 1e6 = 39.9042, which is at least 1, so the
                                    // latitude becomes 39.904200 after rounding to six places. A
                                    // value already in degrees, such as 39.9042, divides to about
                                    // 0.00004 and is left alone. Negative values never pass the
                                    // test.
                                    AddressBean addressBean = this.address;
                                    addressBean.setLatitude(CoordinateUtils.round(addressBean.getLatitude() / 1000000.0d, 6));
                                }
                                if (this.address.getLongitude() / 1000000.0d >= 1.0d) {
                                    AddressBean addressBean2 = this.address;
                                    addressBean2.setLongitude(CoordinateUtils.round(addressBean2.getLongitude() / 1000000.0d, 6));
                                }
                            }
                            // The page token and address type come from the parsed bean even when
                            // it carries no address. The type is boxed from an int here, but the
                            // extras route passes a Serializable instead.
                            this.presenter.pageToken = this.queryBean.getExtra();
                            this.presenter.setAddressType(Integer.valueOf(this.queryBean.getType()));
                            this.phoneList = this.queryBean.getPhoneList();
                            // z is true whenever the JSON parsed to a non-null bean, so the extras
                            // are not consulted even if that bean had no address in it.
                            z = true;
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                }
            } else {
                z = false;
            }
            // Reads the extras under the same keys that launch writes; the same micro-degree check
            // as the URI route is applied to the extra's coordinates.
            if (!z) {
                this.address = (AddressBean) BundleUtils.getSerializableExtra(intent, "waimai_addrsdk_address");
                if (this.address != null) {
                    if (this.address.getLatitude() / 1000000.0d >= 1.0d) {
                        AddressBean addressBean3 = this.address;
                        addressBean3.setLatitude(CoordinateUtils.round(addressBean3.getLatitude() / 1000000.0d, 6));
                    }
                    if (this.address.getLongitude() / 1000000.0d >= 1.0d) {
                        AddressBean addressBean4 = this.address;
                        addressBean4.setLongitude(CoordinateUtils.round(addressBean4.getLongitude() / 1000000.0d, 6));
                    }
                }
                this.presenter.pageToken = BundleUtils.getStringExtra(intent, "waimai_addrsdk_api_extra");
                // The address type arrives as whatever Serializable the caller put in; launch
                // stores an AddressType, and the value is null if the extra is absent.
                this.presenter.setAddressType(BundleUtils.getSerializableExtra(intent, "waimai_addrsdk_address_type"));
                this.phoneList = BundleUtils.getStringArrayListExtra(intent, "waimai_addrsdk_phone_list");
            }
        }
        // Binds the edit view to the included layout and the presenter. The map view receives the
        // saved bundle in onCreate so that it can restore its state before onStart and onResume
        // are forwarded to it.
        this.addressView = new AddressEditView(this, findViewById(R.id.waimai_addrsdk_edit_address), this.presenter);
        AddressEditView addressEditView = this.addressView;
        Object[] objArr4 = {bundle};
        ChangeQuickRedirect changeQuickRedirect4 = AddressEditView.patchRedirect;
        if (PatchProxy.isSupport(objArr4, addressEditView, changeQuickRedirect4, false, "3ee39a5837dff0c8f82079aec0ba3f41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, addressEditView, changeQuickRedirect4, false, "3ee39a5837dff0c8f82079aec0ba3f41");
        } else if (addressEditView.mapView != null) {
            addressEditView.mapView.onCreate(bundle);
            addressEditView.initMap(AppContextHolder.context);
        }
        // No phone list, or an empty one, tells the presenter that phone binding is needed;
        // otherwise the numbers are handed to the view.
        if (this.phoneList == null || this.phoneList.size() == 0) {
            this.presenter.setNeedBindPhone(Boolean.TRUE);
        } else {
            this.presenter.setNeedBindPhone(Boolean.FALSE);
            this.addressView.setPhoneList(this.phoneList);
        }
        // Hands the view and the possibly null address to the presenter; this happens after the
        // phone settings, so the presenter sees them when it attaches.
        this.presenter.attachView(this.addressView, this.address);
        AddressEditView addressEditView2 = this.addressView;
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = AddressEditView.patchRedirect;
        if (PatchProxy.isSupport(objArr5, addressEditView2, changeQuickRedirect5, false, "731484271fd6d83a5d15dee66ce6d139", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, addressEditView2, changeQuickRedirect5, false, "731484271fd6d83a5d15dee66ce6d139");
        } else {
            // Clears focus from the three text inputs so that no field opens already focused.
            addressEditView2.recipientNameInput.clearFocus();
            addressEditView2.houseNumberInput.clearFocus();
            addressEditView2.phoneInput.clearFocus();
        }
        if (this.address != null) {
            // The loading indicator stays up until the detail request below calls back, on either
            // success or error.
            this.addressView.showLoading();
            // An existing address is saved through the update request, a new one through add.
            this.presenter.isUpdate = true;
            Object[] objArr6 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
            if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "16a4f940a621b45c82207daf5bd74f0b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "16a4f940a621b45c82207daf5bd74f0b");
            } else {
                // The delete action first checks the network and only shows a toast when the
                // network is unavailable. Otherwise the presenter opens a mode-2 confirmation
                // dialog, and DeleteDismissListener handles the user's choice. No dialog appears
                // if the presenter's activity reference returns null.
                View.OnClickListener deleteListener = new View.OnClickListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        ChangeQuickRedirect clickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "8988ad41793b5c6365b2016a3026075d", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "8988ad41793b5c6365b2016a3026075d");
                            return;
                        }
                        if (!NetworkUtils.isNetworkAvailable(EditAddrActivity.this)) {
                            ToastUtils.show(EditAddrActivity.this, EditAddrActivity.this.getResources().getString(R.string.waimai_addrsdk_error_network));
                            return;
                        }
                        AddressPresenter2 deletePresenter = EditAddrActivity.getPresenter(EditAddrActivity.this);
                        Object[] deleteArgs = new Object[0];
                        ChangeQuickRedirect deleteRedirect = AddressPresenter2.redirector;
                        if (PatchProxy.isSupport(deleteArgs, deletePresenter, deleteRedirect, false, "56499e239fa04f0e4742c3db7ac1bc0a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(deleteArgs, deletePresenter, deleteRedirect, false, "56499e239fa04f0e4742c3db7ac1bc0a");
                            return;
                        }
                        Activity activity = deletePresenter.activityRef.get();
                        if (activity != null) {
                            EditAddressDialog.Builder.newBuilder().setMode(2).setMessageRes(R.string.waimai_addrsdk_dialog_del_address_notice).setCancelTextRes(R.string.waimai_addrsdk_dialog_cancel).setConfirmTextRes(R.string.waimai_addrsdk_dialog_delete).setOnDismissListener(new DeleteDismissListener(deletePresenter, activity)).create(activity).show();
                        }
                    }
                };
                // Turns the bar's right action into a delete button with the auxiliary text colour
                // and the listener above; this is skipped when the inherited bar is null.
                Object[] objArr7 = {Integer.valueOf(R.string.waimai_addrsdk_new_addr_delete), Integer.valueOf(R.color.waimai_addrsdk_common_text_auxiliary), deleteListener};
                ChangeQuickRedirect changeQuickRedirect7 = BaseAddrActivity.patchRedirect;
                if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "d4065f7128338e15c2a9c776737912d1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "d4065f7128338e15c2a9c776737912d1");
                } else if (this.addrActionBar != null) {
                    AddrActionBar bar = this.addrActionBar;
                    Object[] objArr8 = {Integer.valueOf(R.string.waimai_addrsdk_new_addr_delete), Integer.valueOf(R.color.waimai_addrsdk_common_text_auxiliary), deleteListener};
                    ChangeQuickRedirect changeQuickRedirect8 = AddrActionBar.patchRedirect;
                    if (PatchProxy.isSupport(objArr8, bar, changeQuickRedirect8, false, "d1d7c30c2b7cc7a701f092ddcebfb805", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr8, bar, changeQuickRedirect8, false, "d1d7c30c2b7cc7a701f092ddcebfb805");
                    } else {
                        // The label is resolved through the bar's own context before it is applied
                        // to rightActionView.
                        CharSequence text = bar.getContext().getResources().getText(R.string.waimai_addrsdk_new_addr_delete);
                        Object[] objArr9 = {text, Integer.valueOf(R.color.waimai_addrsdk_common_text_auxiliary), deleteListener};
                        ChangeQuickRedirect changeQuickRedirect9 = AddrActionBar.patchRedirect;
                        if (PatchProxy.isSupport(objArr9, bar, changeQuickRedirect9, false, "75ab4740a8ccb2bd1a4deed7a2ecc010", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr9, bar, changeQuickRedirect9, false, "75ab4740a8ccb2bd1a4deed7a2ecc010");
                        } else {
                            bar.rightActionView.setText(text);
                            bar.rightActionView.setTextColor(bar.getResources().getColor(R.color.waimai_addrsdk_common_text_auxiliary));
                            bar.rightActionView.setOnClickListener(deleteListener);
                        }
                    }
                }
            }
            // Titles the bar for editing and installs the back icon.
            setupActionBar(this.addrActionBar, R.string.waimai_addrsdk_edit_addr_title);
            // Builds the detail request body with address_type 2 and the address's view id. The
            // catch is empty, so a failed put still lets the body be sent as it stands.
            String addressViewId = this.address.addressViewId;
            Object[] objArr10 = {Integer.valueOf(2), addressViewId};
            ChangeQuickRedirect changeQuickRedirect10 = patchRedirect;
            if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect10, false, "e86487097593d67bdb74f46e8acd9a41", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect10, false, "e86487097593d67bdb74f46e8acd9a41");
            } else {
                JSONObject body = new JSONObject();
                try {
                    body.put("address_type", 2);
                    body.put("address_view_id", addressViewId);
                } catch (Exception e) {
                }
                // On success the callback hides loading, refreshes the save state, and opens the
                // keyboard if the house number is still empty. In detail mode it also shows the
                // detail field, filled from the AddressDetailBean in the response. On error it
                // only hides loading, so the form keeps its prefilled values.
                AddressRetrofit.subscribe(AddressRetrofit.create(AddressApi.class).getAddressDetail(body.toString(), AddressManager.getInstance().getRequestExtra()), new AddressRetrofit.RequestSubscriber() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onNext(Object obj) {
                        BaseResponse baseResponse = (BaseResponse) obj;
                        Object[] nextArgs = {baseResponse};
                        ChangeQuickRedirect nextRedirect = patchRedirect;
                        if (PatchProxy.isSupport(nextArgs, this, nextRedirect, false, "afb7725af6ba7b1bf18f99d3e70a2068", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(nextArgs, this, nextRedirect, false, "afb7725af6ba7b1bf18f99d3e70a2068");
                            return;
                        }
                        EditAddrActivity.getAddressView(EditAddrActivity.this).hideLoading();
                        EditAddrActivity.getAddressView(EditAddrActivity.this).refreshSaveState();
                        if (EditAddrActivity.getAddressView(EditAddrActivity.this).getHouseNumber().length() == 0) {
                            EditAddrActivity.getAddressView(EditAddrActivity.this).toggleKeyboard(EditAddrActivity.getInputMethodManager(EditAddrActivity.this), true);
                        }
                        if (EditAddrActivity.getPresenter(EditAddrActivity.this).isDetailMode()) {
                            EditAddrActivity.getAddressView(EditAddrActivity.this).showAddressDetail(true);
                            ((AddressDetailBean) baseResponse.getData()).getAddressBean().getAddressDetail();
                            EditAddrActivity.getAddressView(EditAddrActivity.this).setAddressDetail(((AddressDetailBean) baseResponse.getData()).getAddressBean().getAddressDetail());
                        }
                    }

                    @Override
                    public final void onError(Throwable th) {
                        Object[] errorArgs = {th};
                        ChangeQuickRedirect errorRedirect = patchRedirect;
                        if (PatchProxy.isSupport(errorArgs, this, errorRedirect, false, "aea498f1256f47e291c1c0e4aacdfd9e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(errorArgs, this, errorRedirect, false, "aea498f1256f47e291c1c0e4aacdfd9e");
                        } else {
                            EditAddrActivity.getAddressView(EditAddrActivity.this).hideLoading();
                        }
                    }
                });
            }
            AddressPresenter2 addressPresenter2 = this.presenter;
            Object[] objArr11 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect11 = AddressPresenter2.redirector;
            if (PatchProxy.isSupport(objArr11, addressPresenter2, changeQuickRedirect11, false, "e2881888429f402a027a954540a1c1e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr11, addressPresenter2, changeQuickRedirect11, false, "e2881888429f402a027a954540a1c1e2");
            } else {
                // Marks the presenter as editing an existing address, unless the patch guard takes
                // over.
                addressPresenter2.editingExisting = true;
            }
            // Centres the map on the stored coordinates, which the micro-degree conversion above
            // has already put into degrees.
            this.addressView.moveToLocation(this.address.latitude, this.address.longitude);
        } else {
            // New-address branch: saves go through add, the bar gets the new-address title, and no
            // delete action is installed.
            this.presenter.isUpdate = false;
            setupActionBar(this.addrActionBar, R.string.waimai_addrsdk_new_addr_title);
            this.editMode = false;
        }
        // Reports a page event for this activity through AddressLogger under a fixed key.
        Object[] objArr12 = {this};
        ChangeQuickRedirect changeQuickRedirect12 = AddressSearchLogger.patchRedirect;
        if (PatchProxy.isSupport(objArr12, null, changeQuickRedirect12, true, "d8c562c8673db84ac41f8023d6e6e709", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr12, null, changeQuickRedirect12, true, "d8c562c8673db84ac41f8023d6e6e709");
        } else {
            AddressLogger.getInstance().logKeyValue("c_hyc0orm", this);
        }
    }

    /**
     * Sets the view's attachedToWindow flag the first time the window attaches; later calls leave
     * it unchanged.
     */
    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23859a6f384d8ee57b4cce0ae66850ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23859a6f384d8ee57b4cce0ae66850ea");
            return;
        }
        super.onAttachedToWindow();
        if (this.addressView != null && !this.addressView.attachedToWindow) {
            this.addressView.attachedToWindow = true;
        }
    }

    /**
     * z means "leave the screen now". The presenter first checks for unsaved input. If there is
     * any, it shows a mode-1 give-up dialog and z stays false, so leaving is left to
     * CancelDismissListener. Otherwise the keyboard is hidden and the default back handling
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc6f44f45a20ba6c05425f71dfb16a81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc6f44f45a20ba6c05425f71dfb16a81");
            return;
        }
        AddressPresenter2 addressPresenter2 = this.presenter;
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect2 = AddressPresenter2.redirector;
        if (PatchProxy.isSupport(objArr2, addressPresenter2, changeQuickRedirect2, false, "12cd801e638da44a3946dc999a908a2f", 4611686018427387904L)) {
            z = ((Boolean) PatchProxy.accessDispatch(objArr2, addressPresenter2, changeQuickRedirect2, false, "12cd801e638da44a3946dc999a908a2f")).booleanValue();
        } else {
            boolean booleanValue;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = AddressPresenter2.redirector;
            if (PatchProxy.isSupport(objArr3, addressPresenter2, changeQuickRedirect3, false, "3790b4afe4342be31b85523925889256", 4611686018427387904L)) {
                booleanValue = ((Boolean) PatchProxy.accessDispatch(objArr3, addressPresenter2, changeQuickRedirect3, false, "3790b4afe4342be31b85523925889256")).booleanValue();
            } else {
                // Anything typed in counts as unsaved input.
                AddressEditView view = addressPresenter2.getView();
                if (view != null) {
                    // A contact name or an address name alone counts as input. With both empty,
                    // only a non-empty phone that PhoneUtils accepts counts. For example, empty
                    // name and address fields with a phone PhoneUtils rejects give false, and the
                    // screen closes without a dialog.
                    if (TextUtils.isEmpty(view.getContactName()) && TextUtils.isEmpty(view.getAddressName())) {
                        String phone = view.getPhone();
                        booleanValue = !TextUtils.isEmpty(phone) && PhoneUtils.isValidPhone(phone);
                    } else {
                        booleanValue = true;
                    }
                } else {
                    booleanValue = false;
                }
            }
            if (booleanValue) {
                EditAddressDialog.Builder.newBuilder().setMode(1).setMessageRes(R.string.waimai_addrsdk_give_up_address_edit).setCancelTextRes(R.string.waimai_addrsdk_dialog_cancel).setConfirmTextRes(R.string.waimai_addrsdk_dialog_confirm).setOnDismissListener(new CancelDismissListener(addressPresenter2, this)).create(this).show();
            } else {
                z = true;
            }
        }
        if (z) {
            KeyboardUtils.hideKeyboard(this);
            super.onBackPressed();
        }
    }

    /**
     * Does nothing for a null bar. The back icon is routed through onBackPressed, so tapping it
     * goes through the same unsaved-input dialog as the system back key.
     */
    private void setupActionBar(AddrActionBar addrActionBar, int i) {
        Object[] objArr = {addrActionBar, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a575d27a4b6d6e1e45c3fa4cf512c623", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a575d27a4b6d6e1e45c3fa4cf512c623");
        } else if (addrActionBar != null) {
            addrActionBar.setTitle(i);
            addrActionBar.setLeftActionIcon(R.drawable.waimai_addrsdk_actionbar_ic_back, true, new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6f930c88a6139fd3e6f514ef8d074592", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6f930c88a6139fd3e6f514ef8d074592");
                    } else {
                        EditAddrActivity.this.onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * Unlike onCreate, which finishes quietly, this throws IllegalArgumentException when the SDK
     * gate is off. The request code i is both stored as an extra and passed to
     * startActivityForResult. The address, token, type and phone list go under the keys that
     * onCreate reads back.
     */
    public static void launch(Activity activity, AddressBean addressBean, String str, int i, AddressType addressType, ArrayList<String> arrayList) {
        Object[] objArr = {activity, addressBean, str, Integer.valueOf(i), addressType, arrayList};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "96b99e8de8f798f43dbf820456d0b839", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "96b99e8de8f798f43dbf820456d0b839");
            return;
        }
        if (!ConfigGate.isEnabled()) {
            throw new IllegalArgumentException("plz check address sdk init");
        }
        if (addressBean != null && !(addressBean.getLongitude() < 0.0d)) {
            addressBean.getLatitude();
        }
        Intent intent = new Intent();
        // The component is built from the caller's package name, so this activity must be declared
        // in the calling app's manifest.
        intent.setComponent(new ComponentName(activity.getPackageName(), "com.sankuai.waimai.addrsdk.EditAddrActivity"));
        intent.putExtra("waimai_addrsdk_address", addressBean);
        intent.putExtra("waimai_addrsdk_request_code", i);
        intent.putExtra("waimai_addrsdk_api_extra", str);
        intent.putExtra("waimai_addrsdk_address_type", addressType);
        intent.putStringArrayListExtra("waimai_addrsdk_phone_list", arrayList);
        activity.startActivityForResult(intent, i);
    }

    /**
     * Only request code 1000 with result -1, which is Activity.RESULT_OK, is handled. Every other
     * result is passed to the superclass and then ignored.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6174392bc2e6bec5a57c519d59af4f0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6174392bc2e6bec5a57c519d59af4f0a");
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (i == 1000 && i2 == -1) {
            Serializable serializable = BundleUtils.getSerializableExtra(intent, AddressConstants.addressBeanKey);
            // The instanceof test also rejects a null intent or a missing extra, so nothing
            // changes in those cases.
            if (serializable instanceof AddressBean) {
                AddressPresenter2 addressPresenter2 = this.presenter;
                AddressBean addressBean = (AddressBean) serializable;
                Object[] objArr2 = {addressBean};
                ChangeQuickRedirect changeQuickRedirect2 = AddressPresenter2.redirector;
                if (PatchProxy.isSupport(objArr2, addressPresenter2, changeQuickRedirect2, false, "1e92b0e6caa249bdb7de8379aec72de7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, addressPresenter2, changeQuickRedirect2, false, "1e92b0e6caa249bdb7de8379aec72de7");
                } else {
                    // A new address has no currentAddress yet, so one is created before the picked
                    // fields are copied into it. Tag info is fetched for the picked name, and the
                    // name, source, coordinates, admin parameters, POI id and search details are
                    // copied over.
                    if (addressPresenter2.currentAddress == null) {
                        addressPresenter2.currentAddress = new AddressBean();
                    }
                    addressPresenter2.fetchTagInfo(addressBean.getAddressName());
                    addressPresenter2.currentAddress.setAddressName(addressBean.getAddressName());
                    addressPresenter2.currentAddress.setAddressMapSource(addressBean.getAddressMapSource());
                    addressPresenter2.currentAddress.setLatitude(addressBean.getLatitude());
                    addressPresenter2.currentAddress.setLongitude(addressBean.getLongitude());
                    addressPresenter2.currentAddress.setAddressSource(addressBean.getAddressSource());
                    addressPresenter2.currentAddress.setAddressAdminParamList(addressBean.getAddressAdminParamList());
                    addressPresenter2.currentAddress.setMapSearchPoiId(addressBean.getMapSearchPoiId());
                    addressPresenter2.currentAddress.index = addressBean.index;
                    addressPresenter2.currentAddress.addressType = addressBean.addressType;
                    addressPresenter2.currentAddress.searchType = addressBean.searchType;
                    addressPresenter2.currentAddress.pageType = addressBean.pageType;
                    addressPresenter2.currentAddress.keyword = addressBean.keyword;
                    addressPresenter2.currentAddress.radius = addressBean.radius;
                    final AddressEditView view = addressPresenter2.getView();
                    if (view != null) {
                        view.setAddressName(addressBean.getAddressName());
                    }
                    // The detail field is shown for the POST_TYPE address type, or when the
                    // presenter's config has the "new" strategy.
                    if (addressPresenter2.addressType == AddressType.POST_TYPE || (addressPresenter2.config != null && "new".equals(addressPresenter2.config.getAbStrategy()))) {
                        view.showAddressDetail(true);
                        view.setAddressDetail(addressPresenter2.currentAddress.getAddressDetail());
                    }
                }
                // In detail mode the map is reset and moved to the picked location.
                if (this.presenter.isDetailMode()) {
                    this.addressView.resetMap();
                    this.addressView.moveToLocation(addressBean.latitude, addressBean.longitude);
                }
                // Refreshes the save state after the picked address has been applied.
                this.addressView.refreshSaveState();
                if (this.addressView.getHouseNumber().length() == 0) {
                    // This makes the keyboard show when the window regains focus, so the empty house number
                    // can be typed straight away.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        }
    }

    /**
     * Forwards onStart to the map view; this is skipped when onCreate finished early and left
     * addressView null.
     */
    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee93796b56bb17e957155e012830f4fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee93796b56bb17e957155e012830f4fb");
            return;
        }
        super.onStart();
        if (this.addressView != null) {
            AddressEditView addressEditView = this.addressView;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = AddressEditView.patchRedirect;
            if (PatchProxy.isSupport(objArr2, addressEditView, changeQuickRedirect2, false, "84adb2ff0142ef91b86f0a5b7f647ede", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, addressEditView, changeQuickRedirect2, false, "84adb2ff0142ef91b86f0a5b7f647ede");
            } else if (addressEditView.mapView != null) {
                addressEditView.mapView.onStart();
            }
        }
    }

    /**
     * Forwards onResume to the map view when both exist.
     */
    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be6ee95ffef4c696852ce3ecec1283ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be6ee95ffef4c696852ce3ecec1283ab");
            return;
        }
        super.onResume();
        if (this.addressView != null) {
            AddressEditView addressEditView = this.addressView;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = AddressEditView.patchRedirect;
            if (PatchProxy.isSupport(objArr2, addressEditView, changeQuickRedirect2, false, "996417408309ce90a15d5b4abca86e83", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, addressEditView, changeQuickRedirect2, false, "996417408309ce90a15d5b4abca86e83");
            } else if (addressEditView.mapView != null) {
                addressEditView.mapView.onResume();
            }
        }
    }

    /**
     * Forwards onPause to the map view when both exist.
     */
    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07ff3b2dd1c84412abde5bcd82f0440f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07ff3b2dd1c84412abde5bcd82f0440f");
            return;
        }
        super.onPause();
        if (this.addressView != null) {
            AddressEditView addressEditView = this.addressView;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = AddressEditView.patchRedirect;
            if (PatchProxy.isSupport(objArr2, addressEditView, changeQuickRedirect2, false, "28c2ccd614e8db4a7ddfa219a7314c53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, addressEditView, changeQuickRedirect2, false, "28c2ccd614e8db4a7ddfa219a7314c53");
            } else if (addressEditView.mapView != null) {
                addressEditView.mapView.onPause();
            }
        }
    }

    /**
     * Shows the save prompt only if one was deferred by onStop and is still pending with stored
     * text. Both flags are cleared afterwards in every case. A Throwable from showing the dialog
     * is swallowed so that the restart continues.
     */
    @Override
    public void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6837886a0e941e18bca55eaf4371177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6837886a0e941e18bca55eaf4371177");
            return;
        }
        super.onRestart();
        if (this.presenter != null) {
            AddressPresenter2 addressPresenter2 = this.presenter;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = AddressPresenter2.redirector;
            if (PatchProxy.isSupport(objArr2, addressPresenter2, changeQuickRedirect2, false, "d124f112172705997bbecda00468873b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, addressPresenter2, changeQuickRedirect2, false, "d124f112172705997bbecda00468873b");
            } else {
                // Show the prompt that was held back while the activity was stopped.
                if (addressPresenter2.deferPrompt && addressPresenter2.promptPending && addressPresenter2.pendingPrompt != null) {
                    try {
                        addressPresenter2.showSaveDialog(addressPresenter2.pendingPrompt.address, addressPresenter2.pendingPrompt.promptText, addressPresenter2.pendingPrompt.cancelText, addressPresenter2.pendingPrompt.confirmText);
                    } catch (Throwable unused) {
                    }
                }
                addressPresenter2.deferPrompt = false;
                addressPresenter2.promptPending = false;
            }
        }
    }

    /**
     * Sets deferPrompt, which onRestart reads together with promptPending, and then forwards
     * onStop to the map view.
     */
    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "279f715b8d12645e94b354999d91379b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "279f715b8d12645e94b354999d91379b");
            return;
        }
        super.onStop();
        if (this.presenter != null) {
            AddressPresenter2 addressPresenter2 = this.presenter;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = AddressPresenter2.redirector;
            if (PatchProxy.isSupport(objArr2, addressPresenter2, changeQuickRedirect2, false, "9889c9d0256164f8c85f0bda15d3e900", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, addressPresenter2, changeQuickRedirect2, false, "9889c9d0256164f8c85f0bda15d3e900");
            } else {
                addressPresenter2.deferPrompt = true;
            }
        }
        if (this.addressView != null) {
            AddressEditView addressEditView = this.addressView;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = AddressEditView.patchRedirect;
            if (PatchProxy.isSupport(objArr3, addressEditView, changeQuickRedirect3, false, "ae5faceb42275d0b3fb29abfee09b4d7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, addressEditView, changeQuickRedirect3, false, "ae5faceb42275d0b3fb29abfee09b4d7");
            } else if (addressEditView.mapView != null) {
                addressEditView.mapView.onStop();
            }
        }
    }

    /**
     * Presenter cleanup removes queued handler callbacks, releases the view, cancels requests and
     * marks itself inactive. It then detaches the static keyboard layout listener from the decor
     * view and clears it. The final try hides the keyboard and releases the view; its catch
     * absorbs the failure that occurs when onCreate finished before creating addressView.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47dbe138c9632605e94c9e833874ee9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47dbe138c9632605e94c9e833874ee9d");
            return;
        }
        super.onDestroy();
        if (this.presenter != null) {
            AddressPresenter2 addressPresenter2 = this.presenter;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = AddressPresenter2.redirector;
            if (PatchProxy.isSupport(objArr2, addressPresenter2, changeQuickRedirect2, false, "597c4c8f463443257071be7078d76846", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, addressPresenter2, changeQuickRedirect2, false, "597c4c8f463443257071be7078d76846");
            } else {
                if (addressPresenter2.handler != null) {
                    addressPresenter2.handler.removeCallbacksAndMessages(null);
                }
                if (addressPresenter2.getView() != null) {
                    addressPresenter2.getView().release();
                }
                addressPresenter2.cancelRequests();
                addressPresenter2.active = false;
                Activity activity = addressPresenter2.activityRef.get();
                Object[] objArr3 = {activity};
                ChangeQuickRedirect changeQuickRedirect3 = KeyboardUtils.patchRedirect;
                if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "b6c5be983d621550728c33feee5dc077", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "b6c5be983d621550728c33feee5dc077");
                } else if (activity != null) {
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardUtils.keyboardListener);
                    KeyboardUtils.keyboardListener = null;
                }
            }
        }
        try {
            this.addressView.toggleKeyboard(this.inputMethodManager, false);
            this.addressView.release();
        } catch (Throwable unused) {
        }
    }

    /**
     * Lets the map view add its own state to the bundle that onCreate hands back to it.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c4c580bea6420e1ae4d15d1fd0cc4c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c4c580bea6420e1ae4d15d1fd0cc4c4");
            return;
        }
        super.onSaveInstanceState(bundle);
        if (this.addressView != null) {
            AddressEditView addressEditView = this.addressView;
            Object[] objArr2 = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = AddressEditView.patchRedirect;
            if (PatchProxy.isSupport(objArr2, addressEditView, changeQuickRedirect2, false, "e2da8c1144eca2a8ff2c5d8a0ba82017", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, addressEditView, changeQuickRedirect2, false, "e2da8c1144eca2a8ff2c5d8a0ba82017");
            } else if (addressEditView.mapView != null) {
                addressEditView.mapView.onSaveInstanceState(bundle);
            }
        }
    }

    /**
     * When not loading, events pass through normally. While loading, each event's raw screen point
     * is tested against the back button's on-screen rectangle. For example, a back view at (0, 48)
     * sized 120x96 covers x 0 to 120 and y 48 to 144. A touch at (60, 100) is dispatched, while
     * one at (300, 100) is consumed by returning true.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean z;
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4650e927bdf190ddeb7916bb0e94c764", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4650e927bdf190ddeb7916bb0e94c764")).booleanValue();
        } else if (this.presenter == null || !this.presenter.loading) {
            return super.dispatchTouchEvent(motionEvent);
        } else {
            // While loading, only touches on the back button get through.
            Object[] objArr2 = {motionEvent};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "671083dce12a03c61d6fe715719dffb3", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "671083dce12a03c61d6fe715719dffb3")).booleanValue();
            } else if (this.actionBar != null) {
                AddrActionBar addrActionBar = this.actionBar;
                Object[] objArr3 = {motionEvent};
                ChangeQuickRedirect changeQuickRedirect3 = AddrActionBar.patchRedirect;
                if (PatchProxy.isSupport(objArr3, addrActionBar, changeQuickRedirect3, false, "e69e40526f918575c866a84d02137134", 4611686018427387904L)) {
                    z = ((Boolean) PatchProxy.accessDispatch(objArr3, addrActionBar, changeQuickRedirect3, false, "e69e40526f918575c866a84d02137134")).booleanValue();
                } else {
                    View leftView = addrActionBar.leftActionView;
                    float rawX = motionEvent.getRawX();
                    float rawY = motionEvent.getRawY();
                    Object[] objArr4 = {leftView, Float.valueOf(rawX), Float.valueOf(rawY)};
                    ChangeQuickRedirect changeQuickRedirect4 = AddrActionBar.patchRedirect;
                    if (PatchProxy.isSupport(objArr4, addrActionBar, changeQuickRedirect4, false, "c0bf52b9a4c21c2e6f709a67872012a3", 4611686018427387904L)) {
                        z = ((Boolean) PatchProxy.accessDispatch(objArr4, addrActionBar, changeQuickRedirect4, false, "c0bf52b9a4c21c2e6f709a67872012a3")).booleanValue();
                    } else if (leftView == null) {
                        z = false;
                    } else {
                        int[] location = new int[2];
                        leftView.getLocationOnScreen(location);
                        // RectF.contains includes the left and top edges but not the right and
                        // bottom ones, so a touch at x = 120 in the example above is outside.
                        z = new RectF(location[0], location[1], location[0] + leftView.getWidth(), location[1] + leftView.getHeight()).contains(rawX, rawY);
                    }
                }
            } else {
                z = false;
            }
            if (!z) {
                return true;
            }
            return super.dispatchTouchEvent(motionEvent);
        }
    }
}
