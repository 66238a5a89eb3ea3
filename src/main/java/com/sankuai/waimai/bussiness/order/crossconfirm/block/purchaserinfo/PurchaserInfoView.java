package com.sankuai.waimai.bussiness.order.crossconfirm.block.purchaserinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.FieldInfo;

/**
 * The purchaser row of flower and cake orders: the phone to book with and the card's words. The
 * page's scroll view and overlay are kept for the inputs that the keyboard would cover.
 */
public class PurchaserInfoView extends BlockView {
    final ScrollView scrollView;
    final RelativeLayout overlayContainer;
    public View container;
    TextView phoneTitle;
    EditText phoneInput;
    TextView notesTitle;
    EditText notesInput;
    PurchaserInfoModel model;

    public PurchaserInfoView(Context context, ScrollView scrollView, RelativeLayout overlayContainer) {
        super(context);
        this.scrollView = scrollView;
        this.overlayContainer = overlayContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_purchaser_info;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        this.container = this.rootView.findViewById(R.id.layout_purchaser_info);
        this.phoneTitle = (TextView) this.rootView.findViewById(R.id.txt_purchaser_phone_title);
        this.phoneInput = (EditText) this.rootView.findViewById(R.id.edit_purchaser_phone);
        this.notesTitle = (TextView) this.rootView.findViewById(R.id.txt_purchaser_notes_title);
        this.notesInput = (EditText) this.rootView.findViewById(R.id.edit_purchaser_notes);
    }

    public void bindInfo(PurchaserInfoModel model) {
        this.model = model;
        boolean shown = model != null && (model.templateType == 1 || model.templateType == 2);
        this.container.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            return;
        }
        bindField(model.templateType == 1 ? model.phoneField : null, this.phoneTitle, this.phoneInput);
        bindField(model.flowerCakeField, this.notesTitle, this.notesInput);
    }

    private void bindField(FieldInfo field, TextView title, EditText input) {
        title.setVisibility(field == null ? View.GONE : View.VISIBLE);
        input.setVisibility(field == null ? View.GONE : View.VISIBLE);
        if (field == null) {
            return;
        }
        title.setText(field.title);
        input.setHint(field.hint);
        if (!this.model.edited && !TextUtils.isEmpty(field.value)) {
            input.setText(field.value);
        }
    }

    public String getPhoneText() {
        return this.phoneInput == null ? "" : this.phoneInput.getText().toString().trim();
    }

    /** The card's words with their field's title, as the order's remark carries them. */
    public String getExtraNotes() {
        if (this.notesInput == null || this.model == null || this.model.flowerCakeField == null) {
            return "";
        }
        String notes = this.notesInput.getText().toString().trim();
        if (TextUtils.isEmpty(notes)) {
            return "";
        }
        String title = this.model.flowerCakeField.title;
        return TextUtils.isEmpty(title) ? notes : title + ": " + notes;
    }
}
