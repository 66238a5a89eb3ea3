package com.sankuai.waimai.addrsdk.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.mvp.bean.TagBean;
import com.sankuai.waimai.addrsdk.mvp.presenter.AddressPresenter2;
import com.sankuai.waimai.addrsdk.utils.PhoneUtils;
import com.sankuai.waimai.addrsdk.utils.toast.ToastUtils;

import java.util.ArrayList;

/**
 * The address form: the picked place (with a small map), house number, recipient, gender, phone
 * and tag. Tapping the place opens the map picker; save hands the filled-in address to the
 * presenter once every field is valid.
 */
public final class AddressEditView extends BaseView2 {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect redirector;
    private final Activity activity;
    private final AddressPresenter2 presenter;
    public MapView mapView;
    private MTMap map;
    private final TextView addressNameText;
    private final TextView addressDetailText;
    public final EditText houseNumberInput;
    public final EditText recipientNameInput;
    public final EditText phoneInput;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    private final LinearLayout phoneListLayout;
    public final View tagLayout;
    public final RadioGroup tagGroup;
    private final TextView saveButton;
    private final View loadingView;
    public boolean attachedToWindow;
    /**
     * Set once the presenter has filled the form.
     */
    public boolean ready;
    /**
     * 1 for male, 2 for female.
     */
    public int gender = 1;
    public TagBean selectedTag;
    private boolean tagSelectionEnabled = true;

    public AddressEditView(Activity activity, View rootView, AddressPresenter2 presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.mapView = (MapView) rootView.findViewById(R.id.waimai_addrsdk_edit_map);
        this.addressNameText = (TextView) rootView.findViewById(R.id.waimai_addrsdk_edit_address_name);
        this.addressDetailText = (TextView) rootView.findViewById(R.id.waimai_addrsdk_edit_address_detail);
        this.houseNumberInput = (EditText) rootView.findViewById(R.id.waimai_addrsdk_edit_house_number);
        this.recipientNameInput = (EditText) rootView.findViewById(R.id.waimai_addrsdk_edit_recipient_name);
        this.phoneInput = (EditText) rootView.findViewById(R.id.waimai_addrsdk_edit_phone);
        this.maleRadio = (RadioButton) rootView.findViewById(R.id.waimai_addrsdk_edit_gender_male);
        this.femaleRadio = (RadioButton) rootView.findViewById(R.id.waimai_addrsdk_edit_gender_female);
        this.phoneListLayout = (LinearLayout) rootView.findViewById(R.id.waimai_addrsdk_edit_phone_list);
        this.tagLayout = rootView.findViewById(R.id.waimai_addrsdk_edit_tag_layout);
        this.tagGroup = (RadioGroup) rootView.findViewById(R.id.waimai_addrsdk_edit_tag_group);
        this.saveButton = (TextView) rootView.findViewById(R.id.waimai_addrsdk_edit_save);
        this.loadingView = rootView.findViewById(R.id.waimai_addrsdk_edit_loading);
        this.addressNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressEditView.this.presenter.openMap();
            }
        });
        this.maleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
            }
        });
        this.femaleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSaveState();
            }
        };
        this.houseNumberInput.addTextChangedListener(watcher);
        this.recipientNameInput.addTextChangedListener(watcher);
        this.phoneInput.addTextChangedListener(watcher);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public static RadioGroup getTagGroup(AddressEditView view) {
        return view.tagGroup;
    }

    public static boolean hasTagSelected(AddressEditView view) {
        return !view.tagSelectionEnabled;
    }

    public static void setTagSelectionEnabled(AddressEditView view, boolean enabled) {
        view.tagSelectionEnabled = enabled;
    }

    public static void setSelectedTag(AddressEditView view, TagBean tag) {
        view.selectedTag = tag;
        view.tagSelectionEnabled = tag == null;
    }

    public void initMap(Context context) {
        if (mapView != null) {
            map = mapView.getMap();
        }
    }

    public void moveToLocation(double latitude, double longitude) {
        if (map != null && latitude != 0 && longitude != 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.5f));
        }
    }

    public void resetMap() {
        if (map != null) {
            map.clear();
        }
    }

    public String getAddressName() {
        return addressNameText.getText().toString();
    }

    public String getContactName() {
        return recipientNameInput.getText().toString().trim();
    }

    public String getHouseNumber() {
        return houseNumberInput.getText().toString().trim();
    }

    public String getPhone() {
        return phoneInput.getText().toString().trim();
    }

    public void setAddressName(String name) {
        addressNameText.setText(name);
        refreshSaveState();
    }

    public void setDetailAddress(String detail) {
        addressDetailText.setText(detail);
    }

    public void setAddressDetail(String detail) {
        setDetailAddress(detail);
    }

    public void showAddressDetail(boolean show) {
        addressDetailText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * No place picked yet: the place line shows its hint.
     */
    public void showAddressEmpty() {
        addressNameText.setText("");
        addressDetailText.setVisibility(View.GONE);
    }

    public void setAddressEditable(boolean editable) {
        addressNameText.setEnabled(editable);
    }

    public void setRecipientName(String name) {
        recipientNameInput.setText(name);
    }

    public void setPhone(String phone) {
        phoneInput.setText(phone);
    }

    public void setHouseNumber(String houseNumber) {
        houseNumberInput.setText(houseNumber);
    }

    /**
     * The user's phones, each a choice that fills the phone field.
     */
    public void setPhoneList(ArrayList<String> phones) {
        phoneListLayout.removeAllViews();
        if (phones == null) {
            phoneListLayout.setVisibility(View.GONE);
            return;
        }
        for (final String phone : phones) {
            if (TextUtils.isEmpty(phone)) {
                continue;
            }
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.waimai_addrsdk_phone_item, phoneListLayout, false);
            item.setText(phone);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneInput.setText(phone);
                }
            });
            phoneListLayout.addView(item);
        }
        phoneListLayout.setVisibility(phoneListLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showBindPhones(ArrayList<String> phones) {
        setPhoneList(phones);
    }

    /**
     * Checks the tag's button, if the tag is one of those shown.
     */
    public void setTagInfo(TagBean tag) {
        if (tag == null) {
            return;
        }
        View button = tagGroup.findViewById(tag.getTagId());
        if (button instanceof RadioButton) {
            ((RadioButton) button).setChecked(true);
        }
        selectedTag = tag;
    }

    public void hideTags() {
        tagLayout.setVisibility(View.GONE);
    }

    public void refreshAbStrategy() {
        boolean newStrategy = presenter.isNewAbStrategy();
        showAddressDetail(newStrategy && !TextUtils.isEmpty(addressDetailText.getText()));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Save is enabled once a place, a house number, a recipient and a phone are filled in.
     */
    public void refreshSaveState() {
        saveButton.setEnabled(!TextUtils.isEmpty(getAddressName()) && !TextUtils.isEmpty(getHouseNumber())
                && !TextUtils.isEmpty(getContactName()) && !TextUtils.isEmpty(getPhone()));
    }

    public void toggleKeyboard(InputMethodManager inputMethodManager, boolean show) {
        if (inputMethodManager == null) {
            return;
        }
        if (show) {
            houseNumberInput.requestFocus();
            inputMethodManager.showSoftInput(houseNumberInput, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(houseNumberInput.getWindowToken(), 0);
        }
    }

    public void release() {
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        map = null;
    }

    private void save() {
        if (presenter.saving) {
            return;
        }
        if (!PhoneUtils.isValidPhone(getPhone())) {
            ToastUtils.show(activity, activity.getString(R.string.waimai_addrsdk_phone_invalid));
            return;
        }
        AddressBean address = new AddressBean(presenter.currentAddress);
        address.setHouseNumber(getHouseNumber());
        address.setRecipientName(getContactName());
        address.setPhone(getPhone());
        address.setGender(gender);
        address.setTagInfo(selectedTag);
        presenter.saveAddress(address, false);
    }
}
