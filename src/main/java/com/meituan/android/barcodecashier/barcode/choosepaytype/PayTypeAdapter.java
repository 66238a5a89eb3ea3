/*
 * Supplies rows for an AdapterView that lists PaySubType payment options. setPayTypes swaps the
 * backing list and triggers a refresh; getCount and getItem treat a null list as empty, while
 * getView reads the list directly. Each row's child views are looked up once at inflation and
 * cached in a ViewHolder stored under a string-resource tag key, then rebound on every reuse.
 * Rebinding sets the name and card text, the selection mark, the status line with matching icon
 * placement, and enabled or disabled colors and icon chosen from the item's status. A non-zero
 * rightMarkColor recolors the selection mark.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.widget.rightmark.RightMarkView;
import com.meituan.android.paycommon.lib.utils.WebpImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;

public final class PayTypeAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setPayTypes runs; the caller's list is held by reference, so edits to it reach
     * the views only after notifyDataSetChanged.
     */
    ArrayList<PaySubType> payTypes;
    /**
     * 0 means no override, which is why getView skips the setter in that case.
     */
    int rightMarkColor;
    private Context context;

    /**
     * If a patch handles construction, the early return leaves context null and rightMarkColor at
     * its default of 0.
     */
    public PayTypeAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "460b80c9fb948c4d188af5f68771ac2d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "460b80c9fb948c4d188af5f68771ac2d");
            return;
        }
        this.rightMarkColor = 0;
        this.context = context;
    }

    /**
     * Passing null makes getCount return 0, which empties the list view on the refresh this
     * triggers.
     */
    public final void setPayTypes(ArrayList<PaySubType> payTypes) {
        Object[] objArr = {payTypes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1226fe2ad492f30cafd451ec874f45f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1226fe2ad492f30cafd451ec874f45f2");
            return;
        }
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea3198b2ff655642a62840044b3529c5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea3198b2ff655642a62840044b3529c5")).intValue();
        } else if (this.payTypes == null) {
            return 0;
        } else {
            return this.payTypes.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // A null list yields null; an index outside a non-null list throws from ArrayList.get.
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61e68d2cd8eff4f43b347a59e57101a6", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61e68d2cd8eff4f43b347a59e57101a6");
        } else if (this.payTypes == null) {
            return null;
        } else {
            return this.payTypes.get(i);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is the position itself, so an item gets a new id whenever its position changes.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Unlike getCount, this reads payTypes with no null check, so it relies on being asked
        // only for positions below getCount.
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55363a8fe24b95a3d882cf69d9a67f22", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55363a8fe24b95a3d882cf69d9a67f22");
        }
        // Inflation and view lookups happen only for a fresh row; a recycled row reuses the holder
        // already stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.barcode__item_choose_pay_type, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.item_icon);
            viewHolder.typeText = (TextView) view.findViewById(R.id.item_type);
            viewHolder.msgText = (TextView) view.findViewById(R.id.item_msg);
            viewHolder.selectMark = (RightMarkView) view.findViewById(R.id.item_select);
            viewHolder.statusText = (TextView) view.findViewById(R.id.item_status_info);
            viewHolder.msgContainer = (RelativeLayout) view.findViewById(R.id.item_msg_container);
            // A string resource id serves as the key because setTag(int, Object) requires an
            // application resource id.
            view.setTag(R.string.barcode__holder_tag_k, viewHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag(R.string.barcode__holder_tag_k);
        PaySubType paySubType = this.payTypes.get(i);
        // Records the item the row now shows, replacing the previous one when the row is reused.
        holder.payType = paySubType;
        // Only a quickbank item with card info shows the card name; every other row clears the
        // text so a recycled row does not keep an earlier value.
        if (TextUtils.equals("quickbank", paySubType.getPayType()) && paySubType.getCardInfo() != null) {
            holder.msgText.setText(paySubType.getCardInfo().getNameExt());
        } else {
            holder.msgText.setText("");
        }
        holder.typeText.setText(paySubType.getName());
        // When the color is 0 the mark keeps whatever color it already has.
        if (this.rightMarkColor != 0) {
            holder.selectMark.setRightMarkColor(this.rightMarkColor);
        }
        // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows lay
        // out alike.
        holder.selectMark.setVisibility(paySubType.isSelected() ? View.VISIBLE : View.INVISIBLE);
        String statusInfo = paySubType.getStatusInfo();
        // The icon is square at this size in both layouts below.
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.barcode__item_choose_paytype_icon_width);
        // With no status text the status line is hidden and the icon is centered vertically (15 is
        // RelativeLayout.CENTER_VERTICAL).
        if (TextUtils.isEmpty(statusInfo)) {
            holder.statusText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
            layoutParams.addRule(15);
            holder.icon.setLayoutParams(layoutParams);
        } else {
            // With status text the icon is pinned to the parent's top (10 is
            // RelativeLayout.ALIGN_PARENT_TOP) with a top margin, and the status line is shown.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
            layoutParams.topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.barcode__item_choose_paytype_icon_margin_top);
            layoutParams.addRule(10);
            holder.icon.setLayoutParams(layoutParams);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(statusInfo);
        }
        // Only a status of "0", in any letter case, counts as enabled; any other value, null
        // included, gets the disabled style and the disable icon.
        if ("0".equalsIgnoreCase(paySubType.getStatus())) {
            updateItemStyle(holder, true);
            // With no icon object no load is issued, and the ImageView keeps its current image.
            if (paySubType.getIcon() != null) {
                WebpImageLoader.loadGif(paySubType.getIcon().getEnable(), holder.icon);
            }
        } else {
            updateItemStyle(holder, false);
            if (paySubType.getIcon() != null) {
                WebpImageLoader.loadGif(paySubType.getIcon().getDisable(), holder.icon);
            }
        }
        return view;
    }

    /**
     * Enabled rows use the barcode text colors and an enabled message container; disabled rows use
     * paybase__black4 for all three labels and disable the container.
     */
    private void updateItemStyle(ViewHolder viewHolder, boolean enabled) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {viewHolder, Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "268b43d2e9036563ae561a43a459ca6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "268b43d2e9036563ae561a43a459ca6d");
        } else if (enabled) {
            viewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.barcode_text_color2));
            viewHolder.typeText.setTextColor(this.context.getResources().getColor(R.color.barcode_text_color));
            viewHolder.msgText.setTextColor(this.context.getResources().getColor(R.color.barcode_text_color));
            viewHolder.msgContainer.setEnabled(true);
        } else {
            viewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.paybase__black4));
            viewHolder.typeText.setTextColor(this.context.getResources().getColor(R.color.paybase__black4));
            viewHolder.msgText.setTextColor(this.context.getResources().getColor(R.color.paybase__black4));
            viewHolder.msgContainer.setEnabled(false);
        }
    }

    /**
     * Per-row cache of child views found once at inflation, plus the item currently bound to the
     * row.
     */
    public static final class ViewHolder {
        public ImageView icon;
        public RightMarkView selectMark;
        public TextView statusText;
        public TextView typeText;
        public TextView msgText;
        public RelativeLayout msgContainer;
        public PaySubType payType;
    }
}
