package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/**
 * The address row of the checkout's delivery: the address the order goes to with its receiver,
 * or a prompt to add one, to choose another (out of the delivery range) or to confirm a special
 * address the server suggests.
 */
public class AddressController {
    private final Activity activity;
    private final View addressLayout;
    private final TextView labelText;
    private final TextView addressView;
    private final TextView contactView;
    private final TextView useAddressButton;
    /** The address as shown. */
    public String addressText;

    public interface OnAddressClickListener {
        void onAddressClick();
    }

    public interface OnUseAddressListener {
        void onUseAddress();
    }

    public AddressController(Activity activity, View containerView) {
        this.activity = activity;
        addressLayout = containerView.findViewById(R.id.layout_cur_address);
        labelText = (TextView) containerView.findViewById(R.id.txt_address_label);
        addressView = (TextView) containerView.findViewById(R.id.txt_delivery_address);
        contactView = (TextView) containerView.findViewById(R.id.txt_delivery_contact);
        useAddressButton = (TextView) containerView.findViewById(R.id.btn_use_address);
    }

    /** Shows the address and its receiver. */
    public void bindAddress(AddressItem item, boolean fromPreview) {
        useAddressButton.setVisibility(View.GONE);
        if (item == null) {
            return;
        }
        addressText = TextUtils.isEmpty(item.addrBuildingNum) ? item.addrBrief : item.addrBrief + " " + item.addrBuildingNum;
        addressView.setText(addressText);
        contactView.setVisibility(View.VISIBLE);
        contactView.setText(TextUtils.isEmpty(item.userName) ? item.phone : item.userName + " " + item.phone);
    }

    public void showNoAddress(OnAddressClickListener listener) {
        showPrompt(activity.getString(R.string.wm_order_confirm_add_address), listener);
    }

    public void showInvalidAddress(OnAddressClickListener listener) {
        showPrompt(activity.getString(R.string.wm_order_confirm_address_out_of_range), listener);
    }

    /** A suggested address: tapping the row chooses another, the button takes this one. */
    public void showSpecialAddress(AddressItem item, String orderSource, OnAddressClickListener clickListener, final OnUseAddressListener useListener) {
        bindAddress(item, true);
        setClickListener(clickListener);
        useAddressButton.setVisibility(View.VISIBLE);
        useAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useListener.onUseAddress();
            }
        });
    }

    public void setAddressVisible(boolean visible) {
        addressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The label (home, office ...) the user gave the address. */
    public void setAddressLabel(String label) {
        labelText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        labelText.setText(label);
    }

    private void showPrompt(String prompt, OnAddressClickListener listener) {
        addressText = prompt;
        addressView.setText(prompt);
        contactView.setVisibility(View.GONE);
        useAddressButton.setVisibility(View.GONE);
        setClickListener(listener);
    }

    private void setClickListener(final OnAddressClickListener listener) {
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddressClick();
            }
        });
    }
}
