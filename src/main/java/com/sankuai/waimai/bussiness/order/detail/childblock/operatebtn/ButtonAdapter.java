/*
 * Feeds a list of ButtonItem.SubLabel rows to a ListView, one row per label showing its title and,
 * when present, its description. The list reference handed to the constructor is kept as is and
 * read by every getCount, getItem and getView call, so whoever changes its contents must call
 * notifyDataSetChanged. Rows are inflated once and reused through a ViewHolder stored as the view
 * tag. Each method first asks PatchProxy whether the call is redirected and, if it is, returns
 * what accessDispatch gives instead of running its own body.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ButtonItem;

import java.util.List;

public final class ButtonAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and shared with the caller, which may clear and refill it in place; may be null, in
     * which case the adapter reports no rows.
     */
    public List<ButtonItem.SubLabel> items;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ButtonAdapter(Context context, List<ButtonItem.SubLabel> list) {
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            this.items = list;
            this.mContext = context;
            this.mLayoutInflater = LayoutInflater.from(this.mContext);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            // A null list counts as zero rows, so the ListView never asks getView for a row of a
            // null list.
            return this.items == null ? 0 : this.items.size();
        }
        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
    }

    @Override
    public final Object getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            // A null list gives null here, but an index outside 0 to size-1 still throws from
            // List.get.
            return this.items == null ? null : this.items.get(i);
        }
        return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list contents change.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            ViewHolder viewHolder = null;
            // A fresh row is inflated without attaching it to the parent, and its holder is kept
            // in the tag so recycled rows skip the findViewById lookups.
            if (view == null) {
                view = this.mLayoutInflater.inflate(R.layout.wm_order_confirm_food_security_dialog_list_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // No null check is needed: getView is only reached when getCount is above zero, which
            // requires a non-null list.
            ButtonItem.SubLabel subLabel = this.items.get(i);
            Object[] objArr2 = {subLabel};
            ChangeQuickRedirect changeQuickRedirect3 = ViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, viewHolder, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, viewHolder, changeQuickRedirect3, false, "");
            } else {
                viewHolder.titleView.setText(subLabel.title);
                // An empty or null description hides the second line with GONE so the row shrinks
                // to the title; the else branch must set VISIBLE again because a recycled row may
                // have been hidden before.
                if (TextUtils.isEmpty(subLabel.desc)) {
                    viewHolder.descView.setVisibility(View.GONE);
                } else {
                    viewHolder.descView.setVisibility(View.VISIBLE);
                    viewHolder.descView.setText(subLabel.desc);
                }
            }
            return view;
        }
        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    /**
     * Caches the two text views of one row; created only by getView when it inflates a new row.
     */
    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView titleView;
        TextView descView;

        private ViewHolder(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                this.titleView = (TextView) view.findViewById(R.id.list_item_title);
                this.descView = (TextView) view.findViewById(R.id.list_item_desc);
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }
}
