/*
 * Binds a list of UserAddress records into RecyclerView rows inflated from legwork_address_item
 * and held by AddressViewHolder. Callers fill the public addresses list and set selectedId,
 * businessType and listener, then let the RecyclerView bind rows. onBindViewHolder sets text,
 * colors, height and tag styling for each address and attaches click, long-click and
 * container-click listeners built from this adapter. Row selection leaves through
 * OnAddressActionListener by way of AddressClickListener, and each bind reports a view event whose
 * parameter map is the same object that row's click listener reports. Most methods first ask
 * PatchProxy.isSupport and, when it reports support, hand the call to PatchProxy.accessDispatch
 * and skip their own body.
 */
package com.meituan.android.legwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.viewholder.AddressViewHolder;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    /**
     * Passed to every PatchProxy check in this class, and also read by
     * AddressClickListener.onClick for its own check against the adapter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row heights are converted from dp once, when the class loads. The taller 87dp height is used
     * only for rows that show the warning view, meaning invalid but not disabled.
     */
    private static final int normalHeightPx = DisplayUtils.dp2px(66);
    private static final int invalidHeightPx = DisplayUtils.dp2px(87);
    private Context context;
    /**
     * Holds an empty list after construction. It is public and read directly on each bind, so
     * after it is replaced or changed, rows show the new data only once they are notified and
     * rebound.
     */
    public List<UserAddress> addresses = null;
    /**
     * Only the row whose address id equals this value shows selectIcon. The comparison happens
     * during binding, so a new value appears only after the affected rows are rebound.
     */
    public long selectedId = 0L;
    /**
     * Copied into each view-event parameter map under the key "businessType".
     */
    public int businessType;
    /**
     * May be null; a row click then triggers no selection callback and no click report.
     */
    public OnAddressActionListener listener;

    public AddressAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        } else {
            this.context = context;
            this.addresses = new ArrayList();
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (AddressViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "");
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legwork_address_item, parent, false);
            return new AddressViewHolder(itemView);
        }
    }

    /**
     * Linear scan that returns the index of the first address with this id, so duplicate ids
     * resolve to the lowest index. Null entries are skipped, and -1 means no match.
     */
    public int findPositionById(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "")).intValue();
        }
        int size = this.addresses.size();

        for (int i = 0; i < size; ++i) {
            if (this.addresses.get(i) != null && this.addresses.get(i).id == id) {
                return i;
            }
        }

        return -1;
    }

    // #RRGGBBAA -> #AARRGGBB
    private String formatColor(@NonNull String color) {
        // Moves the trailing alpha pair to the front, the order Color.parseColor expects:
        // "#11223344" becomes "#" + "44" + "112233" = "#44112233". The fixed substring offsets
        // depend on callers passing only 9-character strings.
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "");
        } else {
            return "#" + color.substring(7) + color.substring(1, 7);
        }
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "");
        } else {
            // A null entry skips the whole bind, so the holder keeps whatever it showed from an
            // earlier bind.
            final UserAddress address = this.addresses.get(position);
            if (address != null) {
                holder.addressView.setText(TextFormatUtils.joinWithSpace(address.address, address.houseNumber));
                if (!TextUtils.isEmpty(address.name)) {
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.nameView.setText(address.name + address.gender);
                } else {
                    holder.nameView.setVisibility(View.GONE);
                }

                // One map is made per bind. The same object goes to this row's
                // AddressClickListener below and only afterwards receives tag_type and
                // businessType, so the later click report carries those keys too.
                final Map params = new HashMap();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.addressLayout.getLayoutParams();
                // The height follows warnView: the row is tall exactly when the address is invalid
                // and not disabled, which is also the only case in which the warning is shown
                // below.
                if (address.invalid && !address.disable) {
                    layoutParams.height = invalidHeightPx;
                } else {
                    layoutParams.height = normalHeightPx;
                }

                // Disabled rows lose the selection click and take the invalid text color. They
                // still receive the long-click and container-click listeners attached at the end
                // of this method.
                if (address.disable) {
                    holder.addressLayout.setOnClickListener((View.OnClickListener) null);
                    holder.addressLayout.setBackgroundResource(R.drawable.legwork_address_invalid_select_bg);
                    holder.addressView.setTextColor(ContextCompat.getColor(this.context, R.color.legwork_address_invalid_text_color));
                    holder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.legwork_address_invalid_text_color));
                    holder.phoneView.setTextColor(ContextCompat.getColor(this.context, R.color.legwork_address_invalid_text_color));
                    holder.warnView.setVisibility(View.GONE);
                } else {
                    holder.warnView.setVisibility(address.invalid ? View.VISIBLE : View.GONE);
                    // The position is captured now, not looked up at click time. If items move
                    // without a rebind, the listener receives the old index.
                    holder.addressLayout.setOnClickListener(AddressClickListener.create(this, address, position, params));
                    holder.addressLayout.setBackgroundResource(R.drawable.legwork_address_valid_select_bg);
                    holder.addressView.setTextColor(ContextCompat.getColor(this.context, R.color.legwork_common_text_color_FF333333));
                    holder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.legwork_common_text_color_FF666666));
                    holder.phoneView.setTextColor(ContextCompat.getColor(this.context, R.color.legwork_common_text_color_FF666666));
                }

                // phone is comma-separated: the first part is formatted, the second appended as is
                if (TextUtils.isEmpty(address.tempPhone) && !TextUtils.isEmpty(address.phone)) {
                    // The result is cached in tempPhone on the address object, so the split and
                    // formatting run only once per address. Only the first two parts are used; a
                    // third or later part is dropped. An empty phone leaves tempPhone unchanged.
                    String[] phoneParts = address.phone.split(",");
                    address.tempPhone = TextFormatUtils.formatPhoneNumber(phoneParts[0]);
                    if (phoneParts.length > 1) {
                        address.tempPhone = address.tempPhone + "" + phoneParts[1];
                    }
                }

                // A row without a tag name hides the tag view and reports tag_type 0. Any other
                // row styles the tag and reports tag_type 1.
                if (address.addressTag == null || TextUtils.isEmpty(address.addressTag.tagName)) {
                    holder.addressTagView.setVisibility(View.GONE);
                    params.put("tag_type", Integer.valueOf(0));
                } else {
                    holder.addressTagView.setVisibility(View.VISIBLE);
                    holder.addressTagView.setText(address.addressTag.tagName);
                    // A fresh drawable is built on each bind. setCornerRadius takes pixels, so
                    // 3.0F is not scaled by density.
                    GradientDrawable tagBackground = new GradientDrawable();
                    tagBackground.setCornerRadius(3.0F);
                    // An empty string means the drawable or text keeps its default for that color.
                    // Each color is taken only when its value is non-empty and exactly 9
                    // characters long, the #RRGGBBAA form that formatColor slices.
                    String borderColor = "";
                    String backgroundColor = "";
                    String fontColor = "";

                    try {
                        if (!TextUtils.isEmpty(address.addressTag.borderColor) && address.addressTag.borderColor.length() == 9) {
                            borderColor = this.formatColor(address.addressTag.borderColor);
                        }

                        if (!TextUtils.isEmpty(address.addressTag.backgroundColor) && address.addressTag.backgroundColor.length() == 9) {
                            backgroundColor = this.formatColor(address.addressTag.backgroundColor);
                        }

                        if (!TextUtils.isEmpty(address.addressTag.fontColor) && address.addressTag.fontColor.length() == 9) {
                            fontColor = this.formatColor(address.addressTag.fontColor);
                        }
                    } catch (Exception e) {
                        // If formatting throws, the border and background fall back to the
                        // drawable defaults.
                        borderColor = "";
                        backgroundColor = "";
                    }

                    if (!TextUtils.isEmpty(borderColor)) {
                        // The stroke width 1 is in pixels.
                        tagBackground.setStroke(1, Color.parseColor(borderColor));
                    }
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        tagBackground.setColor(Color.parseColor(backgroundColor));
                    }
                    if (!TextUtils.isEmpty(fontColor)) {
                        holder.addressTagView.setTextColor(Color.parseColor(fontColor));
                    }
                    holder.addressTagView.setBackground(tagBackground);
                    params.put("tag_type", Integer.valueOf(1));
                }

                params.put("businessType", Integer.valueOf(this.businessType));
                // Runs on every bind, so a row that scrolls back into view is reported again.
                StatisticsReporter.reportView(this, "", params, "");
                holder.phoneView.setText(address.tempPhone);
                LogUtils.debug("AddressAdapter", (Object) ("selectPosition:" + this.selectedId));
                if (this.selectedId == address.id) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.GONE);
                }

                // Both listeners are attached to every non-null row, including disabled ones,
                // unlike the addressLayout click listener set above.
                holder.addressLayout.setOnLongClickListener(AddressLongClickListener.create(this, address));
                holder.addressContainer.setOnClickListener(AddressClickListener2.create(this, address));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        } else {
            // Guards against null because addresses is public and can be set to null from outside.
            return this.addresses == null ? 0 : this.addresses.size();
        }
    }

    public interface OnAddressActionListener {
        void onItemClick(View view, UserAddress address);

        /**
         * Called by AddressClickListener with the position captured when the row was bound.
         */
        void onItemSelected(UserAddress address, int position);

        void onItemLongClick(UserAddress address);
    }
}
