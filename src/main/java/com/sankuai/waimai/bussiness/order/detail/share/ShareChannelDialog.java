/*
 * Shows share channels as a grid in a dialog and turns a tap into a listener call. The inner
 * ShareGridAdapter draws one cell per entry of the outer items list, using each entry's label as
 * text and its index as an image resource. onItemClick closes the dialog, checks the network,
 * looks up the tapped entry through the adapter, and hands its channel to the
 * ShareItemSelectedListener. The items, dialog and shareTip fields are public and filled in from
 * outside; this class only reads them. hasChannelOne and hasChannelTwo report whether shareTip
 * lists channel value 1 or 2.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;

import java.util.List;

public final class ShareChannelDialog implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Entries shared with ShareGridAdapter, which keeps no copy; getCount treats a null list as
     * empty.
     */
    public List<ShareChannel> items;
    /**
     * Dismissed on every tap, before the network check.
     */
    public Dialog dialog;
    @NonNull
    public Activity activity;
    /**
     * Read by hasChannelOne and hasChannelTwo; when null both return false.
     */
    public ShareTip shareTip;
    /**
     * Receives the chosen channel; set only in the constructor.
     */
    private ShareItemSelectedListener listener;

    public ShareChannelDialog(@NonNull Activity context, @NonNull ShareItemSelectedListener l) {
        Object[] objArr = {context, l};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c687f1a408670819c3dcecf324635bc5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c687f1a408670819c3dcecf324635bc5");
            return;
        }
        this.activity = context;
        this.listener = l;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        Object[] objArr = {adapterView, view, Integer.valueOf(i), new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e37a8e2dc68157e00d460d2bf6f8bbbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e37a8e2dc68157e00d460d2bf6f8bbbf");
            return;
        }
        // Dismissing first means that a tap without a network still closes the dialog, leaving
        // only the toast.
        DialogUtils2.dismiss(this.dialog);
        // With no connection the method returns here, so the listener is never called while
        // offline.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.appContext)) {
            ToastUtils.show(this.activity, AppContextHolder.appContext.getString(R.string.wm_order_base_net_error_toast));
            return;
        }
        // The entry comes from the view's adapter; with ShareGridAdapter, position i resolves to
        // items.get(i).
        ShareChannel channel = (ShareChannel) adapterView.getAdapter().getItem(i);
        if (this.listener != null && channel != null) {
            this.listener.onItemSelected(channel.channel, channel.channel);
        }
    }

    public boolean hasChannelOne() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58cd31726ded451619d7064279a78cac", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58cd31726ded451619d7064279a78cac")).booleanValue();
        }
        // Scans the channel values and returns true at the first 1. For example, channels [2, 1]
        // return true on the second element, and [2] falls through to false.
        if (this.shareTip != null) {
            for (Integer num : this.shareTip.channels) {
                if (num.intValue() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasChannelTwo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b4921dd36e2533512340fdb4644c79d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b4921dd36e2533512340fdb4644c79d")).booleanValue();
        }
        // Same scan as hasChannelOne but looks for 2. For example, channels [1] give false and [1,
        // 2] give true.
        if (this.shareTip != null) {
            for (Integer num : this.shareTip.channels) {
                if (num.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Static accessor that returns the very list the adapter reads, not a copy.
     */
    public static List getItems(ShareChannelDialog shareChannelDialog) {
        return shareChannelDialog.items;
    }

    public interface ShareItemSelectedListener {
        void onItemSelected(int channel, int channelType);
    }

    /**
     * Grid adapter that reads the enclosing dialog's items directly, so it shows whatever that
     * list holds when the grid asks for cells.
     */
    public final class ShareGridAdapter extends BaseAdapter {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Used only to inflate cell layouts.
         */
        private Context context;

        public ShareGridAdapter(Context context) {
            Object[] objArr = {ShareChannelDialog.this, context};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8fb7f0beab7f6d1e5227b53635da6a3", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8fb7f0beab7f6d1e5227b53635da6a3");
                return;
            }
            this.context = context;
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81280b702566b15ce58c53c516dace61", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81280b702566b15ce58c53c516dace61")).intValue();
            } else if (ShareChannelDialog.this.items == null || ShareChannelDialog.this.items.isEmpty()) {
                return 0;
            } else {
                return ShareChannelDialog.this.items.size();
            }
        }

        @Override
        public final Object getItem(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2aaa18e99d800c4877e63c78e7cd0555", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2aaa18e99d800c4877e63c78e7cd0555");
            }
            // Positions come from the AdapterView, which only asks for 0 to getCount() minus 1.
            return ShareChannelDialog.this.items.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // The position doubles as the id, so ids stay tied to an entry only while the list
            // order is unchanged.
            return (long) i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce07280b75a27ef7ae91e1ac78a74b8b", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce07280b75a27ef7ae91e1ac78a74b8b");
            }
            // A recycled cell is reused; only a missing one is inflated, with attachToRoot false
            // so the grid attaches it itself. Label and icon are set on every call, so a reused
            // cell never keeps the previous entry's content.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.wm_order_detail_share_griditem_base_share, viewGroup, false);
            }
            ((TextView) view.findViewById(R.id.share_name)).setText(ShareChannelDialog.this.items.get(i).label);
            ((ImageView) view.findViewById(R.id.share_image)).setImageResource(ShareChannelDialog.this.items.get(i).index);
            return view;
        }
    }
}
