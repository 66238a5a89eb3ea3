/*
 * Shows a single "no orders" card in the order list's RecyclerView and passes taps on its info
 * button back to the owning OrderListFragment. The adapter always reports one item, and
 * NoOrderViewHolder caches the card's three child views. Each bind wires the click listener,
 * applies an optional fixed height and swaps in a custom bottom text. InfoClickListener reads the
 * fragment through the adapter's package-private field at click time, so the fragment given to the
 * constructor is the one that gets the callback.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.list.OrderListFragment;

public final class NoOrderAdapter extends RecyclerView.Adapter {
    /**
     * Robust redirector: when PatchProxy.isSupport reports a call as handled, each method returns
     * the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect redirector;
    private Context context;
    OrderListFragment fragment;
    private int itemHeight;
    /**
     * Custom text for the card's bottom line; when it is null or empty, the bind leaves the
     * layout's text as it is.
     */
    public String emptyText;

    public NoOrderAdapter(OrderListFragment orderListFragment) {
        Object[] objArr = {orderListFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a6f59b60c23347cc718a80ef32050e6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a6f59b60c23347cc718a80ef32050e6");
            return;
        }
        // The fragment's activity becomes the context for the layout inflater in
        // onCreateViewHolder, so the adapter must be built while the fragment is attached.
        this.context = orderListFragment.getActivity();
        this.fragment = orderListFragment;
    }

    public final int getItemCount() {
        // Exactly one row whatever the data, so the list shows only this card.
        return 1;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8dc132bfba5a4fe30b1702b1ac25f348", 4611686018427387904L)) {
            return (NoOrderViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8dc132bfba5a4fe30b1702b1ac25f348");
        }
        // viewType is ignored. Inflating with the parent but without attaching lets RecyclerView
        // add the view itself, while the root still gets layout params suited to the parent.
        return new NoOrderViewHolder(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.wm_order_list_no_order, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NoOrderViewHolder noOrderViewHolder = (NoOrderViewHolder) holder;
        Object[] objArr = {noOrderViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fee6ee335678749a104c688f733dd89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fee6ee335678749a104c688f733dd89");
            return;
        }
        // A new listener is set on every bind; it keeps only the adapter, so nothing from the
        // holder outlives the bind.
        noOrderViewHolder.infoButton.setOnClickListener(new InfoClickListener(this));
        ViewGroup.LayoutParams layoutParams = noOrderViewHolder.infoLayout.getLayoutParams();
        // The height override applies only when it is positive and the layout view has params;
        // otherwise the height from the layout stays.
        if (this.itemHeight > 0 && layoutParams != null) {
            layoutParams.height = this.itemHeight;
        }
        if (!TextUtils.isEmpty(this.emptyText)) {
            noOrderViewHolder.bottomText.setText(this.emptyText);
        }
    }

    /**
     * 点击信息按钮时通知Fragment
     */
    public static final class InfoClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect redirector;
        public final NoOrderAdapter adapter;

        public InfoClickListener(NoOrderAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr2 = {view};
            ChangeQuickRedirect changeQuickRedirect = redirector;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "71e3f713556237b798f83e6f6bd82300", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "71e3f713556237b798f83e6f6bd82300");
            } else if (adapter.fragment != null) {
                adapter.fragment.onInfoButtonClicked();
            }
        }
    }

    public static final class NoOrderViewHolder extends RecyclerView.ViewHolder {
        public TextView bottomText;
        public TextView infoButton;
        public View infoLayout;

        public NoOrderViewHolder(View view) {
            super(view);
            this.infoButton = (TextView) view.findViewById(R.id.btn_info);
            this.infoLayout = view.findViewById(R.id.layout_info);
            this.bottomText = (TextView) view.findViewById(R.id.bottom_txt);
        }
    }
}
