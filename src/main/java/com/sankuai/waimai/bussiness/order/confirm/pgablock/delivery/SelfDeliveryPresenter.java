/*
 * Drives the self-pickup block of the order confirm page: the pickup address with a small
 * shop-and-user map, the pickup phone field, the pickup time row and the agreement checkbox. The
 * constructor binds the views and click handlers, and updateDeliveryInfo fills them from a
 * DeliveryInfo. select and unselect show or hide the pickup rows and attach or detach a keyboard
 * listener that commits phone edits. show and showWithTag pick between a tab-less card look and a
 * tabbed look. The presenter shares state with the base class through chosenDeliveryTime,
 * savedPhone, selectedAddress and timeAssignable, and saveState/restoreState carry the phone, time
 * and agreement across a Bundle. The onXxxMap methods forward the activity lifecycle to the
 * embedded map view. Almost every method first asks PatchProxy whether a replacement is registered
 * under its key; if one is, the call is dispatched there and the body is skipped.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.submit.model.BusinessType;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.base.constants.OrderStatConstants;
import com.sankuai.waimai.bussiness.order.base.utils.KeyboardVisibilityHelper;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.widget.PoiUserMapView;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.widget.text.EditTextWithClearButton;

public final class SelfDeliveryPresenter extends DeliveryBlockBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pickup address from the last updateDeliveryInfo; it stays null until that method gets a
     * non-null address item. The map, the address row visibility and the map-cover click all read
     * it.
     */
    AddressItem address;
    /**
     * Last info passed to updateDeliveryInfo. getWmOrderTagType reads it, and the map-cover click
     * reads its poiIcon.
     */
    DeliveryInfo deliveryInfo;
    /**
     * Listener returned by KeyboardVisibilityHelper in showDeliveryView, kept so hideDeliveryView
     * can remove it from the decor view's tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last committed pickup phone. The keyboard callback compares the edit text against it to
     * decide whether the user changed the number, and updateDeliveryInfo resets it from the
     * address.
     */
    String phone;
    protected TextView shipTimeText;
    protected TextView timeTitleText;
    protected LinearLayout phoneLayout, timeLayout, addressLayout;
    protected ImageView mapCover, agreeCheckBox, timeArrow;
    protected TextView addressDetailText, agreeText, pickIconText;
    protected EditTextWithClearButton phoneEdit;
    OrderConfirmPage confirmContext;
    protected PoiUserMapView mapView;
    protected LinearLayout selfDeliveryLayout, agreeLayout;
    protected FrameLayout deliveryTab;
    protected LinearLayout bodyLayout;

    protected View uncheckedText;

    public SelfDeliveryPresenter(Context context, ViewStub stub, OrderConfirmPage confirmContext) {
        super(context, stub, confirmContext);
        // The context is cast to Activity below, so passing any other Context throws
        // ClassCastException. If the first PatchProxy check dispatches, the constructor returns
        // before any view is bound.
        Object[] objArr = {context, stub, confirmContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8e5f977c08db835beab7d332b6cd81b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8e5f977c08db835beab7d332b6cd81b");
            return;
        }
        this.phone = null;
        this.activity = (Activity) context;
        this.confirmContext = confirmContext;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "619aa8a1a3df8e425f26da38015ba64c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "619aa8a1a3df8e425f26da38015ba64c");
        } else {
            // All views come from rootView, which the base class provides from the ViewStub and
            // getLayoutId. The later methods use these fields without null checks, except
            // restoreState and getPhoneInput.
            this.selfDeliveryLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_self_delivery);
            this.uncheckedText = this.rootView.findViewById(R.id.txt_mt_delivery_unchecked);
            this.phoneLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_self_delivery_phone);
            this.phoneEdit = (EditTextWithClearButton) this.rootView.findViewById(R.id.edt_self_delivery_phone);
            this.timeLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_self_delivery_time);
            this.addressDetailText = (TextView) this.rootView.findViewById(R.id.txt_self_address_detail);
            this.shipTimeText = (TextView) this.rootView.findViewById(R.id.txt_self_ship_time);
            this.agreeCheckBox = (ImageView) this.rootView.findViewById(R.id.ckb_self_agree);
            this.agreeText = (TextView) this.rootView.findViewById(R.id.txt_self_delivery_agree);
            this.timeTitleText = (TextView) this.rootView.findViewById(R.id.txt_self_time_title);
            this.addressLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_self_address);
            this.mapView = (PoiUserMapView) this.rootView.findViewById(R.id.shop_self_delivery_view);
            this.mapCover = (ImageView) this.rootView.findViewById(R.id.shop_self_delivery_view_cover);
            this.agreeLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_self_agree);
            this.timeArrow = (ImageView) this.rootView.findViewById(R.id.img_self_pre_delivery_time_arrow);
            this.deliveryTab = (FrameLayout) this.rootView.findViewById(R.id.layout_self_delivery_tab);
            this.bodyLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_self_delivery_body);
            this.pickIconText = (TextView) this.rootView.findViewById(R.id.ll_self_pick_icon);
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        // If this check dispatches, the constructor returns early, so none of the click listeners
        // below are attached and resetDeliveryTime is not run.
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "041075f9d65e9b0165969e030770c572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "041075f9d65e9b0165969e030770c572");
            return;
        }
        // Tapping the time row does nothing unless the arrow is visible. updateDeliveryInfo shows
        // the arrow only when the expected-arrival info is clickable.
        this.timeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0a2f54c88b8d31a37ecf6ffe93da855", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0a2f54c88b8d31a37ecf6ffe93da855");
                } else if (SelfDeliveryPresenter.this.timeArrow.getVisibility() == View.VISIBLE) {
                    SelfDeliveryPresenter.this.toggleTime();
                }
            }
        });
        // This sets the placeholder text that isTimeNotChosen compares against, so the time starts
        // out unchosen.
        resetDeliveryTime();
        // The phone row stays hidden until select calls showDeliveryView.
        this.phoneLayout.setVisibility(View.GONE);
        // Tapping the "unchecked" text switches to tab 0 through the shared tabSelector, unless
        // tab 0 is already selected on the confirm page.
        this.uncheckedText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82b102efa1b80db5d4994d1f8b3511f3", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82b102efa1b80db5d4994d1f8b3511f3");
                } else if (SelfDeliveryPresenter.this.confirmContext.getSelectedTabType() != 0) {
                    SelfDeliveryPresenter.this.tabSelector.selectTab(0, true, true);
                }
            }
        });
        // Each tap flips the checkbox's selected state. isAgreeSelected and saveState read that
        // state, so no separate boolean is kept.
        this.agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a4044222b4e24b1139ee11006ae2da5", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a4044222b4e24b1139ee11006ae2da5");
                    return;
                }
                ImageView checkBox = SelfDeliveryPresenter.this.agreeCheckBox;
                checkBox.setSelected(!checkBox.isSelected());
            }
        });
    }

    /**
     * Static bridge so the keyboard callback in showDeliveryView can read the private phone input
     * through this presenter instance.
     */
    public static String readPhone(SelfDeliveryPresenter selfDeliveryPresenter) {
        return selfDeliveryPresenter.getPhoneInput();
    }

    @Override
    public final void resetDeliveryTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "589505ef01063cd4671eb23bae7ca5eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "589505ef01063cd4671eb23bae7ca5eb");
            return;
        }
        // A chosenTime of 0 means no time is chosen. The placeholder text keeps isTimeNotChosen in
        // step with this value.
        this.chosenDeliveryTime = 0;
        this.shipTimeText.setText(getNotChooseTimeText());
    }

    /**
     * Loads the placeholder string resource fresh on every call. isTimeNotChosen compares the time
     * text against this string.
     */
    private String getNotChooseTimeText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ddc9b19532c9bf57e9424e5ac9cdc8e4", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ddc9b19532c9bf57e9424e5ac9cdc8e4") : this.activity.getString(R.string.wm_order_confirm_not_choose_time);
    }

    @Override
    public final void setDeliveryTime(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df74dd50258c24e1b3d6ae0382b322c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df74dd50258c24e1b3d6ae0382b322c1");
            return;
        }
        this.chosenDeliveryTime = i;
        this.shipTimeText.setText(str);
    }

    @Override
    public final boolean isTimeNotChosen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2283556d492ca862bc1292fabe5d8f42", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2283556d492ca862bc1292fabe5d8f42")).booleanValue();
        }
        // Only the displayed text decides this result; chosenTime is ignored. After
        // setDeliveryTime("", 0) the text is empty, not the placeholder, so the time counts as
        // chosen even though chosenTime is 0.
        return getNotChooseTimeText().equals(this.shipTimeText.getText());
    }

    @Override
    public final int getWmOrderTagType() {
        if (this.deliveryInfo == null) {
            return 0;
        }
        return this.deliveryInfo.wmOrderTagType;
    }

    /**
     * Writes the map state first, then four keys that restoreState reads back by the same names:
     * the phone text, the time label, the time value and the agreement state.
     */
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c145411f927d7edac85faea7452437b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c145411f927d7edac85faea7452437b");
            return;
        }
        this.mapView.onSaveInstanceState(bundle);
        bundle.putString("mSelfDeliveryPhone", getPhoneInput());
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // The time label is read from the text view, with its own PatchProxy check. The label goes
        // into the bundle, so a restored placeholder keeps the time counted as unchosen.
        bundle.putString("mChooseTimeTxt", PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "671fd981b6c1ad446fd2c62ac51c5362", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "671fd981b6c1ad446fd2c62ac51c5362") : this.shipTimeText.getText().toString());
        bundle.putInt("mChosenTime", this.chosenDeliveryTime);
        bundle.putBoolean("mCkbSelfAgree", this.agreeCheckBox.isSelected());
    }

    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "843e20a98dd5f1c434e82a76cef999b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "843e20a98dd5f1c434e82a76cef999b4");
            return;
        }
        // The time value is restored unconditionally, so a bundle without the key sets it to 0.
        this.chosenDeliveryTime = bundle.getInt("mChosenTime");
        String string = bundle.getString("mSelfDeliveryPhone");
        // An empty saved phone or time label is skipped, leaving the current text in place. For
        // example, a saved phone of "" does not clear a number already in the field.
        if (!TextUtils.isEmpty(string) && this.phoneEdit != null) {
            this.phoneEdit.setText(string);
        }
        String string2 = bundle.getString("mChooseTimeTxt");
        if (!TextUtils.isEmpty(string2) && this.shipTimeText != null) {
            this.shipTimeText.setText(string2);
        }
        // Defaults to true when the key is missing, so a bundle that lacks the agreement entry
        // leaves the checkbox selected.
        boolean agreed = bundle.getBoolean("mCkbSelfAgree", true);
        if (this.agreeCheckBox != null) {
            this.agreeCheckBox.setSelected(agreed);
        }
    }

    /**
     * Returns null only when the edit view is absent; otherwise it returns the current text, which
     * can be empty.
     */
    private String getPhoneInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9195b37dfb6a170ad414cd634d033ec", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9195b37dfb6a170ad414cd634d033ec");
        } else if (this.phoneEdit == null) {
            return null;
        } else {
            return this.phoneEdit.getText().toString();
        }
    }

    @Override
    public final void updateDeliveryInfo(DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "caec983b6c2b568ecf1b07d460c18508", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "caec983b6c2b568ecf1b07d460c18508");
        } else if (!ActivityUtils2.isDestroyed(this.activity)) {
            this.deliveryInfo = info;
            // The address item is copied into both the base class's selectedAddress and this
            // class's address.
            AddressItem addressItem = info.addressItem;
            if (addressItem != null) {
                this.selectedAddress = addressItem;
                this.address = addressItem;
                TextViewUtils.setText(this.addressDetailText, addressItem.addrBrief);
                // Without a cached location both user coordinates become 0.0. calcDistanceText
                // then returns null, so the map label is null in that case.
                double[] location = LocationUtils.getCachedLocation();
                double userLat = location != null ? location[0] : 0.0d;
                double userLng = location != null ? location[1] : 0.0d;
                // A zero latitude or longitude hides the address row and the map. Only non-zero
                // coordinates set the shop and user markers, the five-dp bounds padding and the
                // distance label.
                if (this.address == null || this.address.lat == 0 || this.address.lng == 0) {
                    this.addressLayout.setVisibility(View.GONE);
                } else {
                    this.addressLayout.setVisibility(View.VISIBLE);
                    PoiUserMapView locatedMap = this.mapView.setPoiLocation(this.address.getDoubleLat(), this.address.getDoubleLng()).setUserLocation(userLat, userLng);
                    locatedMap.avatarUrl = info.poiIcon;
                    PoiUserMapView paddedMap = locatedMap.setBoundsPadding(DisplayUtils.dp2px(this.activity, 5.0f), DisplayUtils.dp2px(this.activity, 5.0f), DisplayUtils.dp2px(this.activity, 5.0f), DisplayUtils.dp2px(this.activity, 5.0f));
                    paddedMap.labelText = calcDistanceText(userLat, userLng, this.address.getDoubleLat(), this.address.getDoubleLng());
                    paddedMap.updateMarkers();
                }
                // The phone from the address replaces whatever is typed, and both phone and
                // savedPhone are reset to it. A later keyboard close compares against this value.
                this.phoneEdit.setText(addressItem.phone);
                this.phoneEdit.hideClearButton();
                String addressPhone = addressItem.phone;
                this.phone = addressPhone;
                this.savedPhone = addressPhone;
                if (info.mExpectedArrivalInfo != null) {
                    TextViewUtils.setText(this.timeTitleText, info.mExpectedArrivalInfo.dateTypeTip);
                }
                // Rebinds the map-cover click on each update with the current shop name, replacing
                // the previous listener.
                bindShopClick(info.poiName);
            }
            // Only a value of exactly 1 makes the time assignable. Otherwise the time row's
            // visibility, text, arrow and the agreement setup are left as they were.
            this.timeAssignable = info.isAssignDeliveryTime == 1;
            if (this.timeAssignable) {
                this.timeLayout.setVisibility(View.VISIBLE);
                // A pre-order whose time is still flagged as unchosen on the confirm page keeps
                // the placeholder. The expected-arrival time is used only when that flag is off.
                if (info.isPreOrder == 1 && this.confirmContext.preOrderTimeUnchosen.getValue().booleanValue()) {
                    resetDeliveryTime();
                } else if (info.mExpectedArrivalInfo != null) {
                    setDeliveryTime(info.mExpectedArrivalInfo.selectViewTime, info.mExpectedArrivalInfo.unixTime);
                    // The arrow's visibility is set only in this branch, and the time-row click
                    // checks it. In the other two branches the arrow keeps its previous state.
                    if (info.mExpectedArrivalInfo.clickable) {
                        this.timeArrow.setVisibility(View.VISIBLE);
                    } else {
                        this.timeArrow.setVisibility(View.GONE);
                    }
                    this.deliveryTimeTip = info.mExpectedArrivalInfo.deliveryTimeTip;
                } else {
                    // With no expected-arrival info, the text is cleared. As noted in
                    // isTimeNotChosen, empty text does not count as unchosen.
                    setDeliveryTime("", 0);
                }
                // The checkbox is preset from the business type on every update, overriding any
                // earlier tap. It is selected only when the business type exists and its flag
                // equals 1.
                BusinessType businessType = (BusinessType) this.confirmContext.businessType.getValue();
                this.agreeCheckBox.setSelected(businessType != null && businessType.selfDeliveryAgressSelected == 1);
                // With no business type or no agreement URL, tapping the agreement text does
                // nothing. Otherwise the tap opens the URL captured from this update's business
                // type.
                if (businessType == null || TextUtils.isEmpty(businessType.selfDeliveryAgreeUrl)) {
                    this.agreeText.setOnClickListener(null);
                } else {
                    this.agreeText.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd8f27b705b1f96a41c54e555b6b47d8", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd8f27b705b1f96a41c54e555b6b47d8");
                            } else {
                                Router.open(SelfDeliveryPresenter.this.activity, businessType.selfDeliveryAgreeUrl);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs on select. It shows the pickup rows and attaches the keyboard listener that commits
     * phone edits when the keyboard closes.
     */
    public final void showDeliveryView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "971d5e5e4d6a097fee5ee42814295ac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "971d5e5e4d6a097fee5ee42814295ac5");
            return;
        }
        // Unlike updateDeliveryInfo, a null address shows the row here. Only a known address with
        // a zero latitude or longitude hides it.
        this.addressLayout.setVisibility(this.address != null && (this.address.lat == 0 || this.address.lng == 0) ? View.GONE : View.VISIBLE);
        this.phoneLayout.setVisibility(View.VISIBLE);
        this.timeLayout.setVisibility(View.VISIBLE);
        this.agreeLayout.setVisibility(View.VISIBLE);
        this.layoutListener = KeyboardVisibilityHelper.addKeyboardListener(this.activity.getWindow().getDecorView(), new KeyboardVisibilityHelper.KeyboardVisibilityCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onKeyboardVisibilityChanged(boolean z) {
                Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ff1485833238da22411aa4478078f7d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ff1485833238da22411aa4478078f7d");
                } else if (!z) {
                    String input = SelfDeliveryPresenter.readPhone(SelfDeliveryPresenter.this);
                    if (TextUtils.isEmpty(input) || input.length() != 11) {
                        ToastUtils.showToast(SelfDeliveryPresenter.this.activity, R.string.wm_order_confirm_error_self_delivery_phone);
                    }
                    // Commits the input when it differs from the last committed phone. For
                    // example, phone "13800000000" and input "" commits ""; if both are empty,
                    // nothing changes. A commit also sets savedPhone and reselects the current tab
                    // so the page picks up the new number.
                    if ((TextUtils.isEmpty(input) && !TextUtils.isEmpty(SelfDeliveryPresenter.this.phone)) || (!TextUtils.isEmpty(input) && !input.equals(SelfDeliveryPresenter.this.phone))) {
                        SelfDeliveryPresenter.this.phone = input;
                        SelfDeliveryPresenter.this.setPhone(SelfDeliveryPresenter.this.phone);
                        SelfDeliveryPresenter.this.tabSelector.selectTab(SelfDeliveryPresenter.this.confirmContext.getSelectedTabType(), true, false);
                    }
                    // When the keyboard closes, the cursor and clear button are hidden; when it
                    // opens, only the cursor comes back.
                    SelfDeliveryPresenter.this.phoneEdit.setCursorVisible(false);
                    SelfDeliveryPresenter.this.phoneEdit.hideClearButton();
                } else {
                    SelfDeliveryPresenter.this.phoneEdit.setCursorVisible(true);
                }
            }
        });
        // Records a module view event each time the pickup rows are shown.
        JudasLogger.view(OrderStatConstants.SelfDelivery.MODULE_VIEW).setCid("c_ykhs39e").send();
    }

    /**
     * Returns null when the user's latitude or longitude is exactly 0, which is what
     * updateDeliveryInfo passes when no cached location exists. Only the user side is tested here;
     * the caller has already rejected a shop with zero coordinates. The straight-line distance is
     * scaled by 1.4 before formatting.
     */
    private String calcDistanceText(double d, double d2, double d3, double d4) {
        Object[] objArr = {Double.valueOf(d), Double.valueOf(d2), Double.valueOf(d3), Double.valueOf(d4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "969d65cc5d7eaa52ffce19319c51a27c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "969d65cc5d7eaa52ffce19319c51a27c");
        } else if (Double.compare(d, 0.0d) == 0 || Double.compare(d2, 0.0d) == 0) {
            return null;
        } else {
            float calculateLineDistance = AMapUtils.calculateLineDistance(new LatLng(d, d2), new LatLng(d3, d4));
            // Examples: a 500 m line gives 700, so f2 stays -1 and the metre string shows 700. A
            // 2000 m line gives 2800, so f2 is 2.8 and the km string is used. An 80000 m line
            // gives 112000, so f2 is 112, which is at least 100, so the "far" string is used.
            float f = 1.4f * calculateLineDistance;
            float f2 = -1.0f;
            // The comparison is strict, so a scaled distance of exactly 1000 stays in metres and
            // is shown as 1000.
            if (f > 1000.0f) {
                f2 = f / 1000.0f;
            }
            return f2 >= 100.0f ? this.activity.getString(R.string.wm_common_self_delivery_distance_far) : f2 > 0.0f ? this.activity.getString(R.string.wm_common_self_delivery_distance_km, new Object[]{Float.valueOf(f2)}) : this.activity.getString(R.string.wm_common_self_delivery_distance_m, new Object[]{Integer.valueOf((int) f)});
        }
    }

    /**
     * Binds the map cover to open the self-pickup map page for the given shop name, which
     * updateDeliveryInfo passes as info.poiName.
     */
    private void bindShopClick(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "112d2a3178c1ba25a33ef002789b1cf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "112d2a3178c1ba25a33ef002789b1cf9");
        } else {
            this.mapCover.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7efe1729928e37250c837687c6c23fb9", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7efe1729928e37250c837687c6c23fb9");
                    } else if (SelfDeliveryPresenter.this.address == null || SelfDeliveryPresenter.this.address.lat == 0 || SelfDeliveryPresenter.this.address.lng == 0 || TextUtils.isEmpty(SelfDeliveryPresenter.this.address.distance)) {
                        ToastUtils.showToast(SelfDeliveryPresenter.this.activity, SelfDeliveryPresenter.this.activity.getResources().getString(R.string.wm_order_base_no_poi_axis));
                    } else if (!ActivityUtils2.isDestroyed(SelfDeliveryPresenter.this.activity)) {
                        JudasLogger.click(OrderStatConstants.SelfDelivery.MAP_CLICK).setCid("c_ykhs39e").send();
                        Context context = SelfDeliveryPresenter.this.activity;
                        AddressItem item = SelfDeliveryPresenter.this.address;
                        String poiIcon = SelfDeliveryPresenter.this.deliveryInfo.poiIcon;
                        Object[] objArr2 = {context, str, item, poiIcon};
                        // This check uses the OrderNavigationUtils redirect rather than this
                        // class's own. If it dispatches, that handler takes over the navigation
                        // and no bundle is built here.
                        ChangeQuickRedirect navigationRedirect = OrderNavigationUtils.quickRedirect;
                        if (PatchProxy.isSupport(objArr2, null, navigationRedirect, true, "0f6a4e6c327439116bd2a4bff05555c6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, null, navigationRedirect, true, "0f6a4e6c327439116bd2a4bff05555c6");
                            return;
                        }
                        // Open the self-pickup map page with the shop's location
                        Bundle bundle = new Bundle();
                        // The stored coordinates are divided by one million for the page, so a
                        // stored 39904200 is sent as 39.9042.
                        bundle.putDouble("poiLatitude", item.lat / 1.0E6d);
                        bundle.putDouble("poiLongitude", item.lng / 1.0E6d);
                        bundle.putString("poiName", str);
                        bundle.putString("address", item.addrBrief);
                        bundle.putString("poiIconUrl", poiIcon);
                        bundle.putString("distance", item.distance);
                        Router.open(context, context.getResources().getString(R.string.wm_order_selfdelivery_mrn_entry), bundle);
                    }
                }
            });
        }
    }

    /**
     * Runs on unselect. It hides every pickup row and detaches the keyboard listener, so closing
     * the keyboard on another tab no longer validates or commits the pickup phone.
     */
    public final void hideDeliveryView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98d3bbc671cb06d8807a696453f43134", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98d3bbc671cb06d8807a696453f43134");
            return;
        }
        this.addressLayout.setVisibility(View.GONE);
        this.phoneLayout.setVisibility(View.GONE);
        this.timeLayout.setVisibility(View.GONE);
        this.agreeLayout.setVisibility(View.GONE);
        if (this.layoutListener != null) {
            this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
    }

    /**
     * Hides the whole pickup container. showSelfLayout, called from select, is the only code here
     * that shows it again.
     */
    public final void hideSelfLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51483075bf05371ca339455e1b6d96a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51483075bf05371ca339455e1b6d96a3");
            return;
        }
        this.selfDeliveryLayout.setVisibility(View.GONE);
    }

    public final void showSelfLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e1872acfc61efa960a93ba1e67d3e18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e1872acfc61efa960a93ba1e67d3e18");
            return;
        }
        this.selfDeliveryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the checkbox's selected state directly, as set by taps, updateDeliveryInfo or
     * restoreState.
     */
    public final boolean isAgreeSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "643c5c7b83da3373767718a389ee8842", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "643c5c7b83da3373767718a389ee8842")).booleanValue();
        }
        return this.agreeCheckBox.isSelected();
    }

    /**
     * Sets only the base class's savedPhone; the phone field that the keyboard callback compares
     * against is not touched.
     */
    public final void setPhone(String str) {
        this.savedPhone = str;
    }

    /**
     * Forwards to the map view's onCreate. saveState writes into a bundle through the same map
     * view, so passing that bundle back here restores the map state.
     */
    public final void onCreateMap(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d2210853f8de7d2c2c7db084335caaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d2210853f8de7d2c2c7db084335caaa");
            return;
        }
        this.mapView.onCreate(bundle);
    }

    public final void onDestroyMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc343e066737f5aa96d2dc197ca7c1ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc343e066737f5aa96d2dc197ca7c1ff");
            return;
        }
        this.mapView.onDestroy();
    }

    public final void onPauseMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2417e1c33a45f34a2f7b4bdcd09f2d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2417e1c33a45f34a2f7b4bdcd09f2d0");
            return;
        }
        this.mapView.onPause();
    }

    public final void onResumeMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1c37e85d6ea794192de2c682b5fe994", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1c37e85d6ea794192de2c682b5fe994");
            return;
        }
        this.mapView.onResume();
    }

    /**
     * Tab-less look used by show. It hides the tab, draws the body as a card, shows the pick icon
     * and removes the address row's top padding while keeping its other padding.
     */
    public final void showBodyWithoutTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04697922f66243be8d8c06ae7c7f21af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04697922f66243be8d8c06ae7c7f21af");
            return;
        }
        this.deliveryTab.setVisibility(View.GONE);
        this.bodyLayout.setBackgroundResource(R.drawable.wm_order_confirm_base_card_bg);
        this.pickIconText.setVisibility(View.VISIBLE);
        this.addressLayout.setPadding(this.addressLayout.getPaddingLeft(), 0, this.addressLayout.getPaddingRight(), this.addressLayout.getPaddingBottom());
    }

    /**
     * Tabbed look used by showWithTag. It hides the pick icon and tells the confirm page so. The
     * tab exposure event is logged only while tabExposurePending is true, and the flag is then
     * cleared so later calls skip the log.
     */
    public final void showTab(String str) {
        Object[] objArr = {null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2346468e2b381f5be7c6b0961566b231", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2346468e2b381f5be7c6b0961566b231");
            return;
        }
        this.pickIconText.setVisibility(View.GONE);
        this.deliveryTab.setVisibility(View.VISIBLE);
        this.confirmContext.pickIconShown.trigger(Boolean.FALSE);
        if (this.confirmContext.tabExposurePending.getValue().booleanValue()) {
            JudasLogger.view("b_fealfgiz").setCid("c_ykhs39e").put("label", 0).put("on", 1).send();
            this.confirmContext.tabExposurePending.trigger(Boolean.FALSE);
        }
    }

    /**
     * Both show variants call the base show first and then apply their own layout, so the base
     * class's view setup comes before the tab or card changes.
     */
    @Override
    public final void show() {
        super.show();
        showBodyWithoutTab();
    }

    @Override
    public final void showWithTag(String tag) {
        super.show();
        showTab(tag);
    }

    @Override
    public final void select() {
        super.select();
        showSelfLayout();
        showDeliveryView();
    }

    @Override
    public final void unselect() {
        super.unselect();
        hideDeliveryView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_self_delivery;
    }
}
