package com.meituan.android.legwork.ui.component.orderDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * 订单详情的取件、收件地址和联系人
 */
public class AddressView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView fetchAddressView;
    public final TextView fetchContactView;
    public final TextView recipientAddressView;
    public final TextView recipientContactView;
    public final int highlightColor;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.legwork_detail_address_view, this, true);
        fetchAddressView = findViewById(R.id.legwork_detail_fetch_address);
        fetchContactView = findViewById(R.id.legwork_detail_fetch_contact);
        recipientAddressView = findViewById(R.id.legwork_detail_recipient_address);
        recipientContactView = findViewById(R.id.legwork_detail_recipient_contact);
        highlightColor = getResources().getColor(R.color.legwork_common_text_color_FFFFB000);
    }

    /**
     * 姓名和电话之间空一格，缺哪个就只显示另一个
     */
    public String formatContact(String name, String phone) {
        if (TextUtils.isEmpty(name)) {
            return TextUtils.isEmpty(phone) ? "" : phone;
        }
        return TextUtils.isEmpty(phone) ? name : name + " " + phone;
    }
}
