/*
 * Cell that lets the user choose between near-to-buy and assign-to-buy, and shows the shopping
 * address for the assigned mode. init inflates the layout and must run first, because every other
 * method dereferences the views it finds. The listener setters wrap caller listeners in
 * NearToBuyClickListener and AssignRadioClickListener, which forward only taps on the unselected
 * option. The visible switch happens only when the caller then calls applyBuyMode. Mode 3 hides
 * both options and repoints addressText at a different TextView, and from then on the query
 * methods read that view.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Overview: 购买模式选择组件，包括就近购和指派购
 */
public final class BuyModeSenderView implements BuyModeSenderContract {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Used to blank the address line; isAddressEmpty and hasAddressText treat it as no address.
     */
    private final static String emptyText = "";

    /**
     * Package-visible so the click wrappers can read their selected state.
     */
    TextView nearToBuyView;
    TextView assignRadioView;
    /**
     * Starts as the assign-address view but is repointed to the POI address view by mode 3, so it
     * is not final.
     */
    private TextView addressText;
    private View rootView;
    /**
     * Kept so that mode 3 can attach the same listener to the replacement address view.
     */
    private View.OnClickListener addressClickListener;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout rootLayout) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, rootLayout}, this, quickRedirect, false, "a162b7719de17bd6172960bf202117b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, rootLayout}, this, quickRedirect, false, "a162b7719de17bd6172960bf202117b0");
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_buy_preview_sender, rootLayout, true);
        nearToBuyView = rootView.findViewById(R.id.legwork_preview_near_to_buy);
        assignRadioView = rootView.findViewById(R.id.legwork_preview_assign_to_buy);
        addressText = rootView.findViewById(R.id.legwork_preview_assign_address_tv);

        // Assign-to-buy starts selected with its address line visible, the same state as mode 2
        // with no text.
        nearToBuyView.setSelected(false);
        assignRadioView.setSelected(true);
        addressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNearToBuyListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "535631da8cacc788d8c98de37d8a0298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "535631da8cacc788d8c98de37d8a0298");
            return;
        }
        // Wrapped so the caller's listener fires only when near-to-buy is not already selected.
        nearToBuyView.setOnClickListener(NearToBuyClickListener.create(BuyModeSenderView.this, onClickListener));
    }

    @Override
    public void setAssignRadioListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "58471b4986e602dea3e413ad488e8997", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "58471b4986e602dea3e413ad488e8997");
            return;
        }
        assignRadioView.setOnClickListener(AssignRadioClickListener.create(BuyModeSenderView.this, onClickListener));
    }

    @Override
    public void setAssignAddressListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "76ddde35113c3512ac09d6aa0cae8450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "76ddde35113c3512ac09d6aa0cae8450");
            return;
        }
        // Stored as well as set, because applyBuyMode(3) rebinds it to another TextView. If this
        // is not called before mode 3, that view gets a null listener.
        this.addressClickListener = onClickListener;
        addressText.setOnClickListener(onClickListener);
    }

    @Override
    public void applyBuyMode(int buyMode, @Nullable String addressText) {
        if (PatchProxy.isSupport(new Object[]{buyMode, addressText}, this, quickRedirect, false, "528551426d28cba79e00014c952dddeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buyMode, addressText}, this, quickRedirect, false, "528551426d28cba79e00014c952dddeb");
            return;
        }
        // 1 selects near-to-buy, 2 selects assign-to-buy with an address line, and 3 shows a fixed
        // merchant address. Any other value changes nothing.
        switch (buyMode) {
            case 1:
                // The guard skips redundant setSelected calls. In both cases the address line is
                // hidden and cleared, and isAddressEmpty then returns false because assign is no
                // longer selected.
                if (!nearToBuyView.isSelected()) {
                    nearToBuyView.setSelected(true);
                    assignRadioView.setSelected(false);
                }
                this.addressText.setVisibility(View.GONE);
                this.addressText.setText(emptyText);
                break;
            case 2:
                if (!assignRadioView.isSelected()) {
                    nearToBuyView.setSelected(false);
                    assignRadioView.setSelected(true);
                }
                // A null address becomes the empty string. For example, applyBuyMode(2, null)
                // leaves the line visible while isAddressEmpty returns true.
                this.addressText.setText(addressText == null ? emptyText : addressText);
                this.addressText.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 隐藏模式选择，改用商家地址文案
                assignRadioView.setSelected(true);
                nearToBuyView.setSelected(false);
                assignRadioView.setVisibility(View.GONE);
                nearToBuyView.setVisibility(View.GONE);
                this.addressText.setVisibility(View.GONE);
                this.addressText = rootView.findViewById(R.id.legwork_preview_poi_address_tv);
                this.addressText.setVisibility(View.VISIBLE);
                this.addressText.setOnClickListener(addressClickListener);
                // Null or empty text keeps whatever the POI view already shows.
                if (!TextUtils.isEmpty(addressText))
                    this.addressText.setText(addressText);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isAddressEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fdae5a25ae5141ce76a80a74c173bdef", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fdae5a25ae5141ce76a80a74c173bdef");
        }
        // With the radio hidden (mode 3), only the text decides. Otherwise an empty address counts
        // only while assign-to-buy is selected.
        if (assignRadioView.getVisibility() == View.GONE) {
            return TextUtils.isEmpty(addressText.getText());
        }
        return assignRadioView.isSelected() && TextUtils.isEmpty(addressText.getText());
    }

    @Override
    public boolean hasAddressText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d30004061e4a2eeea8de2852e87941aa", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d30004061e4a2eeea8de2852e87941aa");
        }
        // Reads whichever view addressText currently points to, in any mode.
        return !TextUtils.isEmpty(addressText.getText());
    }

    @Override
    public boolean isNearToBuySelected() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "38aa088348b8fb72ea8047d41e1d13aa", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "38aa088348b8fb72ea8047d41e1d13aa");
        }
        // Visibility is checked too, so this is false in mode 3, where both options are hidden.
        return nearToBuyView.getVisibility() == View.VISIBLE && nearToBuyView.isSelected();
    }
}
