/*
 * Shows the recipient's address and name and phone in the buy-preview cell, and can add a
 * recommended-address popup next to it. Addresses come in either as OrderAddress (setOrderAddress,
 * which goes through applyOrderAddress) or as UserAddress (setUserAddress). Both paths hide the
 * popup first, fill the two text views, set hasAddress and call the listener. addressId records
 * the id of the last order address and drives isAddressEditable. setAddress creates the popup
 * once, and its close button comes back through DismissClickListener to clearAddress. As in the
 * other cells, every method defers to PatchProxy when a redirect is registered.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Buy recipient address view
 */
public final class RecipientAddressView implements AddressView2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View rootView;
    /**
     * Called by notifyAddressChanged after each address update. It may be null, in which case
     * nothing is notified.
     */
    AddressChangedListener addressChangeListener;
    TextView addressText;
    private TextView nameAndPhoneText;
    /**
     * True once an address has been applied, and false after showAddressInput. isAddressVisible
     * returns it.
     */
    private boolean hasAddress;
    /**
     * Created lazily by setAddress and added to the parent of rootView. After it has been hidden,
     * later setAddress calls do nothing.
     */
    View popupView;
    /**
     * Only ever set to false in this class, in the constructor and in clearAddress.
     */
    boolean popupShowing;

    /**
     * Holds the id of the last applied OrderAddress, where 0 means none. setUserAddress resets it
     * to 0 when the user address has a different id.
     */
    private long addressId;

    public RecipientAddressView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75f839914ea0d9876538977a5882a957", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75f839914ea0d9876538977a5882a957");
            return;
        }
        this.hasAddress = false;
        this.popupShowing = false;
        this.addressId = 0;
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout container) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, container}, this, changeQuickRedirect, false, "3ab1bf10a2e550c4d427e23e0f974261", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, container}, this, changeQuickRedirect, false, "3ab1bf10a2e550c4d427e23e0f974261");
            return;
        }
        this.context = context;
        // With attachToRoot set to true, rootView is the container itself. setAddress therefore
        // places the popup in the container's parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_buy_preview_recipient, container, true);
        addressText = (TextView) rootView.findViewById(R.id.preview_buy_address);
        nameAndPhoneText = (TextView) rootView.findViewById(R.id.preview_buy_name_phone);
    }

    @Override
    public void setOnAddressChangedListener(AddressChangedListener listener) {
        this.addressChangeListener = listener;
    }

    @Override
    public void setOrderAddress(OrderAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "22814fd7361ad3724994045db220e9c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "22814fd7361ad3724994045db220e9c9");
            return;
        }
        // A null address is ignored, and the current text and popup stay as they are.
        if (address == null) {
            return;
        }
        // The popup is hidden before the order address is applied.
        clearAddress();
        applyOrderAddress(address);
    }

    @Override
    public void setUserAddress(UserAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "1ebee884f2906f6aaeabaabe96da3c22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "1ebee884f2906f6aaeabaabe96da3c22");
            return;
        }
        if (address == null) {
            return;
        }
        clearAddress();
        String addressStr = address.address;
        if (!TextUtils.isEmpty(address.houseNumber)) {
            // The house number is appended directly, with no separator.
            addressStr = addressStr + address.houseNumber;
        }
        addressText.setText(context.getString(R.string.legwork_preview_buy_recipient_prefix, addressStr));
        String userName = address.name;
        String phone = address.phone;
        if (!TextUtils.isEmpty(phone)) {
            // Each comma in the phone is replaced with "转", so "123,45" becomes "123转45".
            phone = phone.replace(",", "转");
        }
        setNameAndPhone(userName, phone);
        addressText.setVisibility(View.VISIBLE);
        nameAndPhoneText.setVisibility(View.VISIBLE);
        hasAddress = true;
        // The listener is notified before addressId is updated, so a listener that calls
        // isAddressEditable sees the previous id.
        notifyAddressChanged();
        // A user address with the same id as the current order address keeps the cell editable.
        // Any other id makes isAddressEditable return false.
        if (address.id != addressId) {
            addressId = 0;
        }
    }

    @Override
    public void showAddressInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bdf32b92accefb4fd98c40c27ad85e20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bdf32b92accefb4fd98c40c27ad85e20");
            return;
        }
        // The address text is emptied but stays visible, so getRecipientAddress now returns the
        // hint. Only the name-and-phone line is hidden.
        addressText.setText("");
        nameAndPhoneText.setVisibility(View.GONE);
        hasAddress = false;
        notifyAddressChanged();
    }

    @Override
    public CharSequence getRecipientAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74ca2e28cd46187d19655476b852a07e", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74ca2e28cd46187d19655476b852a07e");
        }
        CharSequence result = addressText.getText();
        // Returns the hint whenever the text is empty, for example after showAddressInput.
        return TextUtils.isEmpty(result) ? addressText.getHint() : result;
    }

    @Override
    public boolean isAddressVisible() {
        return this.hasAddress;
    }

    @Override
    public boolean isAddressEditable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a47298e94b38d1ce4ed407f9173c323", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a47298e94b38d1ce4ed407f9173c323")).booleanValue();
        }
        // True only while an order address id other than 0 is recorded.
        return addressId != 0;
    }

    void applyOrderAddress(OrderAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "3e7008ac3f53cf0b736b66c84b07f4a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "3e7008ac3f53cf0b736b66c84b07f4a2");
            return;
        }
        // Unlike setUserAddress, the full address string comes from OrderAddress.getAddress, and
        // the phone is passed through unchanged.
        addressText.setText(context.getString(R.string.legwork_preview_buy_recipient_prefix, address.getAddress()));
        setNameAndPhone(address.name, address.phone);
        hasAddress = true;
        addressText.setVisibility(View.VISIBLE);
        nameAndPhoneText.setVisibility(View.VISIBLE);
        notifyAddressChanged();
        // The id is stored last, after the listener has already been told of the change.
        addressId = address.id;
    }

    private void setNameAndPhone(String name, String phone) {
        if (PatchProxy.isSupport(new Object[]{name, phone}, this, changeQuickRedirect, false, "ff9f4c9eb65d66b74ed355a10ed84fa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, phone}, this, changeQuickRedirect, false, "ff9f4c9eb65d66b74ed355a10ed84fa9");
            return;
        }
        // If either part is empty, the two are simply concatenated with no spacing or width check.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            nameAndPhoneText.setText(name + phone);
            return;
        }
        String spaceInsertedChain = name + "  " + phone;
        // The available width is the screen width minus 77dp. A name and phone that do not fit on
        // one line within it are split onto two lines.
        int maxTextWidth = DisplayUtils.screenWidth - DisplayUtils.dp2px(77);
        boolean oneLine = TextFormatUtils.fitsInView(nameAndPhoneText, spaceInsertedChain,
                maxTextWidth);
        if (oneLine) {
            nameAndPhoneText.setText(spaceInsertedChain);
        } else {
            // Replaces the two spaces with a line break, so the name and the phone each get their
            // own line.
            String processedStr = (name + "\n") + phone;
            nameAndPhoneText.setText(processedStr);
        }
    }

    @Override
    public void setAddress(OrderAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "d954cdccf9457cce78933a3b593e76a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "d954cdccf9457cce78933a3b593e76a8");
            return;
        }
        // The popup needs a RelativeLayout parent to be added to. Without one, or with a null
        // address, the call does nothing.
        if (address == null
                || !(rootView.getParent() instanceof RelativeLayout)) {
            return;
        }
        RelativeLayout parent = (RelativeLayout) rootView.getParent();
        if (popupView == null) {
            // The popup is inflated with the application context and attached to the parent only
            // once. Later calls reuse it.
            popupView = LayoutInflater.from(LegworkApp.getContext())
                    .inflate(R.layout.legwork_popup_send_recommend, parent,
                            false);
            popupView.findViewById(R.id.close)
                    .setOnClickListener(DismissClickListener.create(this));
            parent.addView(popupView);
        } else if (popupView.getVisibility() == View.GONE) {
            return;
        }
        // The click listener and both texts are refreshed on every visible call, so the popup
        // always reflects the latest address.
        popupView.setOnClickListener(AddressClickListener.create(this, address));
        ((TextView) popupView.findViewById(R.id.content))
                .setText(TextFormatUtils.joinWithSpace(address.address,
                        address.houseNumber));
        ((TextView) popupView.findViewById(R.id.name))
                .setText(TextFormatUtils.joinWithSpace(address.name, address.phone));
        // Positioning is posted to the popup's queue so that it runs after the current pass, once
        // the popup has been added to the parent.
        popupView.post(PopupPositionTask.create(this, parent));
    }

    public void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dd85b6fde25a1394540340ad53da0d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dd85b6fde25a1394540340ad53da0d68");
            return;
        }
        // Closing the popup goes through clearAddress, so it takes the same path as setting a new
        // address.
        clearAddress();
    }

    @Override
    public void clearAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6ca746b2395369122b877946a894669", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6ca746b2395369122b877946a894669");
        } else if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
            popupView.setVisibility(View.GONE);
            popupShowing = false;
        }
    }

    private void notifyAddressChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9697364ce668122269e3091e532f6ed6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9697364ce668122269e3091e532f6ed6");
        } else if (addressChangeListener == null) {
        } else {
            // Fires onAddressCleared on every address change, including when an address has just
            // been set, so the listener must read the current state itself.
            addressChangeListener.onAddressCleared();
        }
    }
}
